/*
 * True only when the whole string matches the platform's email address pattern.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.extensions

import android.util.Patterns

fun String.isEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
