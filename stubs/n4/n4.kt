// Stand-in for a provider.
package n4

fun interface b_2 {
    fun get(): Any?
}
