/*
 * Drives an ActivityResultRegistry through a hand-made lifecycle owner and a registry subclass
 * that records launches instead of starting activities. Each test registers one callback under key
 * k. The tests check launching, holding and replaying results across start and stop, and clearing
 * state on destroy.
 */
package app.activityresult

import activity.ActivityResultRegistry
import android.content.Intent
import androidx.lifecycle.*
import androidx.lifecycle.Lifecycle.Event.*
import contract.ActivityResultContract
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * currentState always stays INITIALIZED; observers are only collected, so that send can replay
 * events by hand.
 */
class Owner : LifecycleOwner {
    val obs = ArrayList<LifecycleObserver>()
    override val lifecycle = object : Lifecycle() {
        override val currentState get() = State.INITIALIZED
        override fun addObserver(observer: LifecycleObserver) { obs += observer }
        override fun removeObserver(observer: LifecycleObserver) { obs -= observer }
    }
    /**
     * Iterates over a copy, so an observer that removes itself during the event doesn't break the
     * loop; every observer must be a LifecycleEventObserver.
     */
    fun send(e: Lifecycle.Event) = obs.toList().forEach { (it as LifecycleEventObserver).onStateChanged(this, e) }
}

class Reg : ActivityResultRegistry() {
    val launched = ArrayList<List<Any?>>()
    var fail: RuntimeException? = null
    override fun dispatchLaunch(code: Int, contract: ActivityResultContract, input: Any?) {
        // When fail is set, the launch throws before anything is recorded.
        fail?.let { throw it }
        launched += listOf(code, contract, input)
    }
}

@RunWith(RobolectricTestRunner::class)
class ActivityResultTest {
    val o = Owner()
    val r = Reg()
    val got = ArrayList<Any?>()
    val ct = object : ActivityResultContract() {
        override fun parseResult(data: Intent?, resultCode: Int) = "$resultCode:${data?.action}"
    }
    val l = r.register("k", o, ct) { got += it }
    /**
     * JUnit builds a fresh instance for each test, so each test gets a new registry and a new
     * request code.
     */
    val c = r.requestCodes["k"]!!

    @Test
    fun launch() {
        l.launch("in")
        assertEquals(listOf(listOf(c, ct, "in")), r.launched)
        assertEquals(listOf("k"), r.launchedKeys)
        val e = RuntimeException()
        r.fail = e
        assertSame(e, assertThrows(RuntimeException::class.java) { l.launch(2) })
        // A failing launch leaves launchedKeys unchanged.
        assertEquals(listOf("k"), r.launchedKeys)
        r.unregister("k")
        val x = assertThrows(IllegalStateException::class.java) { l.launch(3) }
        assertEquals("Attempting to launch an unregistered ActivityResultLauncher with contract $ct and input 3." +
            " You must ensure the ActivityResultLauncher is registered before calling launch().", x.message)
    }

    @Test
    fun results() {
        o.send(ON_START)
        // While started, the result is parsed at once into code:action, here 1:a.
        r.dispatchResult(c, 1, Intent("a"))
        assertEquals(listOf("1:a"), got)
        o.send(ON_STOP)
        r.dispatchResult(c, 2, Intent("b"))
        // While stopped, both the raw code with its intent and the ready value p are held back.
        r.dispatchResult(c, "p")
        assertEquals(1, got.size)
        o.send(ON_START)
        assertEquals(3, got.size)
        // Compared as a set, because the test fixes no order for replayed results.
        assertEquals(setOf("1:a", "2:b", "p"), got.toSet())
        o.send(ON_STOP)
        o.send(ON_START)
        // Held results are delivered only once; a later restart replays nothing.
        assertEquals(3, got.size)
    }

    @Test
    fun lifecycle() {
        o.send(ON_START)
        assertTrue("k" in r.entries)
        o.send(ON_STOP)
        // Stopping drops the live entry but keeps the request code, so a launch still goes out.
        assertTrue(r.entries.isEmpty())
        assertEquals(c, r.requestCodes["k"])
        l.launch(1)
        assertEquals(1, r.launched.size)
        o.send(ON_START)
        o.send(ON_DESTROY)
        assertTrue(r.requestCodes.isEmpty() && r.entries.isEmpty())
        r.register("j", o, ct) {}.unregister()
        // Registering and then unregistering at once leaves no request code behind.
        assertTrue(r.requestCodes.isEmpty())
    }
}
