/*
 * Ties a registered result key to a lifecycle owner's events. On start it publishes the contract
 * and callback into the registry's entries map. It then delivers any result already held for the
 * key, whether an already-parsed pending object or a saved raw code and data pair. On stop it
 * withdraws only the entry, and on destroy it unregisters the key through the registry.
 */
package app.activityresult;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import activity.ActivityResultRegistry;

import contract.ActivityResultContract;

public final class RegistryLifecycleObserver implements LifecycleEventObserver {
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;

    public RegistryLifecycleObserver(
            ActivityResultRegistry registry,
            String key,
            ActivityResultCallback callback,
            ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (Lifecycle.Event.ON_START.equals(event)) {
            // The entry is put before any held result is delivered.
            registry.entries.put(key, new RegistryEntry(contract, callback));

            // Pending results are already parsed objects; they are removed before the callback
            // runs, so each is delivered at most once per start.
            if (registry.pendingResults.containsKey(key)) {
                Object pending = registry.pendingResults.get(key);
                registry.pendingResults.remove(key);
                callback.onActivityResult(pending);
            }

            // Saved results hold the raw data and code and are parsed with this observer's
            // contract only now; they are removed before parsing, so a later start does not see
            // them again.
            SavedResult saved = registry.savedState.getParcelable(key);
            if (saved != null) {
                registry.savedState.remove(key);
                Object parsed = contract.parseResult(saved.data, saved.code);
                callback.onActivityResult(parsed);
            }
        } else if (Lifecycle.Event.ON_STOP.equals(event)) {
            // Only the entry is dropped here, while ON_DESTROY below goes through
            // registry.unregister.
            registry.entries.remove(key);
        } else if (Lifecycle.Event.ON_DESTROY.equals(event)) {
            registry.unregister(key);
        }
    }
}
