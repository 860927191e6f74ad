// Stand-in for okio's zip file system, whose constructor okio keeps internal.
package s6

import okio.FileSystem
import okio.Path

/**
 * A plain holder, unlike okio's ZipFileSystem, which is a FileSystem.
 */
class N_2(val zipPath: Path, val fileSystem: FileSystem, val entries: Map<Path, t6.f_2>)
