// Stand-in for the state precondition helper.
package G4

object u_2 {
    fun g(ok: Boolean, message: String) = check(ok) { message }
}
