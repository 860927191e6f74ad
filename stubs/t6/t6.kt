// Stand-in for okio's resource file system and its internal zip reading (entry reader, index builder).
package t6

import java.io.IOException
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

class e_2(val c: ClassLoader, val d: FileSystem) {
    companion object {
        val f = "/".toPath()
    }
}

class f_2(val a: Path, val h: Long)

object b_2 {
    fun c(v: Int) = "0x" + Integer.toHexString(v)

    /** Reads one central-directory entry: its name as a path under the root and its local header offset. */
    fun d(src: BufferedSource): f_2 {
        val signature = src.readIntLe()
        if (signature != 0x02014b50) throw IOException("bad zip: expected " + c(0x02014b50) + " but was " + c(signature))
        // Versions, flags, method, time, date, CRC and both sizes.
        src.skip(24L)
        val nameSize = src.readShortLe().toLong() and 0xffff
        val extraSize = src.readShortLe().toLong() and 0xffff
        val commentSize = src.readShortLe().toLong() and 0xffff
        // Disk number and the internal and external attributes.
        src.skip(8L)
        val offset = src.readIntLe().toLong() and 0xffffffffL
        val name = src.readUtf8(nameSize)
        // Extra fields are skipped unread, so zip64 offsets go unapplied, unlike okio.
        src.skip(extraSize + commentSize)
        return f_2(e_2.f / name, offset)
    }

    /** Indexes the entries by path, adding each missing parent directory. */
    fun b(entries: List<f_2>): Map<Path, f_2> {
        // No entries give an empty map; okio's index always holds the root.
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
