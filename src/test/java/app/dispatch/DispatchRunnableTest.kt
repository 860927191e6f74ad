/*
 * Exercises DispatchRunnable, which runs one of many small actions chosen by an int kind, on a
 * target with a payload. Each test builds fakes for one kind, runs it synchronously and checks the
 * effect. Effects include values delivered, futures completed, logs written under ShadowLog tags,
 * locks and permits released, and exceptions thrown with exact messages.
 */
package app.dispatch

import android.app.Activity
import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Typeface
import android.net.LocalSocket
import android.os.Process
import android.os.StrictMode
import android.util.Log
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.Gson
import io.grpc.Status
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    /**
     * Runs on the calling thread, so the effects are visible right after the call.
     */
    fun run(kind: Int, target: Any?, payload: Any?) = DispatchRunnable(kind, target, payload).run()

    /**
     * get wraps a failure in an ExecutionException; cause unwraps it, giving null when the future
     * succeeded.
     */
    fun err(f: CompletableFuture<*>) = runCatching { f.get() }.exceptionOrNull()?.cause

    fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.type to it.msg }

    /**
     * Hex identity hash, matching the prefix that stream logs put in parentheses.
     */
    fun hex(o: Any) = "%x".format(System.identityHashCode(o))

    @Test
    fun kind1() {
        val got = ArrayList<n4.b_2>()
        val p = C3.u_2 { got.add(it) }
        val d = n4.b_2 { 1 }
        run(1, p, d)
        assertEquals(listOf(d), got)
        // Provided once: the callback fired with d, and d is kept.
        assertSame(d, p.b)
        val e = assertThrows(IllegalStateException::class.java) { run(1, p, n4.b_2 { 2 }) }
        assertEquals("provide() can be called only once.", e.message)
        // A second provide throws and keeps the first value.
        assertSame(d, p.b)
    }

    @Test
    fun kind2() {
        val s = C3.r_2()
        val d = n4.b_2 { "v" }
        run(2, s, d)
        assertEquals(listOf(d), s.a)
        // Until the second list exists, d is queued; afterwards d's value v lands in that list and
        // nothing more is queued.
        s.b = ArrayList()
        run(2, s, d)
        assertEquals(listOf("v"), s.b)
        assertEquals(1, s.a.size)
    }

    @Test
    fun kind4() {
        val ok = D3.i()
        run(4, Callable { 7 }, K2.i(ok))
        assertEquals(7, ok.get())
        val bad = D3.i()
        val x = IOException("x")
        // A throwing Callable completes the future exceptionally with that same exception.
        run(4, Callable { throw x }, K2.i(bad))
        assertSame(x, err(bad))
    }

    @Test
    fun kind5() {
        val got = ArrayList<List<Any?>>()
        val h = object : H1.a_2 {
            override fun a(message: String, vararg params: Any?) {
                got.add(listOf(message) + params)
            }
        }
        var closed = 0
        // The input is newline-delimited JSON. Parameters become varargs, and Gson turns 1 into
        // 1.0. A non-array parameters field gives no arguments. The object without a message ends
        // the reading, so d never arrives.
        val text = "{\"message\":\"a\",\"parameters\":[1,\"x\"]}\n{\"message\":\"b\"}\n" +
            "{\"message\":\"c\",\"parameters\":5}\n{\"x\":1}\n{\"message\":\"d\"}\n"
        val sock = object : LocalSocket() {
            override fun getInputStream() = text.byteInputStream()
            override fun close() { closed++ }
        }
        run(5, A3.E_2(h, Gson()), sock)
        assertEquals(listOf(listOf("a", 1.0, "x"), listOf("b"), listOf("c")), got)
        // The socket is closed exactly once after reading.
        assertEquals(1, closed)
    }

    @Test
    fun kind7() {
        val w = I3.ReportWriter()
        val x = Exception()
        val before = System.currentTimeMillis() / 1000
        run(7, I3.r_2(I3.Core(I3.ExceptionHandler(), "s", w)), x)
        val after = System.currentTimeMillis() / 1000
        val ev = w.events.single()
        val ts = (ev[3] as K3.c_2).timestampSeconds
        assertTrue(ts in before..after)
        // The event holds the exception, the calling thread, the type error, a record with session
        // s and the timestamp in seconds, and false.
        assertEquals(listOf(x, Thread.currentThread(), "error", K3.c_2("s", ts, mapOf()), false), ev)
        run(7, I3.r_2(I3.Core(null, null, w)), x)
        assertEquals(1, w.events.size)
        // With no session, the write is skipped and one warning is logged.
        assertEquals(listOf(Log.WARN to "Tried to write a non-fatal exception while no session was open."), logs("FirebaseCrashlytics"))
        val set = I3.ExceptionHandler().apply { e.set(true) }
        run(7, I3.r_2(I3.Core(set, "s", w)), x)
        // A handler already flagged true also suppresses the write.
        assertEquals(1, w.events.size)
    }

    fun engine(f: Boolean, user: c4.e_2?): d4.SyncEngine {
        val q = f4.MutationQueue().apply { this.user = user }
        // Shared setup: an engine whose local queue and current user both start as user, with f
        // passed to j4.s_2 along with 1.
        return d4.SyncEngine(d4.LocalStore(q), j4.s_2(f, 1)).apply { l = user }
    }

    @Test
    fun kind15() {
        val e = assertThrows(IllegalStateException::class.java) { run(15, d4.i(), c4.e_2("u")) }
        // Without an engine set, the call fails with this message.
        assertEquals("SyncEngine not yet initialized", e.message)
        val old = c4.e_2("old")
        val new = c4.e_2("new")
        val k1 = g4.h_2()
        val k2 = g4.h_2()
        val s = engine(false, old)
        val q = s.a.c
        q.batches[old] = listOf(h4.i(listOf(h4.h_2(k1))))
        q.batches[new] = listOf(h4.i(listOf(h4.h_2(k2))))
        s.a.f.documents.putAll(mapOf(k1 to "d1", g4.h_2() to "other"))
        val w = TaskCompletionSource<Any>()
        s.j["x"] = listOf(w)
        run(15, d4.i().apply { this.e = s }, new)
        // Switching users cancels the pending-write waiters with this message and clears them.
        assertEquals("'waitForPendingWrites' task is cancelled due to User change.", (err(w) as b4.i).message)
        assertTrue(s.j.isEmpty())
        assertEquals(new, q.user)
        assertEquals(listOf(0, 1), s.a.started)
        assertEquals(listOf("Start IndexManager", "Start MutationQueue"), s.a.a.actions)
        // The change covers keys from both users' batches; only k1 has a document, so only k1 is
        // emitted.
        assertEquals(setOf(k1, k2), s.a.f.keys!!.keys)
        assertEquals(listOf(mapOf(k1 to "d1")), s.emitted)
        assertEquals(0, s.b.restarts)
        val same = engine(true, c4.e_2("u"))
        run(15, d4.i().apply { this.e = same }, c4.e_2("u"))
        assertTrue(same.emitted.isEmpty())
        assertTrue(same.a.started.isEmpty())
        assertNull(same.a.f.keys)
        // With the same user, nothing starts locally, nothing is emitted and keys stay null, yet
        // with f true the remote side restarts once.
        assertEquals(1, same.b.restarts)
    }

    @Test
    fun kind17() {
        val sem = W0.g_2()
        assertThrows(IllegalStateException::class.java) { run(17, sem, Runnable { error("x") }) }
        // The permit comes back even though the runnable threw.
        assertEquals(1, sem.availablePermits())
    }

    @Test
    fun kind18() {
        val st = j4.b_2(true)
        run(18, j4.StreamObserver(st), r5.a0_2(listOf("X-Other" to "o")))
        assertTrue(logs("b_2").isEmpty())
        run(18, j4.StreamObserver(st), r5.a0_2(listOf("Date" to "d1", "X-Other" to "o")))
        // Only the Date header is logged; a header set without Date logs nothing.
        assertEquals(listOf(Log.DEBUG to "(${hex(st)}) Stream received headers: {Date=d1}"), logs("b_2"))
    }

    @Test
    fun kind19() {
        val st = j4.b_2(true)
        val ok = Status.OK
        run(19, j4.StreamObserver(st), ok)
        // Even an OK close moves a started stream to Error and stores the status.
        assertEquals(j4.t_2.Error to ok, st.state to st.status)
        val bad = Status.ABORTED
        run(19, j4.StreamObserver(st), bad)
        assertSame(bad, st.status)
        val off = j4.b_2(false)
        val e = assertThrows(IllegalStateException::class.java) { run(19, j4.StreamObserver(off), bad) }
        assertEquals("Can't handle server close on non-started stream!", e.message)
        // A non-started stream throws and keeps a null state, after logging the warning.
        assertNull(off.state)
        val w = "Stream closed with status: $bad."
        assertEquals(
            listOf(Log.DEBUG to "(${hex(st)}) Stream closed.", Log.WARN to "(${hex(st)}) $w", Log.WARN to "(${hex(off)}) $w"),
            logs("b_2"))
    }

    @Test
    fun kind20() {
        val (R, U) = j4.h_2.values()
        fun n(f: Boolean, st: Int, ev: j4.h_2) = j4.s_2(f, st).also { run(20, it, ev) }.restarts
        // A restart happens only with the flag set and the pair (3, first value) or (2, second
        // value); each restart logs once.
        assertEquals(listOf(0, 0, 0, 1, 1), listOf(n(true, 2, R), n(true, 3, U), n(false, 3, R), n(true, 3, R), n(true, 2, U)))
        assertEquals(2, logs("RemoteStore").count { it == Log.DEBUG to "Restarting streams for network reachability change." })
    }

    @Test
    fun kind21() {
        val ok = TaskCompletionSource<Any?>()
        run(21, ok, I3.o_2 { 1 })
        // Success completes the source with null, not with the callable's 1.
        assertNull(ok.getNow(1))
        val bad = TaskCompletionSource<Any?>()
        val x = IOException("x")
        val e = assertThrows(RuntimeException::class.java) { run(21, bad, I3.o_2 { throw x }) }
        assertSame(x, e.cause)
        // A failure is thrown wrapped in a RuntimeException and is also set on the source.
        assertSame(x, err(bad))
    }

    @Test
    fun kind25() {
        val p = ProcessBuilder("sh", "-c", "sleep 0.2").start()
        val w = w1.o_2(true)
        run(25, p, w)
        // The run waits for the process to exit, then marks w.
        assertFalse(p.isAlive)
        assertTrue(w.exited)
        val off = w1.o_2(false)
        run(25, ProcessBuilder("true").start(), off)
        // With the flag off, the exit is not marked.
        assertFalse(off.exited)
    }

    @Test
    fun kind26() {
        val l = r5.d_2()
        val e = assertThrows(IllegalArgumentException::class.java) { run(26, r3.p_2(l, 0), k4.a_2(Status.OK, 0, 0)) }
        assertEquals("cannot use OK status: ${Status.OK}", e.message)
        // An OK status is rejected before anything reaches the listener.
        assertNull(l.result)
        val st = Status.ABORTED
        run(26, r3.p_2(l, 0), k4.a_2(st, 0, 0))
        assertSame(st, l.result!!.status.status)
        // An error status is delivered with a null value.
        assertNull(l.result!!.status.value)
    }

    @Test
    fun kind28() {
        val l = r5.d_2()
        val x = IOException("x")
        run(28, r3.p_2(l, t5.T_2("h")), x)
        val s = l.result!!.status.status
        // An IOException from the lookup becomes UNAVAILABLE naming the host, with the original
        // exception as the cause.
        assertEquals(listOf("UNAVAILABLE", "Unable to resolve host h", x), listOf(s.code.name, s.description, s.cause))
    }

    @Test
    fun otherKindsForward() {
        val g = j4.g_2()
        run(0, g, Typeface.DEFAULT)
        assertSame(Typeface.DEFAULT, g.typeface)

        val policy = StrictMode.ThreadPolicy.Builder().detectAll().build()
        var seen: Any? = null
        // Kind 3 runs the runnable with the given thread priority and StrictMode policy in force.
        run(3, D3.a_2(10, policy), Runnable { seen = Process.getThreadPriority(Process.myTid()) to StrictMode.getThreadPolicy().toString() })
        assertEquals(10 to policy.toString(), seen)

        val log = I3.m_2()
        run(6, log, "t")
        assertEquals(listOf("t"), log.logged)

        val act = Robolectric.buildActivity(Activity::class.java).setup().get()
        run(8, act, Intent("go"))
        assertEquals("go", shadowOf(act).nextStartedActivity.action)
        // Kind 8 starts the intent and then finishes the activity.
        assertTrue(act.isFinishing)

        val tr = N0.d_2()
        val id = V0.j_2()
        val held = ArrayList<Boolean>()
        tr.j.add(object : N0.b_2 {
            // Records whether the call got the same id and false while the thread held tr.k.
            override fun c(id2: V0.j_2, flag: Boolean) { held.add(id2 === id && !flag && Thread.holdsLock(tr.k)) }
        })
        run(9, tr, id)
        assertEquals(listOf(true), held)

        val proc = V0.s_2()
        val work = N0.i()
        run(10, O0.d_2(proc), work)
        // Kind 10 passes the work and 3 to the processor's stop.
        assertEquals(listOf(work to 3), proc.stopped)

        val up = p2.p_2.a().d.uploads.apply { clear() }
        val latch = CountDownLatch(2)
        run(11, P3.c_2(P3.Holder(p2.j_2(null))), latch)
        // One HIGHEST-priority upload is recorded.
        assertEquals(listOf(p2.j_2(m2.d_2.HIGHEST) to 1), up)
        run(11, P3.c_2(P3.Holder("bad")), latch)
        // Both runs count the latch down, even the one whose holder is not a j_2.
        assertEquals(0L, latch.count)

        val vals = ArrayList<Any?>()
        val el = object : S0.a_2 { override fun a(value: Any?) { vals.add(value) } }
        run(12, listOf(el, el), T0.e_2("v"))
        // Kind 12 passes the value to every listener in the list, duplicates included.
        assertEquals(listOf("v", "v"), vals)

        var m: Map<*, *>? = null
        val map = mapOf(1 to 2)
        run(13, { x: Map<*, *> -> m = x }, map)
        assertSame(map, m)

        val n = b6.n_2()
        val d = c6.d_2()
        run(14, n, d)
        assertEquals(listOf(d), n.received)

        val mq = f4.MutationQueue()
        val tok = com.google.protobuf.ByteString.copyFromUtf8("t")
        run(16, f4.g_2(mq), tok)
        // Kind 16 stores the token on the queue as the very same object.
        assertSame(tok, mq.persistedToken)

        for ((k, sem) in listOf(22 to Semaphore(0), 24 to Semaphore(0))) {
            var before = -1
            run(k, if (k == 22) k4.h_2(sem) else k4.p_2(sem), Runnable { before = sem.availablePermits() })
            // Kinds 22 and 24 run the runnable while no permit is free, then release one.
            assertEquals(0 to 1, before to sem.availablePermits())
        }

        val job = k4.n_2()
        val t0 = System.currentTimeMillis()
        var at = 0L
        run(23, job, j4.a_2 { at = job.g })
        // The callback reads a time that was already set to the moment of the run.
        assertTrue(at in t0..System.currentTimeMillis())

        val l = r5.d_2()
        val parts = k4.a_2(r5.p0_2(Status.ABORTED, null), io.grpc.Attributes.EMPTY, r5.f0_2())
        run(27, r3.p_2(l, 0), parts)
        val r = l.result!!
        // Kind 27 forwards the status, attributes and config from the parts unchanged.
        assertEquals(listOf(parts.b, parts.c, parts.d), listOf(r.status, r.attributes, r.config))

        val svc = Robolectric.buildService(JobInfoSchedulerService::class.java).create().get()
        run(99, svc, JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null))
        assertTrue(shadowOf(svc).isJobFinished)
        // Kind 99 on a JobInfoSchedulerService finishes the job without asking for a reschedule.
        assertFalse(shadowOf(svc).isRescheduleNeeded)
    }
}
