// Stand-in for a fragment whose host (K()) holds the view-model store (e()).
package f0

class t_2 {
    private val host = Host()

    fun K() = host
}

class Host {
    private val store = Any()

    fun e() = store
}
