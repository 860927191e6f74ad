// Stand-in for the store's remote side: streams and their observer, remote store, network states and a few small jobs.
package j4

import android.graphics.Typeface

class a_2(private val job: Runnable) : Runnable {
    override fun run() = job.run()
}

class StreamObserver(val stream: Any)

class b_2(private val started: Boolean) {
    var state: t_2? = null
    var status: io.grpc.Status? = null

    fun d() = started

    fun a(state: t_2, status: io.grpc.Status) {
        this.state = state
        this.status = status
    }
}

class g_2 {
    var typeface: Typeface? = null

    fun d(t: Typeface) {
        typeface = t
    }
}

enum class h_2 { REACHABLE, UNREACHABLE }

class i {
    companion object {
        val d = setOf("date", "x-google-backends", "x-google-netmon-label", "x-google-service", "x-google-gfe-request-trace")
    }
}

class s_2(val f: Boolean, onlineState: Int) {
    val e = OnlineState(onlineState)
    var restarts = 0

    fun c() {
        restarts++
    }
}

class OnlineState(val a: Int)

enum class t_2 { Error }
