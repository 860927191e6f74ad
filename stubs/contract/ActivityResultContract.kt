// Stand-in for the activity-result contract: turns a raw result into the caller's result.
package contract

import android.content.Intent

abstract class ActivityResultContract {
    /**
     * Takes (data, resultCode); androidx takes (resultCode, intent).
     */
    abstract fun parseResult(data: Intent?, resultCode: Int): Any?
}
