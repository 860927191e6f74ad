/*
 * Abstract base whose subclasses start one request from an untyped input.
 */
package app.activityresult;

/**
 * Starts a request whose result comes back through a registry.
 */
public abstract class ActivityResultLauncher {
    public abstract void launch(Object input);
}
