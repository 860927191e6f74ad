// Stand-in for the store's sync engine (emitting changed documents) and local store (mutation queue, persistence, document view).
package d4

class SyncEngine(val a: LocalStore, val b: j4.s_2) {
    var l: c4.e_2? = null
    val j = HashMap<Any, List<com.google.android.gms.tasks.TaskCompletionSource<*>>>()
    val emitted = ArrayList<Map<g4.h_2, Any>>()

    fun b(changes: Map<g4.h_2, Any>) {
        emitted.add(changes)
    }
}

class LocalStore(val c: f4.MutationQueue) {
    val a = Persistence()
    val f = DocumentView()
    val started = ArrayList<Int>()

    fun a(user: c4.e_2) {
        c.user = user
    }
}

class Persistence {
    val actions = ArrayList<String>()

    fun i(action: String, task: Runnable) {
        actions.add(action)
        task.run()
    }
}

class DocumentView {
    var keys: T3.d_2? = null
    val documents = HashMap<g4.h_2, Any>()

    fun t(keys: T3.d_2): Map<g4.h_2, Any> {
        this.keys = keys
        return documents.filterKeys { it in keys.keys }
    }
}
