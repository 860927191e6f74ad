// Stand-in for the transport priority.
package m2

enum class d_2 { HIGHEST }
