// Stand-in for the local-socket message handler.
package H1

interface a_2 {
    fun a(message: String, vararg params: Any?)
}
