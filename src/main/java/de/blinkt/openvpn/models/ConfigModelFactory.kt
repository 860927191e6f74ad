/*
 * Builds one of three ConfigModel variants from a JSON string, picked by the "mode" field inside
 * "config". create parses the text once with Gson and reads the shared top-level and nested
 * objects first. It then maps the same name, proxy, auth and DNS fields into the class that
 * matches the mode, and adds the extra fields that variant needs.
 */
package de.blinkt.openvpn.models

import com.google.gson.Gson
import com.google.gson.JsonObject

import j5.ConfigModel
import j5.OvpnProxyConfig
import j5.OvpnSslConfig
import j5.OvpnSslProxyConfig

object ConfigModelFactory {

    @JvmStatic
    fun create(data: String): ConfigModel {
        // Every read below happens before the mode is checked, so a missing key or a value of the
        // wrong JSON type throws here, even when the chosen variant would not use that field.
        val jsonResponse = Gson().fromJson(data, JsonObject::class.java)
        val config = jsonResponse["config"].asJsonObject
        // cdns is read for every mode, but the OVPN_SSL branch never passes it on.
        val cdns = jsonResponse["cdns"].asJsonArray
        val ping = jsonResponse["ping"].asBoolean
        val configOpenvpn = config["config_openvpn"].asString
        val mode = config["mode"].asString
        val proxy = config["proxy"].asJsonObject
        val auth = config["auth"].asJsonObject
        val dnsServer = config["dns_server"].asJsonObject
        val configPayload = config["config_payload"].asJsonObject

        // The match is exact and case-sensitive, so "ovpn_ssl" falls through to the else branch
        // and throws IllegalArgumentException.
        return when (mode) {
            "OVPN_PROXY" -> {
                OvpnProxyConfig(
                    name = config["name"].asString,
                    host = proxy["host"].asString,
                    port = proxy["port"].asInt,
                    username = auth["username"].asString,
                    password = auth["password"].asString,
                    primaryDNS = dnsServer["dns1"].asString,
                    secondaryDNS = dnsServer["dns2"].asString,
                    cdns = cdns.map { it.asString },
                    isPingEnabled = ping,
                    configOpenvpn = configOpenvpn,
                    payload = configPayload["payload"].asString
                )
            }
            "OVPN_SSL" -> {
                // The SSL variant takes sni from config_payload and tls_version from config
                // itself, but has no cdns or payload.
                OvpnSslConfig(
                    name = config["name"].asString,
                    host = proxy["host"].asString,
                    port = proxy["port"].asInt,
                    username = auth["username"].asString,
                    password = auth["password"].asString,
                    primaryDNS = dnsServer["dns1"].asString,
                    secondaryDNS = dnsServer["dns2"].asString,
                    isPingEnabled = ping,
                    configOpenvpn = configOpenvpn,
                    sni = configPayload["sni"].asString,
                    tlsVersion = config["tls_version"].asString
                )
            }
            "OVPN_SSL_PROXY" -> {
                // This variant joins both other shapes: cdns and payload as in OVPN_PROXY, plus
                // sni and tls_version as in OVPN_SSL.
                OvpnSslProxyConfig(
                    name = config["name"].asString,
                    host = proxy["host"].asString,
                    port = proxy["port"].asInt,
                    username = auth["username"].asString,
                    password = auth["password"].asString,
                    primaryDNS = dnsServer["dns1"].asString,
                    secondaryDNS = dnsServer["dns2"].asString,
                    cdns = cdns.map { it.asString },
                    isPingEnabled = ping,
                    configOpenvpn = configOpenvpn,
                    sni = configPayload["sni"].asString,
                    tlsVersion = config["tls_version"].asString,
                    payload = configPayload["payload"].asString
                )
            }
            else -> throw IllegalArgumentException("Invalid mode: $mode")
        }
    }
}
