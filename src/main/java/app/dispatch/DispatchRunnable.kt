package app.dispatch

import A3.E_2

import C3.r_2
import C3.u_2

import V0.s_2

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.LocalSocket
import android.os.StrictMode
import android.util.Log

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.common.api.internal.g0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.Gson
import com.google.gson.JsonObject

import io.grpc.Status

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore

import p2.p_2

import r5.V_2
import r5.a0_2
import r5.f0_2
import r5.p0_2

import t5.T_2

/**
 * Runs one of many jobs, chosen by kind; target and payload are cast to the types that kind
 * expects, so a mismatched pair throws ClassCastException only when run. Kinds outside 0 to 28
 * fall to the job-service branch.
 */
class DispatchRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    /**
     * Always uses kind 7, which records the exception as a non-fatal event.
     */
    constructor(crashlytics: I3.r_2, exception: Exception): this(7, crashlytics, exception)

    override fun run() {
        when (kind) {
            0 -> ((target as j4.g_2).d(payload as Typeface))
            1 -> {
                val __provider_ = target as u_2
                val __delegate_ = payload as n4.b_2

                // The check is made before taking the lock; a second call with b already replaced
                // throws here.
                if (__provider_.b !== u_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is swapped out under the lock but called after it, so its callback
                // runs without holding the provider's monitor.
                val __handler_ = kotlin.synchronized(__provider_) {
                    val current = __provider_.a
                    __provider_.a = null
                    __provider_.b = __delegate_
                    current
                }
                __handler_.a(__delegate_)
            }
            2 -> {
                val __lazySet_ = target as r_2
                val elem = payload as n4.b_2

                // While b is null, elements are queued unresolved in a; once b exists, get() is
                // called at once and the result stored. The lock keeps the null check and the add
                // together.
                kotlin.synchronized(__lazySet_) {
                    if (__lazySet_.b == null) {
                        __lazySet_.a.add(elem)
                    } else {
                        __lazySet_.b.add(elem.get())
                    }
                }
            }
            3 -> {
                val __threadConfig_ = target as D3.a_2
                val __task_ = payload as Runnable

                // Both settings apply to the current thread and stay on it after the task returns.
                android.os.Process.setThreadPriority(__threadConfig_.c)
                if (__threadConfig_.d != null) {
                    StrictMode.setThreadPolicy(__threadConfig_.d)
                }

                __task_.run()
            }

            4 -> {
                val __callable_ = target as Callable<*>
                val __future_ = ((payload as K2.i).b as D3.i)

                // Only Exception completes the future with k; an Error thrown by call() escapes
                // run().
                try {
                    __future_.j(__callable_.call())
                } catch (exc: Exception) {
                    __future_.k(exc)
                }
            }

            5 -> {
                val __socket_ = target as E_2
                val __gson_ = __socket_.d as Gson
                val __client_ = payload as LocalSocket

                runCatching {
                    val __iStream_ = __client_.getInputStream()
                    // One runCatching covers the whole loop, so a line with a missing or bad
                    // "message" stops reading the rest of the stream.
                    BufferedReader(InputStreamReader(__iStream_, Charset.forName("UTF-8")), 8192).use { br_ ->
                        var st: String?
                        // each line is a JSON object with a "message" and optional "parameters"
                        while (br_.readLine().also { st = it } != null) {
                            val __is_ = __gson_.fromJson(st, JsonObject::class.java)

                            val payload_message = __is_.get("message").asString;

                            // A missing or unreadable "parameters" value falls back to an empty
                            // array, so the message is still delivered.
                            val parameters__ = runCatching {
                                val token_ = __gson_.fromJson(__is_.get("parameters"), Array<Any>::class.java)
                                token_ ?: arrayOf()
                            }
                            val parameters_ = parameters__.getOrDefault(arrayOf<Any>())
                            (__socket_.c as H1.a_2).a(payload_message, *parameters_)
                        }
                    }
                }.exceptionOrNull()?.printStackTrace()

                // Reached whether reading succeeded or not, because the failure was already caught
                // and printed.
                __client_.close();
            }

            6 -> {
                val __logger_ = target as I3.m_2
                val __t_ = payload as String

                __logger_.c(__t_, false)
            }

            7 -> {
                val __core_ = (target as I3.r_2).g
                // This is the thread running this job, which need not be the thread that threw.
                val __currentThread_ = Thread.currentThread()
                val __timestamp_ = System.currentTimeMillis()
                val __asyncExceptionHandler_ = __core_.n

                // Writing is skipped once the handler's e flag is set; a null handler counts as
                // not set.
                if(__asyncExceptionHandler_ == null || !__asyncExceptionHandler_.e.get()) {
                    // Whole seconds, truncated: 12_345 ms gives 12.
                    val __timestampInSeconds_ = __timestamp_ / 1000
                    val __sessionId_ = __core_.e()

                    // With no open session the exception is dropped after the warning.
                    if (__sessionId_ == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val eventType = "error"
                        val eventMetadata = K3.c_2(__sessionId_, __timestampInSeconds_, Collections.emptyMap<String, String>())
                        val isFatal = false
                        val tag = "FirebaseCrashlytics"
                        val reportWriter = __core_.m

                        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                            Log.v(tag, "Persisting non-fatal event for session $__sessionId_", null)
                        }

                        reportWriter.i(payload as Exception, __currentThread_, eventType, eventMetadata, isFatal)
                    }

                }
            }

            8 -> {
                val __context = target as Context
                __context.startActivity(payload as Intent)

                val __activity: Activity? = __context as? Activity
                __activity?.finish()
            }


            9 -> {
                val __taskRunner_ = target as N0.d_2
                val __control_ = payload as V0.j_2

                // Listeners in j are notified while holding k.
                synchronized(__taskRunner_.k, {
                    (__taskRunner_.j as ArrayList<N0.b_2>).forEach { listener ->
                        listener.c(__control_, false)
                    }
                })
            }

            10 -> (((target as O0.d_2).c) as s_2).u(payload as N0.i, 3)

            11 -> {
                val __session_ = target as P3.c_2

                try {
                    val ___priority = m2.d_2.HIGHEST
                    val transportContext = __session_.h.b as p2.j_2
                    val token_ = transportContext.b(___priority)
                    p_2.a().d.a(token_, 1)
                } catch(e: Exception) {
                    // failures are ignored; the latch is released either way
                }

                (payload as CountDownLatch).countDown()
            }

            12 -> {
                val lst = target as List<S0.a_2>
                val data = payload as T0.e_2
                for (element in lst) {
                    element.a(data.e)
                }
            }

            13 -> {
                val lambda_id = target as kotlin.jvm.functions.Function1<Map<*, *>, Unit>
                lambda_id.invoke(payload as Map<*, *>)
            }

            14 -> (target as b6.n_2).B(payload as c6.d_2)

            15 -> {
                val __client_ = target as d4.i
                G4.u_2.g(__client_.e != null, "SyncEngine not yet initialized")
                val __user_ = payload as c4.e_2
                L1.a_2.f(1, "FirestoreClient", "Credential changed. Current user: %s", __user_.a)

                val __syncEngine_ = __client_.e
                // Compared before overwriting l; for the same user the local reset is skipped but
                // streams may still restart below.
                val __sameUser_ = __syncEngine_.l == __user_
                __syncEngine_.l = __user_
                if (!__sameUser_) {
                    // Every waiter for pending writes fails, and the map is cleared so none is
                    // failed twice.
                    val __pendingWrites_ = __syncEngine_.j as HashMap<*, *>
                    for (__entry_ in __pendingWrites_.entries) {
                        for (__source_ in __entry_.value as List<TaskCompletionSource<*>>) {
                            __source_.setException(b4.i("'waitForPendingWrites' task is cancelled due to User change."))
                        }
                    }
                    __pendingWrites_.clear()

                    val __localStore_ = __syncEngine_.a
                    // Read before a(user) switches users, so the previous user's batches are still
                    // returned.
                    val __previousBatches_ = __localStore_.c.c() as List<*>
                    __localStore_.a(__user_)
                    val __startIndexManager_ = f4.e_2(__localStore_, 0)
                    val __persistence_ = __localStore_.a
                    // The index manager is started before the mutation queue.
                    __persistence_.i("Start IndexManager", __startIndexManager_)
                    __persistence_.i("Start MutationQueue", f4.e_2(__localStore_, 1))
                    val __newBatches_ = __localStore_.c.c() as List<*>

                    // collect the keys touched by the batches of both users
                    var __changedKeys_: T3.d_2 = g4.h_2.c
                    for (__batches_ in Arrays.asList(__previousBatches_, __newBatches_)) {
                        for (__batch_ in __batches_) {
                            for (__mutation_ in (__batch_ as h4.i).d as List<h4.h_2>) {
                                __changedKeys_ = __changedKeys_.f(__mutation_.a)
                            }
                        }
                    }
                    val __changedDocuments_ = __localStore_.f.t(__changedKeys_)
                    __syncEngine_.b(__changedDocuments_)
                }

                val __remoteStore_ = __syncEngine_.b
                // Streams restart only while f is set, whether or not the user changed.
                if (__remoteStore_.f) {
                    L1.a_2.f(1, "RemoteStore", "Restarting streams for new credential.")
                    __remoteStore_.c()
                }
            }
            16 -> {
                val __mutationQueue_ = (target as f4.g_2).c
                val __streamToken_ = payload as com.google.protobuf.ByteString

                // The token is stored before o() runs so that o() sees it.
                __mutationQueue_.f = __streamToken_
                __mutationQueue_.o()
            }
            17 -> {
                val __val = payload as Runnable
                val __sem = target as W0.g_2
                try {
                    __val.run()
                } finally {
                    __sem.a()
                }
            }
            18 -> {
                val __iThis = target as g0_2
                val __lJavaRes = HashMap<String, String?>()
                val __headers = payload as a0_2

                val __headerNames: Set<String> = if (__headers.b == 0) {
                    Collections.emptySet()
                } else {
                    val names = HashSet<String>(__headers.b)
                    for (i in 0 until __headers.b) {
                        // Header names are decoded as ISO-8859-1, one byte per char.
                        names.add(String(__headers.e(i), Charsets.ISO_8859_1))
                    }
                    Collections.unmodifiableSet(names)
                }

                for (name in __headerNames) {
                    // The English locale keeps lowercasing independent of the device locale.
                    if (j4.i.d.contains(name.lowercase(Locale.ENGLISH))) {
                        __lJavaRes[name] = __headers.c(V_2(name, a0_2.d)) as String?
                    }
                }

                // Nothing is logged when no header name matches j4.i.d.
                if (!__lJavaRes.isEmpty()) {
                    val __stream = __iThis.d as j4.b_2
                    L1.a_2.f(1, __stream.javaClass.simpleName, "(%x) Stream received headers: %s", System.identityHashCode(__stream), __lJavaRes)
                }
            }

            19 -> {
                val __iThis = target as g0_2
                val __ret = payload as Status

                // A clean close logs at level 1, any other status at level 2.
                if (__ret.isOk()) {
                    L1.a_2.f(1, (__iThis.d as j4.b_2).javaClass.simpleName, "(%x) Stream closed.", System.identityHashCode((__iThis.d as j4.b_2)))
                } else {
                    L1.a_2.f(2, (__iThis.d as j4.b_2).javaClass.getSimpleName(), "(%x) Stream closed with status: %s.", System.identityHashCode((__iThis.d as j4.b_2)), __ret)
                }

                // The stream must already be started before it is moved to Error.
                G4.u_2.g((__iThis.d as j4.b_2).d(), "Can't handle server close on non-started stream!")
                (__iThis.d as j4.b_2).a(j4.t_2.Error, __ret)
            }

            20 -> {

                val __core_ = target as j4.s_2

                val __reachable_stream = j4.h_2.REACHABLE
                val __platform_event = payload as j4.h_2

                // No restart for REACHABLE when e.a is 2, for UNREACHABLE when e.a is 3, or
                // whenever f is false.
                if (((__platform_event === __reachable_stream && t.e_2.a(__core_.e.a, 2)) || (__platform_event === j4.h_2.UNREACHABLE && t.e_2.a(__core_.e.a, 3))) || !__core_.f) {
                    // nothing to restart
                } else {
                    L1.a_2.f(1, "RemoteStore", "Restarting streams for network reachability change.")
                    __core_.c()
                }
            }

            21 -> {
                val __task_ = target as TaskCompletionSource<Any?>
                val __runnableFuture_ = payload as I3.o_2

                // On failure the task is failed first and the exception is then rethrown wrapped,
                // so the caller of run() sees it too.
                try {
                    __runnableFuture_.call()
                    __task_.setResult(null)
                } catch (exc: Exception) {
                    __task_.setException(exc)
                    throw RuntimeException(exc)
                }
            }

            22 -> {
                val __this__ = target as k4.h_2
                val __commandInvoker_ = payload as Runnable
                __commandInvoker_.run()
                // The permit is released only after the runnable returns normally.
                __this__.a.release()
            }

            23 -> {
                val __this__ = target as k4.n_2
                val __proc_ = payload as j4.a_2

                // g holds the start time in milliseconds, set before the job runs.
                __this__.g = Date().getTime()
                __proc_.run()
            }

            24 -> {
                val __this__ = target as k4.p_2
                val __commandInvoker_ = payload as Runnable
                __commandInvoker_.run()
                (__this__.c as Semaphore).release()
            }


            25 -> {
                val __this__ = target as Process
                // Blocks this thread until the process exits; a() then runs only if b is set.
                __this__.waitFor()

                val __this2__ = payload as w1.o_2
                if(__this2__.b) {
                    __this2__.a()
                }
            }


            26 -> {
                val __this__ = target as r3.p_2
                val __deferred_ = payload as k4.a_2
                val __connection_ = __deferred_.b as Status

                val readHeaders = r5.g0_2.a()

                e4.b_2.h(__connection_, "status")
                val namevalue__ = p0_2(__connection_, null)

                // The connection status must not be OK.
                e4.b_2.c(__connection_, "cannot use OK status: %s", !__connection_.isOk())
                readHeaders.b = namevalue__;

                val __attributes_ = readHeaders.c as r5.b_2
                val __config_ = readHeaders.d as f0_2

                // A fresh object is built from the new status plus the attributes and config of
                // the instance from a().
                val __headers_to__ = r5.g0_2(namevalue__, __attributes_, __config_)

                val __tcp_ = __this__.b as r5.d_2
                __tcp_.z(__headers_to__)
            }

            27 -> {
                val __this__ = target as r3.p_2
                val __deferred_ = payload as k4.a_2

                val namevalue__ = __deferred_.b as p0_2
                val __attributes_ = __deferred_.c as r5.b_2
                val __config_ = __deferred_.d as f0_2

                val __headersTo_ = r5.g0_2(namevalue__, __attributes_, __config_)

                val __tcp_ = __this__.b as r5.d_2
                __tcp_.z(__headersTo_)
            }


            28 -> {
                val __this__ = target as r3.p_2

                val readHeaders = r5.g0_2.a()

                val extraMsg = __this__.c as T_2

                val emt = "Unable to resolve host " + extraMsg.i;

                // The status text names the host from i, and the IOException is attached as its
                // cause.
                val status__ =  Status.UNAVAILABLE.withDescription(emt).withCause(payload as IOException)
                val namevalue__ = p0_2(status__, null)

                e4.b_2.c(status__, "cannot use OK status: %s", !status__.isOk())
                readHeaders.b = namevalue__;

                val __attributes_ = readHeaders.c as r5.b_2
                val __config_ = readHeaders.d as f0_2

                val __http_ = __this__.b as r5.d_2

                val library____ = r5.g0_2(namevalue__, __attributes_, __config_)
                __http_.z(library____)
            }

            else -> (target as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
        }
    }
}
