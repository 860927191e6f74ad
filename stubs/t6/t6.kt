// Stand-in for okio's resource file system and its internal zip reading (entry reader, index builder).
package t6

import java.io.IOException
import okio.Path
import okio.Path.Companion.toPath

class e_2(val c: ClassLoader, val d: s6.o_2) {
    companion object {
        val f = "/".toPath()
    }
}

class f_2(val a: Path, val h: Long)

object b_2 {
    fun c(v: Int) = "0x" + Integer.toHexString(v)

    /** Reads one central-directory entry: its name as a path under the root and its local header offset. */
    fun d(src: s6.Buffered): f_2 {
        val signature = src.w()
        if (signature != 0x02014b50) throw IOException("bad zip: expected " + c(0x02014b50) + " but was " + c(signature))
        // Versions, flags, method, time, date, CRC and both sizes.
        src.D(24L)
        val nameSize = src.z().toLong() and 0xffff
        val extraSize = src.z().toLong() and 0xffff
        val commentSize = src.z().toLong() and 0xffff
        // Disk number and the internal and external attributes.
        src.D(8L)
        val offset = src.w().toLong() and 0xffffffffL
        val name = src.A(nameSize)
        src.D(extraSize + commentSize)
        return f_2(e_2.f / name, offset)
    }

    /** Indexes the entries by path, adding each missing parent directory. */
    fun b(entries: List<f_2>): Map<Path, f_2> {
        val index = LinkedHashMap<Path, f_2>()
        for (entry in entries) {
            index[entry.a] = entry
            var parent = entry.a.parent
            while (parent != null && parent !in index) {
                index[parent] = f_2(parent, -1L)
                parent = parent.parent
            }
        }
        return index
    }
}
