/*
 * Runs one of many small actions, picked by an integer kind, and casts target and payload to the
 * types that kind expects. The actions deliver values to callbacks or listeners, run a task under
 * thread settings or with a permit released afterwards, read JSON lines from a local socket,
 * record a non-fatal exception, and react to credential, header, close and reachability events on
 * streams. Other kinds build a name-resolution result for a listener. Nothing is shared between
 * kinds, since each instance carries its own target and payload, and a mismatched pair fails with
 * ClassCastException only when run executes. Any kind that no branch matches finishes the
 * scheduled job without rescheduling it.
 */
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
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.base.Preconditions
import com.google.gson.Gson
import com.google.gson.JsonObject

import io.grpc.Attributes
import io.grpc.Status

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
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
 * The caller must pair target and payload with the types that kind's branch casts to, because
 * nothing checks the pairing before run.
 */
class DispatchRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    /**
     * Fixes the kind at 7, so the exception is recorded as a non-fatal event through the given
     * object when run executes.
     */
    constructor(crashlytics: I3.r_2, exception: Exception): this(7, crashlytics, exception)

    override fun run() {
        when (kind) {
            0 -> (target as j4.g_2).d(payload as Typeface)
            1 -> {
                val provider = target as u_2
                val delegate = payload as n4.b_2

                // The sentinel check happens before the lock: provide proceeds only while b still
                // holds u_2.d, and once b has been replaced any later call throws.
                if (provider.b !== u_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Under the provider's monitor, the pending handler in a is taken and cleared and
                // the delegate is stored in b, so code locking the same object sees either the old
                // pair or the new one.
                val handler = synchronized(provider) {
                    val current = provider.a
                    provider.a = null
                    provider.b = delegate
                    current
                }
                // The handler is invoked after the lock is released, with the same delegate that
                // was just stored.
                handler.a(delegate)
            }
            2 -> {
                val lazySet = target as r_2
                val elem = payload as n4.b_2

                // While b is null, elements are queued in a unchanged; once b exists, get() is
                // called and its result goes straight into b. The lock keeps a switch of b from
                // racing with an add.
                synchronized(lazySet) {
                    if (lazySet.b == null) {
                        lazySet.a.add(elem)
                    } else {
                        lazySet.b.add(elem.get())
                    }
                }
            }
            3 -> {
                val threadConfig = target as D3.a_2
                val task = payload as Runnable

                // Priority and StrictMode policy apply to the current thread, so they are set
                // before the task runs and stay in effect after it returns.
                android.os.Process.setThreadPriority(threadConfig.c)
                if (threadConfig.d != null) {
                    StrictMode.setThreadPolicy(threadConfig.d)
                }

                task.run()
            }

            4 -> {
                val callable = target as Callable<*>
                val future = (payload as K2.i).b as D3.i

                // Whatever call() returns is passed to j, and any Exception it throws is passed to
                // k; Errors are not caught here.
                try {
                    future.j(callable.call())
                } catch (exc: Exception) {
                    future.k(exc)
                }
            }

            5 -> {
                val server = target as E_2
                val gson = server.d as Gson
                val client = payload as LocalSocket

                // Any failure while reading or parsing ends the loop and prints its stack trace,
                // and the close below still runs afterwards.
                runCatching {
                    val inputStream = client.getInputStream()
                    BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE).use { reader ->
                        var line: String?
                        // each line is a JSON object with a "message" and optional "parameters"
                        while (reader.readLine().also { line = it } != null) {
                            // A line that is not a JSON object, or that lacks message, throws and
                            // stops processing of all remaining lines.
                            val json = gson.fromJson(line, JsonObject::class.java)

                            val message = json.get("message").asString

                            // Parameters are parsed separately, so a missing or malformed
                            // parameters field yields an empty array instead of dropping the
                            // message; for example {"message":"x"} calls a("x") with no extra
                            // arguments.
                            val parsedParameters = runCatching {
                                val parsed = gson.fromJson(json.get("parameters"), Array<Any>::class.java)
                                parsed ?: arrayOf()
                            }
                            val parameters = parsedParameters.getOrDefault(arrayOf<Any>())
                            (server.c as H1.a_2).a(message, *parameters)
                        }
                    }
                }.exceptionOrNull()?.printStackTrace()

                // Close sits outside runCatching, so it runs whether or not reading failed, but an
                // exception from close itself escapes run.
                client.close()
            }

            6 -> {
                val logger = target as I3.m_2
                val text = payload as String

                logger.c(text, false)
            }

            7 -> {
                // The event is skipped when the handler n exists and its e flag is set; otherwise
                // it is written only if a session id is open.
                val core = (target as I3.r_2).g
                val currentThread = Thread.currentThread()
                val timestamp = System.currentTimeMillis()
                val exceptionHandler = core.n

                if(exceptionHandler == null || !exceptionHandler.e.get()) {
                    // Milliseconds are truncated to whole seconds, so 12345678 becomes 12345.
                    val timestampInSeconds = timestamp / 1000
                    val sessionId = core.e()

                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val eventType = "error"
                        // The metadata carries the session id, the timestamp in seconds and an
                        // empty string map.
                        val eventMetadata = K3.c_2(sessionId, timestampInSeconds, Collections.emptyMap<String, String>())
                        val isFatal = false
                        val tag = "FirebaseCrashlytics"
                        val reportWriter = core.m

                        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                            Log.v(tag, "Persisting non-fatal event for session $sessionId", null)
                        }

                        // The event is written as an error with isFatal false, tagged with the
                        // thread running this runnable rather than the thread that threw.
                        reportWriter.i(payload as Exception, currentThread, eventType, eventMetadata, isFatal)
                    }

                }
            }

            8 -> {
                val context = target as Context
                // The activity is started first, and if the context is itself an Activity it then
                // finishes; any other context is left as it is.
                context.startActivity(payload as Intent)

                val activity: Activity? = context as? Activity
                activity?.finish()
            }


            9 -> {
                val taskRunner = target as N0.d_2
                val control = payload as V0.j_2

                // Listeners in j are notified while holding k, so changes to j guarded by the same
                // lock can't interleave; each listener gets the control with false.
                synchronized(taskRunner.k) {
                    (taskRunner.j as ArrayList<N0.b_2>).forEach { listener ->
                        listener.c(control, false)
                    }
                }
            }

            10 -> ((target as O0.d_2).c as s_2).u(payload as N0.i, 3)

            11 -> {
                val session = target as P3.c_2

                try {
                    // The transport context is rebuilt with HIGHEST priority and then scheduled
                    // with the argument 1.
                    val priority = m2.d_2.HIGHEST
                    val transportContext = session.h.b as p2.j_2
                    val prioritizedContext = transportContext.b(priority)
                    p_2.a().d.a(prioritizedContext, 1)
                } catch(e: Exception) {
                    // failures are ignored; the latch is released either way
                }

                (payload as CountDownLatch).countDown()
            }

            12 -> {
                val listeners = target as List<S0.a_2>
                val data = payload as T0.e_2
                // Each listener receives the same e value from the payload, in list order, and an
                // empty list does nothing.
                for (element in listeners) {
                    element.a(data.e)
                }
            }

            13 -> {
                val callback = target as (Map<*, *>) -> Unit
                callback.invoke(payload as Map<*, *>)
            }

            14 -> (target as b6.n_2).B(payload as c6.d_2)

            15 -> {
                val client = target as d4.i
                // The precondition on e runs first, so a credential change that arrives before the
                // sync engine exists fails with this message.
                G4.u_2.g(client.e != null, "SyncEngine not yet initialized")
                val user = payload as c4.e_2
                L1.a_2.f(1, "FirestoreClient", "Credential changed. Current user: %s", user.a)

                val syncEngine = client.e
                // Equality is checked before l is overwritten, so for the same user the value is
                // only stored and the reset is skipped.
                val sameUser = syncEngine.l == user
                syncEngine.l = user
                if (!sameUser) {
                    val pendingWrites = syncEngine.j as HashMap<*, *>
                    // Every pending waitForPendingWrites task is failed and the map emptied,
                    // because those writes were queued under the previous user.
                    for (entry in pendingWrites.entries) {
                        for (source in entry.value as List<TaskCompletionSource<*>>) {
                            source.setException(b4.i("'waitForPendingWrites' task is cancelled due to User change."))
                        }
                    }
                    pendingWrites.clear()

                    val localStore = syncEngine.a
                    // Batches are read before and after the local store switches to the new user,
                    // so keys from both users' queues are collected.
                    val previousBatches = localStore.c.c() as List<*>
                    localStore.a(user)
                    // Both start steps run through the persistence's i call under their labels,
                    // and the index manager starts before the mutation queue.
                    val startIndexManager = f4.e_2(localStore, 0)
                    val persistence = localStore.a
                    persistence.i("Start IndexManager", startIndexManager)
                    persistence.i("Start MutationQueue", f4.e_2(localStore, 1))
                    val newBatches = localStore.c.c() as List<*>

                    // collect the keys touched by the batches of both users
                    var changedKeys: T3.d_2 = g4.h_2.c
                    for (batches in Arrays.asList(previousBatches, newBatches)) {
                        for (batch in batches) {
                            for (mutation in (batch as h4.i).d as List<h4.h_2>) {
                                changedKeys = changedKeys.f(mutation.a)
                            }
                        }
                    }
                    // Documents for every collected key are looked up with t and handed to the
                    // sync engine's b.
                    val changedDocuments = localStore.f.t(changedKeys)
                    syncEngine.b(changedDocuments)
                }

                val remoteStore = syncEngine.b
                // Streams restart only when f is set, and this check runs whether or not the user
                // changed.
                if (remoteStore.f) {
                    L1.a_2.f(1, "RemoteStore", "Restarting streams for new credential.")
                    remoteStore.c()
                }
            }
            16 -> {
                val mutationQueue = (target as f4.g_2).c
                val streamToken = payload as com.google.protobuf.ByteString

                // The token is stored before o is called, so o sees the new value.
                mutationQueue.f = streamToken
                mutationQueue.o()
            }
            17 -> {
                val task = payload as Runnable
                val permit = target as W0.g_2
                // finally makes sure a is called even when the task throws, while the exception
                // still propagates.
                try {
                    task.run()
                } finally {
                    permit.a()
                }
            }
            18 -> {
                val observer = target as j4.StreamObserver
                val loggedHeaders = HashMap<String, String?>()
                val headers = payload as a0_2

                // A header count of zero gives an empty set with no allocation; otherwise each
                // name at index 0 until b is decoded from bytes as ISO-8859-1.
                val headerNames: Set<String> = if (headers.b == 0) {
                    Collections.emptySet()
                } else {
                    val names = HashSet<String>(headers.b)
                    for (i in 0 until headers.b) {
                        names.add(String(headers.e(i), Charsets.ISO_8859_1))
                    }
                    Collections.unmodifiableSet(names)
                }

                for (name in headerNames) {
                    // Names are lowercased with the English locale before the lookup in j4.i.d, so
                    // case does not matter, but the map keeps the name in its original case.
                    if (j4.i.d.contains(name.lowercase(Locale.ENGLISH))) {
                        loggedHeaders[name] = headers.c(V_2(name, a0_2.d)) as String?
                    }
                }

                // Logs at level 1 only when at least one listed header was present, tagged with
                // the stream's class name and its identity hash in hex.
                if (!loggedHeaders.isEmpty()) {
                    val stream = observer.stream as j4.b_2
                    L1.a_2.f(1, stream.javaClass.simpleName, "(%x) Stream received headers: %s", System.identityHashCode(stream), loggedHeaders)
                }
            }

            19 -> {
                val observer = target as j4.StreamObserver
                val status = payload as Status

                // An OK status logs the close at level 1, and any other status logs at level 2
                // with the status included.
                if (status.isOk()) {
                    L1.a_2.f(1, (observer.stream as j4.b_2).javaClass.simpleName, "(%x) Stream closed.", System.identityHashCode(observer.stream as j4.b_2))
                } else {
                    L1.a_2.f(2, (observer.stream as j4.b_2).javaClass.simpleName, "(%x) Stream closed with status: %s.", System.identityHashCode(observer.stream as j4.b_2), status)
                }

                // The stream must report started through d; otherwise the precondition fails
                // before a is called with Error and the status.
                G4.u_2.g((observer.stream as j4.b_2).d(), "Can't handle server close on non-started stream!")
                (observer.stream as j4.b_2).a(j4.t_2.Error, status)
            }

            20 -> {

                val remoteStore = target as j4.s_2

                val reachable = j4.h_2.REACHABLE
                val event = payload as j4.h_2

                // Nothing restarts when REACHABLE arrives and t.e_2.a(remoteStore.e.a, 2) holds,
                // when UNREACHABLE arrives and the same check with 3 holds, or when f is false;
                // every other combination restarts streams.
                if (((event === reachable && t.e_2.a(remoteStore.e.a, 2)) || (event === j4.h_2.UNREACHABLE && t.e_2.a(remoteStore.e.a, 3))) || !remoteStore.f) {
                    // nothing to restart
                } else {
                    L1.a_2.f(1, "RemoteStore", "Restarting streams for network reachability change.")
                    remoteStore.c()
                }
            }

            21 -> {
                val task = target as TaskCompletionSource<Any?>
                val job = payload as I3.o_2

                try {
                    // On success the task completes with null; on failure the task gets the
                    // exception, which is also rethrown wrapped so the executing thread sees it.
                    job.call()
                    task.setResult(null)
                } catch (exc: Exception) {
                    task.setException(exc)
                    throw RuntimeException(exc)
                }
            }

            22 -> {
                val holder = target as k4.h_2
                val command = payload as Runnable
                command.run()
                // The semaphore in a is released only after command returns, so the next waiter
                // proceeds once this command has run.
                holder.a.release()
            }

            23 -> {
                val holder = target as k4.n_2
                val job = payload as j4.a_2

                // g records the start time in epoch milliseconds just before the job runs.
                holder.g = Date().getTime()
                job.run()
            }

            24 -> {
                val holder = target as k4.p_2
                val command = payload as Runnable
                command.run()
                (holder.c as Semaphore).release()
            }


            25 -> {
                val process = target as Process
                // Blocks the running thread until the process exits, then calls a only if the
                // watcher's b flag is set.
                process.waitFor()

                val watcher = payload as w1.o_2
                if(watcher.b) {
                    watcher.a()
                }
            }


            26 -> {
                val resolveTask = target as r3.p_2
                val parts = payload as k4.a_2
                val status = parts.b as Status

                // A fresh builder from g0_2.a supplies the attributes in c and the service config
                // in d, and only its b is replaced with the error.
                val resultBuilder = r5.g0_2.a()

                Preconditions.checkNotNull(status, "status")
                val addressesOrError = p0_2(status, null)

                // An OK status is rejected with IllegalArgumentException, because this path
                // reports the payload's status as an error result.
                Preconditions.checkArgument(!status.isOk(), "cannot use OK status: %s", status)
                resultBuilder.b = addressesOrError

                val attributes = resultBuilder.c as Attributes
                val serviceConfig = resultBuilder.d as f0_2

                // The result combines that error with the builder defaults and is delivered to the
                // listener through z.
                val resolutionResult = r5.g0_2(addressesOrError, attributes, serviceConfig)

                val listener = resolveTask.b as r5.d_2
                listener.z(resolutionResult)
            }

            27 -> {
                val resolveTask = target as r3.p_2
                val parts = payload as k4.a_2

                // All three parts come from the payload as given, unlike the error branches, which
                // take attributes and config from a fresh builder.
                val addressesOrError = parts.b as p0_2
                val attributes = parts.c as Attributes
                val serviceConfig = parts.d as f0_2

                val resolutionResult = r5.g0_2(addressesOrError, attributes, serviceConfig)

                val listener = resolveTask.b as r5.d_2
                listener.z(resolutionResult)
            }


            28 -> {
                val resolveTask = target as r3.p_2

                val resultBuilder = r5.g0_2.a()

                val resolver = resolveTask.c as T_2

                // For example, a resolver.i of "db" gives the description "Unable to resolve host
                // db".
                val description = "Unable to resolve host " + resolver.i

                // UNAVAILABLE carries the host description and the IOException as its cause, so
                // the listener can see why resolution failed.
                val status = Status.UNAVAILABLE.withDescription(description).withCause(payload as IOException)
                val addressesOrError = p0_2(status, null)

                Preconditions.checkArgument(!status.isOk(), "cannot use OK status: %s", status)
                resultBuilder.b = addressesOrError

                val attributes = resultBuilder.c as Attributes
                val serviceConfig = resultBuilder.d as f0_2

                val listener = resolveTask.b as r5.d_2

                val resolutionResult = r5.g0_2(addressesOrError, attributes, serviceConfig)
                // The listener receives an error result, not addresses, so it never sees a partial
                // success from a failed lookup.
                listener.z(resolutionResult)
            }

            else -> (target as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
        }
    }
}
