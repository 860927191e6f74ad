/*
 * Checks that ConfigModelFactory.create picks the config class from config.mode and fills it from
 * the JSON. Every case swaps MODE in one template, so all modes see the same values and differ
 * only in the class and fields expected.
 */
package de.blinkt.openvpn.models

import j5.OvpnProxyConfig
import j5.OvpnSslConfig
import j5.OvpnSslProxyConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ConfigModelFactoryTest {
    private val template = """{"cdns":["c1","c2"],"ping":true,"config":{"name":"n","mode":"MODE",
        "config_openvpn":"ovpn","tls_version":"TLSv1.3","proxy":{"host":"h","port":8080},
        "auth":{"username":"u","password":"p"},"dns_server":{"dns1":"1.1.1.1","dns2":"8.8.8.8"},
        "config_payload":{"sni":"s.example","payload":"GET / HTTP/1.1"}}}"""

    private fun json(mode: String) = template.replace("MODE", mode)

    @Test
    fun eachModeGivesItsClassWithTheJsonValues() {
        val c = listOf("c1", "c2")
        assertEquals(
            OvpnProxyConfig("n", "h", 8080, "u", "p", "1.1.1.1", "8.8.8.8", c, true, "ovpn", "GET / HTTP/1.1"),
            ConfigModelFactory.create(json("OVPN_PROXY")),
        )
        // The OVPN_SSL class takes no cdns list or payload but gets the SNI and TLS version.
        assertEquals(
            OvpnSslConfig("n", "h", 8080, "u", "p", "1.1.1.1", "8.8.8.8", true, "ovpn", "s.example", "TLSv1.3"),
            ConfigModelFactory.create(json("OVPN_SSL")),
        )
        assertEquals(
            OvpnSslProxyConfig("n", "h", 8080, "u", "p", "1.1.1.1", "8.8.8.8", c, true, "ovpn", "s.example", "TLSv1.3", "GET / HTTP/1.1"),
            ConfigModelFactory.create(json("OVPN_SSL_PROXY")),
        )
    }

    @Test
    fun otherModesAndMissingSharedFieldsThrow() {
        // Matching is exact: lower case, empty and the bare prefix OVPN all fail, and the message
        // echoes the mode.
        for (mode in listOf("ovpn_ssl", "", "OVPN")) {
            val e = assertThrows(IllegalArgumentException::class.java) { ConfigModelFactory.create(json(mode)) }
            assertEquals("Invalid mode: $mode", e.message)
        }
        // Renaming the cdns key fails every mode, OVPN_SSL too, though its class takes no cdns.
        for (mode in listOf("OVPN_PROXY", "OVPN_SSL", "OVPN_SSL_PROXY")) {
            assertThrows(NullPointerException::class.java) {
                ConfigModelFactory.create(json(mode).replace("\"cdns\"", "\"x\""))
            }
        }
    }
}
