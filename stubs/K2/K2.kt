// Stand-in for a holder of a future (b).
package K2

class i(val b: Any)
