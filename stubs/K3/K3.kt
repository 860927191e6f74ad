// Stand-in for a crash event's metadata.
package K3

data class c_2(val sessionId: String, val timestampSeconds: Long, val customKeys: Map<String, String>)
