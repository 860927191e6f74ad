// Stand-in for a serial executor's permit: a() releases it for the next task.
package W0

import java.util.concurrent.Semaphore

class g_2 : Semaphore(0) {
    fun a() = release()
}
