// Stand-in for two library helpers under one name: cancel work by id, and a formatted logger.
package L1

import android.util.Log

object a_2 {
    fun a(q: N0.q_2, id: String) {
        q.d.states.replace(id, "CANCELLED")
    }

    fun f(level: Int, tag: String, format: String, vararg args: Any?) {
        Log.println(if (level >= 2) Log.WARN else Log.DEBUG, tag, String.format(format, *args))
    }
}
