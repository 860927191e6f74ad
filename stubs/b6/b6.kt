// Stand-in for a receiver of c6.d_2 values.
package b6

class n_2 {
    val received = ArrayList<c6.d_2>()

    fun B(x: c6.d_2) {
        received.add(x)
    }
}
