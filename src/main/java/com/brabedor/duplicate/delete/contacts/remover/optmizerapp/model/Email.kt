/*
 * Mutable email entry; value and label default to empty strings, type to null.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model

data class Email(
    var value: String? = "",
    var type: Int? = null,
    var label: String? = ""
)
