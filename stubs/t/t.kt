// Stand-in for the online-state check.
package t

object e_2 {
    fun a(x: Int, n: Int) = x == n
}
