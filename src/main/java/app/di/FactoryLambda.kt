/*
 * Packs many small object builders into one no-argument function, picking the branch by kind and
 * casting payload to the type that branch needs. A payload that does not match its kind throws
 * ClassCastException, and any kind above 17 or below 0 goes to createViewModelOwner. Most branches
 * look up one unqualified definition in Koin, either from the root scope or from a component's own
 * scope. Other branches build a SQLiteOpenHelper or size an empty array. collectRoots lists
 * classpath roots, and for each jar it reads the zip central directory through openZip, so the
 * result mixes plain directory roots with zip-backed ones.
 */
package app.di

import D0.d_2
import D0.g_2
import D0.h_2

import V0.m_2

import android.database.sqlite.SQLiteOpenHelper

import com.dtunnel.framework.service.DtFirebaseMessagingService
import com.dtunnel.framework.service.network_monitor.NetworkMonitor
import com.dtunnel.framework.worker.FcmTokenSyncWorker
import com.dtunnel.framework.worker.MonthlyFcmTokenSyncWorker
import com.dtunnel.presentation.ui.WebViewActivity

import config.ConfigRepository

import f0.t_2

import g3.D_2

import host.ServiceHost

import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections

import logging.LogRepository

import messaging.MessageHandler
import messaging.TokenSyncClient

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.buffer

import org.koin.core.annotation.KoinInternalApi

import s6.N_2

import settings.SettingsRepository

import state.SettingsClient
import state.StateRepository

import stats.StatsRepository

import token.FcmTokenRepository

import webview.WebViewViewModel

import x0.r_2

