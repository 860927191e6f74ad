// Stand-in for the data-transport runtime: a context at a priority, and an uploader that keeps what it is handed.
package p2

data class j_2(val priority: m2.d_2?) {
    fun b(p: m2.d_2) = j_2(p)
}

class p_2 {
    val d = Uploader()

    companion object {
        private val instance = p_2()

        fun a() = instance
    }
}

class Uploader {
    val uploads = ArrayList<Pair<j_2, Int>>()

    fun a(token: j_2, attempt: Int) {
        uploads.add(token to attempt)
    }
}
