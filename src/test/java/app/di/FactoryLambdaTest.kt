/*
 * Calls FactoryLambda(target, kind)() for each kind and checks what comes back: container
 * singletons chosen by kind, an SQLite open helper, class-path roots built from directories and
 * jar indexes, and a few small factories. The identity checks rely on Koin already being started
 * in the process, since GlobalContext.get() needs a started context.
 */
package app.di

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dtunnel.framework.service.DtFirebaseMessagingService
import com.dtunnel.framework.service.network_monitor.NetworkMonitor
import com.dtunnel.framework.worker.FcmTokenSyncWorker
import com.dtunnel.framework.worker.MonthlyFcmTokenSyncWorker
import com.dtunnel.presentation.ui.WebViewActivity
import config.ConfigRepository
import host.ServiceHost
import java.io.File
import java.io.IOException
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.util.Collections
import java.util.jar.JarOutputStream
import java.util.jar.Manifest
import java.util.zip.ZipEntry
import logging.LogRepository
import messaging.MessageHandler
import messaging.TokenSyncClient
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.SettingsRepository
import state.SettingsClient
import state.StateRepository
import stats.StatsRepository
import token.FcmTokenRepository
import webview.WebViewViewModel

@RunWith(RobolectricTestRunner::class)
class FactoryLambdaTest {
    @Test
    fun stateRepositoryComesFromTheStartedContainer() {
        val host = ServiceHost()
        // Kind 2 on a ServiceHost returns the container's StateRepository; a second call gives the
        // same object because it is a singleton.
        val repository = FactoryLambda(host, 2)()
        assertSame(GlobalContext.get().get<StateRepository>(), repository)
        assertSame(repository, FactoryLambda(host, 2)())
    }

    @Test
    fun lookUpsGiveTheContainersInstances() {
        val koin = GlobalContext.get()
        val host = ServiceHost()
        listOf(3 to ConfigRepository::class, 4 to LogRepository::class, 5 to SettingsRepository::class,
            6 to StatsRepository::class, 7 to NetworkMonitor::class, 8 to MessageHandler::class)
            .forEach { (kind, cls) -> assertSame(koin.get<Any>(cls), FactoryLambda(host, kind)()) }
        assertSame(koin.get<MessageHandler>(), FactoryLambda(DtFirebaseMessagingService(), 10)())
        listOf(11 to TokenSyncClient(), 12 to FcmTokenSyncWorker(), 13 to MonthlyFcmTokenSyncWorker())
            .forEach { (kind, client) -> assertSame(koin.get<FcmTokenRepository>(), FactoryLambda(client, kind)()) }
        // Only the type is checked, because the view model is a factory and no instance is shared.
        assertTrue(FactoryLambda(WebViewActivity(), 14)() is WebViewViewModel)
        assertSame(koin.get<SettingsRepository>(), FactoryLambda(SettingsClient(), 15)())
    }

