// Stand-in for the part of anko-commons (org.jetbrains.anko) that the app calls: doAsync on a real
// background pool, and runOnUiThread on the main looper. anko-commons is not served here.
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>

internal object BackgroundExecutor {
    val executor: ExecutorService = Executors.newCachedThreadPool()
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

private val crashLogger = { throwable: Throwable -> Log.e("anko", "doAsync task failed", throwable); Unit }

fun <T> T.doAsync(exceptionHandler: ((Throwable) -> Unit)? = crashLogger, task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext<T>()
    return BackgroundExecutor.executor.submit<Unit> {
        try {
            context.task()
        } catch (t: Throwable) {
            exceptionHandler?.invoke(t) ?: throw t
        }
    }
}

fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() === Looper.myLooper()) f() else mainHandler.post { f() }
}
