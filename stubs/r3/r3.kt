// Stand-in for a name resolver's job: its listener (b) and resolver (c).
package r3

class p_2(val b: Any, val c: Any)
