/*
 * Holds two executors: diskIO runs tasks one at a time on a single thread, and networkIO runs up
 * to three tasks at once.
 */
package app.di

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

open class AppExecutors private constructor(
    val diskIO: Executor,
    val networkIO: Executor
) {

    constructor() : this(
        Executors.newSingleThreadExecutor(),
        Executors.newFixedThreadPool(3)
    ) {
        // a main-looper Handler is created but not kept
        Handler(Looper.getMainLooper())
    }
}
