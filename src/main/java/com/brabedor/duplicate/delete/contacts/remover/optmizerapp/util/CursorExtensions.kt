package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util

import android.database.Cursor

/**
 * The string in the named column of the current row, or null.
 */
fun Cursor.getStringValue(column: String): String? = getString(getColumnIndex(column))
