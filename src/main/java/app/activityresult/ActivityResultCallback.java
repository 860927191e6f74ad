/*
 * One-method callback that receives a single launch's result as an untyped Object.
 */
package app.activityresult;

/**
 * Receives the result of one launch.
 */
public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
