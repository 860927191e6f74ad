package app.activityresult;

import activity.ActivityResultRegistry;

import contract.ActivityResultContract;

/**
 * Launches through a registry by key; launching throws once the key has no request code.
 */
public final class ResultLauncher extends ActivityResultLauncher {
    public final ActivityResultRegistry registry;
    public final String key;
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
        // Both kinds run the same steps.
        switch (kind) {
            case 0:
                ActivityResultRegistry r0 = registry;
                Integer code0 = (Integer) r0.requestCodes.get(key);
                String k0 = key;
                ActivityResultContract c0 = contract;
                if (code0 != null) {
                    // The key is marked launched before dispatch and unmarked if dispatch throws,
                    // so a failed launch leaves no stale mark; the exception still propagates.
                    r0.launchedKeys.add(k0);
                    try {
                        r0.dispatchLaunch(code0, c0, input);
                        return;
                    } catch (Exception e) {
                        r0.launchedKeys.remove(k0);
                        throw e;
                    }
                }
                // A key with no request code cannot be launched; this is always an error, never a
                // silent no-op.
                throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + c0 + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
            default:
                ActivityResultRegistry r1 = registry;
                Integer code1 = (Integer) r1.requestCodes.get(key);
                String k1 = key;
                ActivityResultContract c1 = contract;
                if (code1 != null) {
                    r1.launchedKeys.add(k1);
                    try {
                        r1.dispatchLaunch(code1, c1, input);
                        return;
                    } catch (Exception e) {
                        r1.launchedKeys.remove(k1);
                        throw e;
                    }
                }
                throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + c1 + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
        }
    }

    public void unregister() {
        registry.unregister(key);
    }
}
