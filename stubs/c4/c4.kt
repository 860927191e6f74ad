// Stand-in for a signed-in user, equal by id (a).
package c4

data class e_2(val a: Any?)
