/*
 * Pairs a ListTarget with a flag; the target's x replaces both the held list and the flag in one
 * call.
 */
package app.di

/**
 * A list target and the flag that goes with each list submitted to it.
 */
class ListSubmission(val target: ListTarget, val flag: Boolean)

/**
 * Holds the list last submitted and its flag.
 */
class ListTarget {
    var items: List<Any?> = emptyList()
    var flag = false

    fun x(list: List<Any?>, flag: Boolean) {
        items = list
        this.flag = flag
    }
}
