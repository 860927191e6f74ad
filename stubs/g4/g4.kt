// Stand-in for a document key; c is the empty key set.
package g4

class h_2 {
    companion object {
        val c = T3.d_2(emptySet())
    }
}
