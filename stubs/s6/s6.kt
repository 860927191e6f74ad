// Stand-in for okio's path, file system, file handle, buffered source and zip file system: hands on to okio.
package s6

import java.io.Closeable
import okio.BufferedSource
import okio.FileHandle
import okio.FileSystem
import okio.Path
import okio.Source
import okio.buffer

typealias A_2 = Path

class N_2(val zipPath: Path, val fileSystem: o_2, val entries: Map<Path, t6.f_2>)

object b_2 {
    fun c(src: Source) = Buffered(src.buffer())
}

class o_2(private val fileSystem: FileSystem) {
    fun c(p: Path) = Handle(fileSystem.openReadOnly(p))
}

class Handle(private val handle: FileHandle) : Closeable by handle {
    fun h() = handle.size()

    fun t(offset: Long) = handle.source(offset)
}

class Buffered(private val source: BufferedSource) : Closeable by source {
    fun w() = source.readIntLe()

    fun z() = source.readShortLe()

    fun x() = source.readLongLe()

    fun D(n: Long) = source.skip(n)

    fun A(n: Long) = source.readUtf8(n)
}
