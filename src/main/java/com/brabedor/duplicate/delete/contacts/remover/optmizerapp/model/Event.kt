/*
 * Event entry holding a required string value and integer type, with no defaults.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model

data class Event(
    var value: String,
    var type: Int
)
