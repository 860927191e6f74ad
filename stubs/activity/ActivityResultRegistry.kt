// Stand-in for the activity-result registry: request codes, live entries and kept results per key.
package activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.activityresult.ActivityResultCallback
import app.activityresult.RegistryEntry
import app.activityresult.RegistryLifecycleObserver
import app.activityresult.ResultLauncher
import app.activityresult.SavedResult
import contract.ActivityResultContract

abstract class ActivityResultRegistry {
    @JvmField val entries = HashMap<String, Any>()
    @JvmField val pendingResults = HashMap<String, Any?>()
    @JvmField val savedState = Bundle()
    @JvmField val requestCodes = HashMap<String, Int>()
    @JvmField val launchedKeys = ArrayList<String>()
    private val keys = HashMap<Int, String>()
    private var nextCode = 0x10000

    fun register(key: String, owner: LifecycleOwner, contract: ActivityResultContract, callback: ActivityResultCallback): ResultLauncher {
        // Codes count up from 0x10000 here; androidx picks them at random.
        if (key !in requestCodes) {
            requestCodes[key] = nextCode
            keys[nextCode++] = key
        }
        // Unlike androidx, this does not throw when the owner is already started.
        owner.lifecycle.addObserver(RegistryLifecycleObserver(this, key, callback, contract))
        return ResultLauncher(this, key, contract, 0)
    }

    /** Starts the request; the activity that owns the registry implements it. */
    abstract fun dispatchLaunch(code: Int, contract: ActivityResultContract, input: Any?)

    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?) =
        deliver(requestCode, { it.contract.parseResult(data, resultCode) }) { savedState.putParcelable(it, SavedResult(resultCode, data)) }

    fun dispatchResult(requestCode: Int, result: Any?) = deliver(requestCode, { result }) { pendingResults[it] = result }

    /** Hands the result to the key's live callback, or keeps it until the key is live again. */
    private inline fun deliver(requestCode: Int, result: (RegistryEntry) -> Any?, keep: (String) -> Unit) {
        val key = keys[requestCode] ?: return
        // Unlike androidx, a live entry is served without the key in launchedKeys.
        val entry = entries[key] as RegistryEntry? ?: return keep(key)
        launchedKeys.remove(key)
        entry.callback.onActivityResult(result(entry))
    }

    fun unregister(key: String) {
        requestCodes.remove(key)?.let(keys::remove)
        entries.remove(key)
        pendingResults.remove(key)
        savedState.remove(key)
    }
}
