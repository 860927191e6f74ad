// Stand-in for the argument precondition helper.
package e4

object b_2 {
    fun h(ref: Any?, name: String) {
        if (ref == null) throw NullPointerException(name)
    }

    fun c(arg: Any?, template: String, ok: Boolean) = require(ok) { String.format(template, arg) }
}
