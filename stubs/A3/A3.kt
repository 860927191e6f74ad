// Stand-in for a local-socket server: its message handler (c) and its Gson instance (d).
package A3

class E_2(val c: Any, val d: Any)
