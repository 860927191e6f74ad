// Stand-in for an immutable set of document keys.
package T3

class d_2(val keys: Set<g4.h_2>) {
    fun f(key: g4.h_2) = d_2(keys + key)
}
