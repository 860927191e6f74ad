// Stand-in for a value computed from a V0.m_2 and kept in b.
package G6

class c_2(private val compute: (V0.m_2) -> Any?) {
    var b: Any? = null

    fun a(m: V0.m_2) = compute(m)
}
