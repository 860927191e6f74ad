// Stand-in for the work manager's work ids, workers (c, the inner one) and processor.
package V0

class j_2

class m_2 {
    var c: Any = this
    var calls = 0

    fun h() {
        calls++
    }
}

class s_2 {
    val stopped = ArrayList<Pair<N0.i, Int>>()

    fun u(t: N0.i, reason: Int) {
        stopped.add(t to reason)
    }
}
