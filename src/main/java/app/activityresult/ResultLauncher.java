/*
 * Launches a result request by key. It looks up the request code the registry holds for the key,
 * marks the key in launchedKeys, and hands code, contract and input to the registry's
 * dispatchLaunch. If dispatch throws, the mark is removed before the exception is rethrown. A key
 * with no request code raises IllegalStateException. The two switch branches on kind run identical
 * steps, and unregister just forwards the key to the registry.
 */
package app.activityresult;

import activity.ActivityResultRegistry;

import contract.ActivityResultContract;

public final class ResultLauncher extends ActivityResultLauncher {
    public final ActivityResultRegistry registry;
    public final String key;
    /**
     * Selects a switch branch in launch; 0 and every other value currently behave the same.
     */
    public final int kind;
    public final ActivityResultContract contract;

    public ResultLauncher(
            ActivityResultRegistry registry,
            String key,
            ActivityResultContract contract,
            int kind) {
        this.kind = kind;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch(Object input) {
        switch (kind) {
            case 0:
                Integer code0 = registry.requestCodes.get(key);
                // A null code means the registry has no code for this key, so control falls
                // through to the IllegalStateException below.
                if (code0 != null) {
                    // The key is marked before dispatch, so the mark is already present while
                    // dispatchLaunch runs.
                    registry.launchedKeys.add(key);
                    try {
                        registry.dispatchLaunch(code0, contract, input);
                        return;
                    } catch (Exception e) {
                        // Undoes the mark so a launch that failed does not leave the key recorded
                        // in launchedKeys.
                        registry.launchedKeys.remove(key);
                        throw e;
                    }
                }
                throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
            // Every kind other than 0 lands here and repeats the case 0 steps exactly.
            default:
                Integer code1 = registry.requestCodes.get(key);
                if (code1 != null) {
                    registry.launchedKeys.add(key);
                    try {
                        registry.dispatchLaunch(code1, contract, input);
                        return;
                    } catch (Exception e) {
                        registry.launchedKeys.remove(key);
                        throw e;
                    }
                }
                throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
        }
    }

    public void unregister() {
        registry.unregister(key);
    }
}
