/*
 * Checks that ConfigModel equality and hashCode cover all three fields: two equal builds match,
 * and a copy that changes any one field differs.
 */
package app.config

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ConfigModelTest {
    @Test
    fun equalOnlyWhenAllFieldsMatch() {
        val a = ConfigModel("ns", "dns", "key")
        val b = ConfigModel("ns", "dns", "key")
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        for (c in listOf(a.copy(nameServer = "x"), a.copy(dns = "x"), a.copy(key = "x"))) assertNotEquals(a, c)
    }
}
