package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util

import kotlin.properties.Delegates

/**
 * Process-wide counter holder built with double-checked locking.
 */
class ProcessingStatus private constructor() {

    companion object {
        // Singleton instance
        @Volatile
        private var instance: ProcessingStatus? = null
        // to synchronise singleton
        fun getInstance(): ProcessingStatus = instance ?: synchronized(this) {
            // The second null check inside the lock stops two threads from each creating an
            // instance.
            instance ?: ProcessingStatus().also { instance = it }
        }
    }

    /**
     * This only clears the static reference, so the next getInstance starts at 0 with no callback.
     */
    fun destroy() {
       instance = null
    }

    // Internal counter, Change call back.
    var onCounterChanged: ((Int, Int) -> Unit)? = null
    /**
     * Fires on every assignment, even when the value does not change.
     */
    var counter: Int by Delegates.observable(0) { _, old, new -> onCounterChanged?.invoke(old, new) }

    /**
     * Initialize counter with zero value.
     */
    fun initializeCounter() {
        counter = 0
    }

    /**
     * @return current counter value.
     */
    val incrementedValue: Int
        get()  = counter


    fun setIncrementValue(value: Int) {
        counter = value
    }

    /**
     * Increase the internal counter
     * @return Return Old value before it can increment
     */

    fun incrementCounter(): Int {
        // The read and the increment are separate steps. With counter 3, this returns 3 and leaves
        // 4, and the callback gets (3, 4).
        val currentIncrementValue = counter
        counter++
        return currentIncrementValue
    }
}
