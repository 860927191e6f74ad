// Stand-in for a name resolver of host i.
package t5

class T_2(val i: String)
