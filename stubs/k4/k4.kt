// Stand-in for small holders: a deferred result (b, c, d), a permit (a), a start time (g), a semaphore (c).
package k4

import java.util.concurrent.Semaphore

class a_2(val b: Any, val c: Any, val d: Any)

class h_2(val a: Semaphore)

class n_2 {
    var g = 0L
}

class p_2(val c: Any)
