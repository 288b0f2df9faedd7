/*
 * Records, per key, when a fetch was last allowed and allows another only after the timeout has
 * passed. reset forgets a key so its next check passes.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util

import android.os.SystemClock
import androidx.collection.ArrayMap
import java.util.concurrent.TimeUnit

/**
 * Utility class that decides whether we should fetch some data or not.
 */
class RateLimiter<KEY>(duration: Int, timeUnit: TimeUnit) {
    private val timestamps = ArrayMap<KEY, Long>()
    private val timeout: Long = timeUnit.toMillis(duration.toLong())

    @Synchronized
    fun shouldFetch(key: KEY): Boolean {
        val lastFetched = timestamps[key]
        val now: Long = now()
        if (lastFetched == null) {
            timestamps[key] = now
            return true
        }
        // The check is strictly greater than. With a 10-minute limiter (600000 ms), a check
        // exactly 600000 ms after the stored time still returns false. The stored time moves only
        // when true is returned.
        return if (now - lastFetched > timeout) {
            timestamps[key] = now
            true
        } else false
    }

    private fun now(): Long {
        return SystemClock.uptimeMillis()
    }

    @Synchronized
    fun reset(key: KEY) {
        timestamps.remove(key)
    }
}
