// Stand-in for a task that is completed with a result or an exception.
package com.google.android.gms.tasks

import java.util.concurrent.CompletableFuture

class TaskCompletionSource<T> : CompletableFuture<T>() {
    /**
     * Completing twice returns false here; Play services throws IllegalStateException.
     */
    fun setResult(r: T) = complete(r)

    fun setException(e: Exception) = completeExceptionally(e)
}
