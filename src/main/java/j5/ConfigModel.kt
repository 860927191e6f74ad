/*
 * Sealed family of three immutable tunnel-settings records, so a when over ConfigModel has to
 * cover each one. All three share name, host, port, username, password, two DNS servers, the ping
 * switch and the configOpenvpn text. Because they are data classes, equality covers every field.
 */
package j5

/**
 * A tunnel configuration in one of the three modes that ConfigModelFactory reads.
 */
sealed interface ConfigModel

data class OvpnProxyConfig(
    val name: String,
    val host: String,
    val port: Int,
    val username: String,
    val password: String,
    val primaryDNS: String,
    val secondaryDNS: String,
    val cdns: List<String>,
    val isPingEnabled: Boolean,
    val configOpenvpn: String,
    val payload: String,
) : ConfigModel

data class OvpnSslConfig(
    val name: String,
    val host: String,
    val port: Int,
    val username: String,
    val password: String,
    val primaryDNS: String,
    val secondaryDNS: String,
    val isPingEnabled: Boolean,
    val configOpenvpn: String,
    val sni: String,
    val tlsVersion: String,
) : ConfigModel

/**
 * Merges the other two: the cdns and payload of the proxy variant plus the sni and tlsVersion of
 * the SSL variant.
 */
data class OvpnSslProxyConfig(
    val name: String,
    val host: String,
    val port: Int,
    val username: String,
    val password: String,
    val primaryDNS: String,
    val secondaryDNS: String,
    val cdns: List<String>,
    val isPingEnabled: Boolean,
    val configOpenvpn: String,
    val sni: String,
    val tlsVersion: String,
    val payload: String,
) : ConfigModel
