// Stand-in for a tracker's listener and the holder of a tracker (a).
package S0

interface a_2 {
    fun a(value: Any?)
}

class c_2(val a: T0.e_2)
