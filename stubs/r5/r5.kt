// Stand-in for the RPC library's headers, status-or-value and resolution results.
package r5

import io.grpc.Attributes
import io.grpc.Status

class V_2(val name: String, val marshaller: Any)

class a0_2(private val headers: List<Pair<String, String>>) {
    val b get() = headers.size

    fun e(i: Int) = headers[i].first.toByteArray(Charsets.ISO_8859_1)

    fun c(key: V_2): Any? = headers.lastOrNull { it.first == key.name }?.second

    companion object {
        val d = Any()
    }
}

class d_2 {
    var result: g0_2? = null

    fun z(r: g0_2) {
        result = r
    }
}

class f0_2

class g0_2(val status: p0_2, val attributes: Attributes, val config: f0_2) {
    companion object {
        fun a() = Builder()
    }
}

class Builder {
    var b: p0_2? = null
    val c: Any = Attributes.EMPTY
    val d: Any = f0_2()
}

class p0_2(val status: Status, val value: Any?)
