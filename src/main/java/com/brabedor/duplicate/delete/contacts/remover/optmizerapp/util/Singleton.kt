package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util

import kotlin.properties.Delegates

/**
 * Same counter logic as ProcessingStatus, but with its own instance and state.
 */
class Singleton private constructor() {
    companion object {
        // Singleton instance
        @Volatile
        private var instance: Singleton? = null
        // to synchronise singleton
        fun getInstance(): Singleton = instance ?: synchronized(this) {
            // The second check inside the lock prevents a duplicate instance.
            instance ?: Singleton().also { instance = it }
        }
    }

    fun destroy() {
       // Callers still holding the old instance keep its counter; getInstance then creates a fresh
       // one.
       instance = null
    }

    // Internal counter, Change call back.
    var onCounterChanged: ((Int, Int) -> Unit)? = null
    /**
     * Every assignment invokes onCounterChanged with (old, new).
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

    /**
     * Increase the internal counter
     * @return Return Old value before it can increment
     */

    fun incrementCounter(): Int {
        // Returns the value before incrementing: with 5, this returns 5 and leaves 6.
        val currentIncrementValue = counter
        counter++
        return currentIncrementValue
    }
}
