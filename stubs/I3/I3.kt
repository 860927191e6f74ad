// Stand-in for the crash reporter: its logger, a callable job and its core (open session, exception handler, report writer).
package I3

import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

class m_2 {
    val logged = ArrayList<String>()

    fun c(s: String, flag: Boolean) {
        logged.add(s)
    }
}

class o_2(private val work: Callable<Any?>) {
    fun call(): Any? = work.call()
}

class r_2(val g: Core)

class Core(val n: ExceptionHandler?, private val sessionId: String?, val m: ReportWriter) {
    fun e() = sessionId
}

class ExceptionHandler {
    val e = AtomicBoolean()
}

class ReportWriter {
    val events = ArrayList<List<Any>>()

    fun i(e: Throwable, t: Thread, type: String, meta: K3.c_2, fatal: Boolean) {
        events.add(listOf(e, t, type, meta, fatal))
    }
}