@OptIn(KoinInternalApi::class)
class FactoryLambda(
    val payload: Any,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> callInner(payload)
        1 -> createOpenHelper(payload)
        2 -> resolveStateRepository(payload)
        3 -> resolveConfigRepository(payload)
        4 -> resolveLogRepository(payload)
        5 -> resolveSettingsRepository(payload)
        6 -> resolveStatsRepository(payload)
        7 -> resolveNetworkMonitor(payload)
        8 -> resolveMessageHandler(payload)
        9 -> createStateArray(payload)
        10 -> resolveServiceMessageHandler(payload)
        11 -> resolveClientTokenRepository(payload)
        12 -> resolveSyncWorkerTokenRepository(payload)
        13 -> resolveMonthlyWorkerTokenRepository(payload)
        14 -> resolveWebViewModel(payload)
        15 -> resolveClientSettingsRepository(payload)
        16 -> collectRoots(payload)
        17 -> callProvider(payload)
        else -> createViewModelOwner(payload)
    }

    /**
     * Casts the payload and then its c field to m_2 and calls h() on the inner one. It returns
     * Unit, so this branch never yields null.
     */
    private fun callInner(value: Any): Any {
        ((value as m_2).c as m_2).h()
        return Unit
    }

    /**
     * When a name is set and params.d is true, the name becomes an absolute path under params.a's
     * noBackupFilesDir. For example, "app.db" becomes "<noBackupFilesDir>/app.db". Otherwise
     * params.b is passed unchanged, including null.
     */
    private fun createOpenHelper(value: Any): Any {
        val params = value as h_2
        val openHelper: SQLiteOpenHelper
        val name = params.b
        if (name != null && params.d) {
            val file = File(params.a.noBackupFilesDir, params.b)
            val absolutePath = file.absolutePath
            openHelper = g_2(
                params.a, absolutePath,
                d_2(), params.c, params.e
            )
        } else {
            openHelper = g_2(
                params.a, params.b,
                d_2(), params.c, params.e
            )
        }
        // The write-ahead logging flag from params.j is applied before the helper is returned. The
        // caller therefore receives it already configured.
        openHelper.setWriteAheadLoggingEnabled(params.j)
        return openHelper
    }

    /**
     * Each resolve branch from here through resolveMessageHandler does the same lookup: the root
     * scope, no qualifier and no parameters. Only the receiver cast and the requested class
     * differ. A missing definition fails inside Koin, not here.
     */
    private fun resolveStateRepository(value: Any): Any {
        return (value as ServiceHost).getKoin().scopeRegistry.rootScope
            .get(StateRepository::class, null, null)
    }

    private fun resolveConfigRepository(value: Any): Any {
        return (value as ServiceHost).getKoin().scopeRegistry.rootScope
            .get(ConfigRepository::class, null, null)
    }

    private fun resolveLogRepository(value: Any): Any {
        return (value as ServiceHost).getKoin().scopeRegistry.rootScope
            .get(LogRepository::class, null, null)
    }

    private fun resolveSettingsRepository(value: Any): Any {
        return (value as ServiceHost).getKoin().scopeRegistry.rootScope
            .get(SettingsRepository::class, null, null)
    }

    private fun resolveStatsRepository(value: Any): Any {
        return (value as ServiceHost).getKoin().scopeRegistry.rootScope
            .get(StatsRepository::class, null, null)
    }

    private fun resolveNetworkMonitor(value: Any): Any {
        return (value as ServiceHost).getKoin().scopeRegistry.rootScope
            .get(NetworkMonitor::class, null, null)
    }

    private fun resolveMessageHandler(value: Any): Any {
        return (value as ServiceHost).getKoin().scopeRegistry.rootScope
            .get(MessageHandler::class, null, null)
    }

    /**
     * Only the length of the incoming array is read. For 3 elements, the result is an array of 3
     * nulls.
     */
    private fun createStateArray(value: Any): Array<R0.c_2?> {
        val size = (value as Array<e6.g_2>).size
        return arrayOfNulls<R0.c_2>(size)
    }

    /**
     * Resolves from the service's own scope instead of the root scope. This lets definitions
     * scoped to that service be found.
     */
    private fun resolveServiceMessageHandler(value: Any): Any {
        return (value as DtFirebaseMessagingService).scope
            .get(MessageHandler::class, null, null)
    }

    /**
     * The same FcmTokenRepository root-scope lookup is reached from three receiver types: this
     * client and the two workers below.
     */
    private fun resolveClientTokenRepository(value: Any): Any {
        return (value as TokenSyncClient).getKoin().scopeRegistry.rootScope
            .get(FcmTokenRepository::class, null, null)
    }

    private fun resolveSyncWorkerTokenRepository(value: Any): Any {
        return (value as FcmTokenSyncWorker).getKoin().scopeRegistry.rootScope
            .get(FcmTokenRepository::class, null, null)
    }

    private fun resolveMonthlyWorkerTokenRepository(value: Any): Any {
        return (value as MonthlyFcmTokenSyncWorker).getKoin().scopeRegistry.rootScope
            .get(FcmTokenRepository::class, null, null)
    }

    /**
     * Hands the activity and the WebViewViewModel class to e1.b_2.j with both remaining arguments
     * null. It returns whatever that call produces.
     */
    private fun resolveWebViewModel(value: Any): Any {
        val viewModelClass = WebViewViewModel::class
        return e1.b_2.j(value as WebViewActivity, null, viewModelClass, null)
    }

    private fun resolveClientSettingsRepository(value: Any): Any {
        return (value as SettingsClient).getKoin().scopeRegistry.rootScope
            .get(SettingsRepository::class, null, null)
    }

    // Collects the class loader's directory roots and the roots of its jar files
    private fun collectRoots(value: Any): Any {
        val params = value as t6.e_2
        val classLoader = params.c
        // An empty resource name lists the URL of each classpath root. Only those with the file
        // protocol are kept, as a pair of params.d and the okio path. Any other protocol is
        // dropped.
        val resources = classLoader.getResources("")
        val list = Collections.list(resources)
        val systemFileSystem = params.d
        val fileRoots = ArrayList<Pair<Any, Path>>()
        for (url in list) {
            val root = if (url.protocol == "file") {
                val file = File(url.toURI()).toOkioPath()
                Pair(systemFileSystem, file)
            } else {
                null
            }
            if (root != null) {
                fileRoots.add(root)
            }
        }

        // Each jar that has a manifest yields one zip-backed root. For
        // "jar:file:/x/lib.jar!/META-INF/MANIFEST.MF", substring(4, index of "!") gives
        // "file:/x/lib.jar". A jar URL without "!" is skipped.
        val manifests = classLoader.getResources("META-INF/MANIFEST.MF")
        val manifestList = Collections.list(manifests)
        val jarRoots = ArrayList<Pair<Any, Path>>()
        for (url in manifestList) {
            val str = url.toString()
            var root: Pair<Any, Path>? = null
            if (str.startsWith("jar:file:", false)) {
                val i = str.lastIndexOf("!")
                if (i != -1) {
                    val spec = str.substring(4, i)
                    val data = URI.create(spec)
                    val zipPath = File(data).toOkioPath()
                    val zip = openZip(zipPath, systemFileSystem)
                    root = Pair(zip, t6.e_2.f)
                }
            }
            if (root != null) {
                jarRoots.add(root)
            }
        }
        // Directory roots come first, then jar roots. Within each group, the order returned by
        // getResources is kept.
        return fileRoots + jarRoots
    }

    /**
     * Finds the end record, lets a zip64 locator override its counts, then reads the central
     * directory. The result is an N_2 built from the path, file system and filtered entries. The
     * handle is closed on both the success and failure paths.
     */
    private fun openZip(zipPath: Path, fileSystem: FileSystem): N_2 {
        val fileHandle = fileSystem.openReadOnly(zipPath)
        try {
            // For a 100-byte file, the scan starts at 78 and may go down to max(78 − 65536, 0) =
            // 0. A file shorter than 22 bytes is rejected at once.
            var scanOffset = fileHandle.size() - 22
            if (scanOffset < 0L) {
                throw IOException("not a zip: size=" + fileHandle.size())
            }
            val stopOffset = Math.max(scanOffset - 65536L, 0L)
            var record: p0.e_2
            var commentByteCount: Int
            // Scan backwards for the end of central directory record
            while (true) {
                val source = fileHandle.source(scanOffset).buffer()
                try {
                    // Each 16-bit field is masked with 0xffff so it reads as unsigned. For
                    // example, a stored short of -1 becomes 65535.
                    if (source.readIntLe() == 101010256) {
                        val diskNumber = source.readShortLe().toInt() and 0xffff
                        val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                        val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                        // The entry count on this disk must equal the total count, and both disk
                        // numbers must be zero. Anything else is rejected as spanned.
                        if (entryCount != (source.readShortLe().toInt() and 0xffff).toLong() ||
                            diskNumber != 0 || diskWithCentralDir != 0
                        ) {
                            throw IOException("unsupported zip: spanned")
                        }
                        source.skip(4L)
                        val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                        commentByteCount = source.readShortLe().toInt() and 0xffff
                        record = p0.e_2(commentByteCount, entryCount, centralDirectoryOffset)
                        // The comment is read and discarded. Only its length is kept in the
                        // record.
                        source.readUtf8(commentByteCount.toLong())
                        break
                    }
                } finally {
                    source.close()
                }
                // On a mismatch, the scan moves one byte earlier and opens a fresh source at the
                // new offset.
                scanOffset -= 1L
                if (scanOffset < stopOffset) {
                    throw IOException("not a zip: end of central directory signature not found")
                }
            }

            // A zip64 locator right before the record replaces its counts and offsets
            val locatorOffset = scanOffset - 20
            // The locator is only examined when its offset is positive. A match must report disk 0
            // and a disk total of 1 before the zip64 record is read.
            if (locatorOffset > 0L) {
                fileHandle.source(locatorOffset).buffer().use { locator ->
                    if (locator.readIntLe() == 117853008) {
                        val diskWithCentralDir = locator.readIntLe()
                        val zip64RecordOffset = locator.readLongLe()
                        if (locator.readIntLe() != 1 || diskWithCentralDir != 0) {
                            throw IOException("unsupported zip: spanned")
                        }
                        fileHandle.source(zip64RecordOffset).buffer().use { zip64Record ->
                            val signature = zip64Record.readIntLe()
                            if (signature != 101075792) {
                                throw IOException(
                                    "bad zip: expected " + t6.b_2.c(101075792) +
                                        " but was " + t6.b_2.c(signature)
                                )
                            }
                            // In the zip64 record, disk numbers are 32-bit and entry counts are
                            // 64-bit, so no masking is needed.
                            zip64Record.skip(12L)
                            val diskNumber = zip64Record.readIntLe()
                            val diskWithCentralDirStart = zip64Record.readIntLe()
                            val entryCount = zip64Record.readLongLe()
                            if (entryCount != zip64Record.readLongLe() ||
                                diskNumber != 0 || diskWithCentralDirStart != 0
                            ) {
                                throw IOException("unsupported zip: spanned")
                            }
                            zip64Record.skip(8L)
                            val centralDirectoryOffset = zip64Record.readLongLe()
                            // The comment length carries over from the classic record. Only the
                            // count and the offset are replaced.
                            record = p0.e_2(commentByteCount, entryCount, centralDirectoryOffset)
                        }
                    }
                }
            }

            val entries = ArrayList<t6.f_2>()
            fileHandle.source(record.b).buffer().use { source ->
                val entryCount = record.a
                // Entries are read one after another from the central directory start. An entry
                // that fails D_2.a is still consumed, but it is not kept.
                for (index in 0L until entryCount) {
                    val entry = t6.b_2.d(source)
                    // A local header offset at or past the central directory offset fails the
                    // whole archive.
                    if (entry.h >= record.b) {
                        throw IOException("bad zip: local file header offset >= central directory offset")
                    }
                    if (D_2.a(entry.a)) {
                        entries.add(entry)
                    }
                }
            }
            val zip = N_2(zipPath, fileSystem, t6.b_2.b(entries))
            // Once the zip object exists, a failure while closing is ignored so the result is
            // still returned.
            try {
                fileHandle.close()
            } catch (ignored: Throwable) {
            }
            return zip
        } catch (e: Throwable) {
            // On failure, any close error is attached to the original exception as suppressed, and
            // the original is rethrown.
            try {
                fileHandle.close()
            } catch (closeError: Throwable) {
                e.addSuppressed(closeError)
            }
            throw e
        }
    }

    private fun callProvider(value: Any): Any {
        val provider = value as r_2
        // Returns provider.b() unchanged.
        return provider.b()
    }

    private fun createViewModelOwner(value: Any): Any {
        // Takes the store from K().e() on the payload and wraps it in x6.a_2.
        val store = (value as t_2).K().e()
        return x6.a_2(store)
    }
}
