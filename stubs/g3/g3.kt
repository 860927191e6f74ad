// Stand-in for okio's resource rules: keep a zip entry unless it is a .class file; a File as a path.
package g3

import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

object D_2 {
    fun a(path: Path) = !path.name.endsWith(".class")
}

object E_2 {
    fun C(f: File) = f.toOkioPath()
}
