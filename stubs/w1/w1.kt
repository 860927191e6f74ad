// Stand-in for a process watcher: a() runs after the process exits, when b is set.
package w1

class o_2(val b: Boolean) {
    var exited = false

    fun a() {
        exited = true
    }
}
