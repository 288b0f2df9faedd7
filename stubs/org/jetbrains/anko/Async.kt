/*
 * Stand-in for Anko commons (org.jetbrains.anko:anko-commons, not served by Maven Central): doAsync
 * runs a task on a background thread pool and returns its Future; inside it, uiThread runs a block
 * on the main looper with the receiver of doAsync, as long as that receiver is still alive (only a
 * weak reference to it is kept).
 */
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

/** Runs [f] on the main looper with the receiver of doAsync; false if that receiver is gone. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(ref)
    } else {
        mainHandler.post { f(ref) }
    }
    return true
}

/**
 * Runs [task] on a background thread; what it throws goes to [exceptionHandler] (by default, the
 * log) and makes the Future fail.
 */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = logException,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit<Unit> {
        try {
            context.task()
        } catch (t: Throwable) {
            exceptionHandler?.invoke(t)
            // This stub rethrows, so the Future fails; Anko instead swallows the error, and its
            // Future completes normally.
            throw t
        }
    }
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

private val logException: (Throwable) -> Unit = { Log.e("Anko", "doAsync task failed", it) }

private val backgroundExecutor: ExecutorService by lazy {
    Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "anko-async").apply { isDaemon = true }
    }
}
