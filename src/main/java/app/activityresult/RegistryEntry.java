/*
 * Immutable pairing of a result contract with its callback, which RegistryLifecycleObserver puts
 * into the registry's entries map under a key.
 */
package app.activityresult;

import contract.ActivityResultContract;

public final class RegistryEntry {

    public final ActivityResultCallback callback;

    public final ActivityResultContract contract;

    public RegistryEntry(ActivityResultContract contract, ActivityResultCallback callback) {
        this.callback = callback;
        this.contract = contract;
    }
}
