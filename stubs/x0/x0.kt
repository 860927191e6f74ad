// Stand-in for a provider of a value.
package x0

class r_2(private val value: Any) {
    fun b() = value
}
