// Stand-in for a value type handed to b6.n_2.
package c6

class d_2
