/*
 * Dispatches on kind to one of four small actions over two casted arguments. Any kind other than 0
 * to 2 takes the last branch.
 */
package app.di

import N0.h_2
import N0.q_2

import V0.m_2

import java.util.UUID

class TaskLambda(
    val kind: Int,
    val first: Any,
    val second: Any,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> { val c = first as ListSubmission; c.target.x(second as List<Any?>, c.flag); Unit }
        // Computes c.b only while it is still null.
        1 -> { val c = first as G6.c_2; if (c.b == null) c.b = c.a(second as m_2); Unit }
        2 -> {
            val tracker = (first as S0.c_2).a; val a = second as S0.a_2
            // tracker.d() runs only when this removal empties the set.
            synchronized(tracker.c) { if (tracker.d.remove(a) && tracker.d.isEmpty()) { tracker.d() } }
            Unit
        }
        else -> {
            val q = first as q_2; val d = q.d
            val id = second as UUID; d.c()
            // d.o() runs only after L1.a_2.a succeeds. d.k() always runs.
            try { L1.a_2.a(q, id.toString()); d.o() }
            finally { d.k() }
            h_2.b(q.c, q.d, q.f)
            Unit
        }
    }
}
