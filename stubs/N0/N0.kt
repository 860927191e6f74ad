// Stand-in for the work manager: its listeners, task runner, work database, schedulers and scheduling step.
package N0

interface b_2 {
    fun c(id: V0.j_2, flag: Boolean)
}

class d_2 {
    val j = ArrayList<b_2>()
    val k = Any()
}

class i

class WorkDatabase {
    val states = LinkedHashMap<String, String>()
    val steps = ArrayList<String>()

    fun c() = steps.add("begin")

    fun o() = steps.add("successful")

    fun k() = steps.add("end")
}

class Scheduler {
    val scheduled = ArrayList<String>()
}

class q_2(val c: Any, val d: WorkDatabase, val f: List<Scheduler>)

object h_2 {
    fun b(c: Any, d: WorkDatabase, f: List<Scheduler>) {
        val pending = d.states.filterValues { it == "ENQUEUED" }.keys
        f.forEach { it.scheduled.addAll(pending) }
    }
}
