// Stand-in for okio's end-of-central-directory record: entry count a, central-directory offset b.
package p0

class e_2(val commentByteCount: Int, val a: Long, val b: Long)
