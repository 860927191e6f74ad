// Stand-in for a mutation (key a) and a batch of mutations (d).
package h4

class h_2(val a: g4.h_2)

class i(val d: Any)
