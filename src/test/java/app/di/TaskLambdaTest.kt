/*
 * Checks four TaskLambda kinds: submitting a list to a ListTarget, a value computed once, stopping
 * a tracker when its last listener leaves, and cancelling work inside a transaction.
 */
package app.di

import G6.c_2
import N0.*
import S0.a_2
import T0.e_2
import V0.m_2
import java.util.UUID
import org.junit.Assert.*
import org.junit.Test

class TaskLambdaTest {
    @Test
    fun submitsListAndComputesOnce() {
        val t = ListTarget()
        val list = listOf(1, "a")
        TaskLambda(0, ListSubmission(t, true), list)()
        assertSame(list, t.items)
        assertTrue(t.flag)
        val m = m_2()
        val c = c_2 { it }
        TaskLambda(1, c, m)()
        assertSame(m, c.b)
        TaskLambda(1, c, m_2())()
        // A second run with a fresh m_2 keeps the first value, so the result is computed only
        // once.
        assertSame(m, c.b)
    }

    @Test
    fun lastListenerStopsTracker() {
        val t = e_2(null)
        val h = S0.c_2(t)
        val (a, b) = List(2) { object : a_2 { override fun a(value: Any?) {} } }
        t.d += listOf(a, b)
        TaskLambda(2, h, a)()
        assertEquals(0, t.stops)
        TaskLambda(2, h, b)()
        assertEquals(1, t.stops)
        TaskLambda(2, h, b)()
        // The tracker stops only when the last listener goes, and removing that listener again
        // doesn't stop it a second time.
        assertEquals(1, t.stops)
    }

    @Test
    fun cancelsInTransactionThenSchedules() {
        val db = WorkDatabase()
        val id = UUID.randomUUID()
        val s = Scheduler()
        db.states["$id"] = "ENQUEUED"
        db.states["x"] = "ENQUEUED"
        TaskLambda(3, q_2(Any(), db, listOf(s)), id)()
        assertEquals("CANCELLED", db.states["$id"])
        assertEquals(listOf("begin", "successful", "end"), db.steps)
        // The cancelled id is not scheduled; only x, which is still enqueued, reaches the
        // scheduler.
        assertEquals(listOf("x"), s.scheduled)
    }
}
