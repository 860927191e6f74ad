/*
 * Bundles three string settings into one read-only value.
 */
package app.config

/**
 * Equal field values make equal instances, since equality is generated.
 */
data class ConfigModel(
    val nameServer: String,
    val dns: String,
    val key: String
)
