// Stand-in for okio's resource rule: keep a zip entry unless it is a .class file.
package g3

import okio.Path

object D_2 {
    /**
     * This check is case-sensitive; okio ignores case, so it also drops A.CLASS.
     */
    fun a(path: Path) = !path.name.endsWith(".class")
}
