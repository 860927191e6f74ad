// Stand-in for the RPC library's headers, statuses and resolution results.
package r5

class V_2(val name: String, val marshaller: Any)

class a0_2(private val headers: List<Pair<String, String>>) {
    val b get() = headers.size

    fun e(i: Int) = headers[i].first.toByteArray(Charsets.ISO_8859_1)

    fun c(key: V_2): Any? = headers.lastOrNull { it.first == key.name }?.second

    companion object {
        val d = Any()
    }
}

class b_2

class d_2 {
    var result: g0_2? = null

    fun z(r: g0_2) {
        result = r
    }
}

class f0_2

class g0_2(val status: p0_2, val attributes: b_2, val config: f0_2) {
    companion object {
        fun a() = Builder()
    }
}

class Builder {
    var b: p0_2? = null
    val c: Any = b_2()
    val d: Any = f0_2()
}

class n0_2(val code: String, val description: String? = null, val cause: Throwable? = null) {
    fun f() = code == "OK"

    fun h(desc: String) = n0_2(code, desc, cause)

    fun g(cause: Throwable) = n0_2(code, description, cause)

    override fun toString() = "Status{code=$code, description=$description, cause=$cause}"

    companion object {
        val n = n0_2("UNAVAILABLE")
    }
}

class p0_2(val status: n0_2, val value: Any?)
