/*
 * Runs block on the IO dispatcher as a child of the receiving scope; await returns its result or
 * rethrows its failure.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

fun <T> CoroutineScope.asyncIOAsync(block: suspend () -> T): Deferred<T> =
    async(Dispatchers.IO) { block() }
