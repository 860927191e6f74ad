// Stand-in for a tracker: lock c, listeners d, current value e; d() stops tracking.
package T0

class e_2(var e: Any?) {
    val c = Any()
    val d = LinkedHashSet<S0.a_2>()
    var stops = 0

    fun d() {
        stops++
    }
}
