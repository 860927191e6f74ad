/*
 * Checks that MeasurementWrapper hands every MeasurementService call to its delegate unchanged and
 * returns the delegate's answer. A reflection proxy plays the delegate, logging each call and
 * answering by return type. The loop then invokes each interface method on the wrapper by
 * reflection and compares both the log and the result.
 */
package app.measurement

import analytics.MeasurementService
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class MeasurementWrapperTest {
    @Test
    fun forwardsEveryCallAndReturnsTheDelegatesValue() {
        val calls = ArrayList<List<Any?>>()
        val results = HashMap<String, Any?>()
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MeasurementService::class.java)) { _, m, args ->
            calls.add(listOf(m.name) + args.orEmpty())
            // Answers differ by method, so a wrapper that calls the wrong one is caught:
            // getMaxUserProperties gives 20, generateEventId gives 15 * 1000 = 15000, and void
            // methods give null.
            when (m.returnType) {
                Int::class.java -> m.name.length
                Long::class.java -> m.name.length * 1000L
                String::class.java -> "r-${m.name}"
                List::class.java -> listOf(m.name)
                Map::class.java -> mapOf(m.name to 1)
                else -> null
            }.also { results[m.name] = it }
        } as MeasurementService
        val wrapper = MeasurementWrapper(delegate)
        val methods = MeasurementService::class.java.methods
        assertEquals(13, methods.size)
        for (m in methods) {
            val args = m.parameterTypes.mapIndexed { i, t ->
                when (t) {
                    String::class.java -> "${m.name}-$i"
                    Boolean::class.java -> true
                    else -> android.os.Bundle()
                }
            }
            val ret = MeasurementWrapper::class.java.getMethod(m.name, *m.parameterTypes).invoke(wrapper, *args.toTypedArray())
            assertEquals(listOf(listOf(m.name) + args), calls)
            assertEquals(results[m.name], ret)
            calls.clear()
        }
    }
}
