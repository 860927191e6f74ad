// Stand-in for a session whose h holds the transport context (b).
package P3

class c_2(val h: Holder)

class Holder(val b: Any)