    @Test
    fun openHelperPlacesTheDatabaseAndSetsWriteAheadLogging() {
        val context = RuntimeEnvironment.getApplication()
        val created = ArrayList<String>()
        val callback = object : D0.Callback {
            override fun onCreate(db: SQLiteDatabase) {
                created.add(db.path)
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        // Flags true, false, true put the file under noBackupFilesDir with write-ahead logging on;
        // all false uses getDatabasePath and leaves it off.
        val noBackup = (FactoryLambda(D0.h_2(context, "a.db", callback, true, false, true), 1)() as SQLiteOpenHelper).writableDatabase
        assertEquals(File(context.noBackupFilesDir, "a.db").absolutePath, noBackup.path)
        assertTrue(noBackup.isWriteAheadLoggingEnabled)
        val plain = (FactoryLambda(D0.h_2(context, "b.db", callback, false, false, false), 1)() as SQLiteOpenHelper).writableDatabase
        assertEquals(context.getDatabasePath("b.db").path, plain.path)
        assertFalse(plain.isWriteAheadLoggingEnabled)
        // onCreate ran once for each new file, in the order the files were opened.
        assertEquals(listOf(noBackup.path, plain.path), created)
    }

    /**
     * Writes a jar holding a manifest, one class file and one text file; each entry contains its
     * own name as bytes.
     */
    private fun jar(dir: File): File {
        val jar = File(dir, "lib.jar")
        JarOutputStream(jar.outputStream(), Manifest()).use { out ->
            for (name in listOf("a/B.class", "a/c.txt")) {
                out.putNextEntry(ZipEntry(name))
                out.write(name.toByteArray())
            }
        }
        return jar
    }

    @Test
    fun rootsListDirectoriesThenIndexedJars() {
        val dir = Files.createTempDirectory("roots").toFile()
        val jar = jar(Files.createTempDirectory("lib").toFile())
        val fileSystem = FileSystem.SYSTEM
        // The parent is null, so only the directory and the jar are searched.
        val loader = java.net.URLClassLoader(arrayOf(dir.toURI().toURL(), jar.toURI().toURL()), null)
        val roots = FactoryLambda(t6.e_2(loader, fileSystem), 16)() as List<*>
        // The directory comes first, as the plain FileSystem paired with its okio path.
        assertEquals(listOf(fileSystem to dir.toOkioPath()), roots.subList(0, 1))
        val (zip, root) = roots[1] as Pair<*, *>
        assertEquals(2, roots.size)
        assertSame(t6.e_2.f, root)
        val entries = (zip as s6.N_2).entries
        // The expected index holds the manifest, the text file and their parent directories; the
        // class entry is not listed.
        assertEquals(listOf("/", "/META-INF", "/META-INF/MANIFEST.MF", "/a", "/a/c.txt"), entries.keys.map { it.toString() }.sorted())
        val bytes = jar.readBytes()
        for (path in listOf("/META-INF/MANIFEST.MF", "/a/c.txt")) {
            val offset = entries.getValue(t6.e_2.f / path).h.toInt()
            // Each listed entry's stored offset must land on the ZIP local file header signature
            // in the real jar bytes.
            assertEquals(0x04034b50, ByteBuffer.wrap(bytes, offset, 4).order(ByteOrder.LITTLE_ENDIAN).int)
        }
    }

    @Test
    fun jarsThatAreNotZipsFail() {
        val dir = Files.createTempDirectory("bad").toFile()
        val file = File(dir, "x.jar")
        val loader = object : ClassLoader(null) {
            // Any non-empty name resolves to a jar URL for x.jar, while the empty name yields no
            // resources.
            override fun getResources(name: String) =
                Collections.enumeration(if (name.isEmpty()) emptyList() else listOf(URL("jar:file:${file.path}!/META-INF/MANIFEST.MF")))
        }
        val patched = jar(dir).readBytes()
        // Finds the first central directory record by its ZIP signature.
        val centralEntry = (0 until patched.size).first { ByteBuffer.wrap(patched, it, 4).order(ByteOrder.LITTLE_ENDIAN).int == 0x02014b50 }
        // Bytes 42 to 45 of that record, the local header offset field in the ZIP format, become
        // 0x7f7f7f7f, which points past the central directory.
        patched.fill(0x7f, centralEntry + 42, centralEntry + 46)
        // Ten bytes fail on size alone; a hundred zero bytes get past that check but have no
        // end-of-central-directory signature.
        for ((bytes, message) in listOf(
            ByteArray(10) to "not a zip: size=10",
            ByteArray(100) to "not a zip: end of central directory signature not found",
            patched to "bad zip: local file header offset >= central directory offset",
        )) {
            file.writeBytes(bytes)
            // runCatching keeps the loop going; each case must fail as an IOException with exactly
            // this text.
            val error = runCatching { FactoryLambda(t6.e_2(loader, FileSystem.SYSTEM), 16)() }.exceptionOrNull()
            assertTrue(error is IOException)
            assertEquals(message, error!!.message)
        }
    }

    @Test
    fun smallFactories() {
        val outer = V0.m_2()
        val inner = V0.m_2()
        outer.c = inner
        FactoryLambda(outer, 0)()
        // Running kind 0 on outer invokes the linked inner m_2 once and never counts a call on
        // outer itself.
        assertEquals(listOf(0, 1), listOf(outer.calls, inner.calls))
        val slots = FactoryLambda(arrayOf(e6.g_2(), e6.g_2()), 9)() as Array<*>
        // Kind 9 turns an array of two g_2 into an array of two nulls.
        assertEquals(listOf(null, null), slots.toList())
        val value = Any()
        // Kind 17 returns the very object that r_2 was built with.
        assertSame(value, FactoryLambda(x0.r_2(value), 17)())
        val fragment = f0.t_2()
        // Negative kinds are valid too: -1 on a t_2 yields an x6.a_2 whose store is the same
        // object as the fragment's K().e().
        assertSame(fragment.K().e(), (FactoryLambda(fragment, -1)() as x6.a_2).store)
    }
}
