// Stand-in for the store's start-up tasks and mutation queue (batches per user, stream token f).
package f4

class e_2(private val localStore: d4.LocalStore, private val kind: Int) : Runnable {
    override fun run() {
        localStore.started.add(kind)
    }
}

class g_2(val c: MutationQueue)

class MutationQueue {
    var user: c4.e_2? = null
    val batches = HashMap<c4.e_2, List<h4.i>>()
    var f: com.google.protobuf.ByteString? = null
    var persistedToken: com.google.protobuf.ByteString? = null

    fun c(): Any = batches[user].orEmpty()

    fun o() {
        persistedToken = f
    }
}
