/*
 * Runs AppLauncher through JUnitCore from a plain main, prints each failure's trace, and exits
 * with 0 on success or 1 otherwise.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/** Plain main(): runs the Robolectric-hosted AppLauncher through JUnitCore. */
object Launch {
    @JvmStatic
    fun main(args: Array<String>) {
        val r = JUnitCore.runClasses(AppLauncher::class.java)
        r.failures.forEach { println(it.trace) }
        exitProcess(if (r.wasSuccessful()) 0 else 1)
    }
}
