// Stand-in for a holder of a work processor (c).
package O0

class d_2(val c: Any)
