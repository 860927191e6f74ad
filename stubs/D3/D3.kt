// Stand-in for thread settings (priority c, policy d) and a settable future.
package D3

import android.os.StrictMode
import java.util.concurrent.CompletableFuture

class a_2(val c: Int, val d: StrictMode.ThreadPolicy?)

class i : CompletableFuture<Any?>() {
    fun j(value: Any?) = complete(value)

    fun k(e: Throwable) = completeExceptionally(e)
}
