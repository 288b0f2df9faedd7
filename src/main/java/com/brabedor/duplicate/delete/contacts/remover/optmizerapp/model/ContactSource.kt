/*
 * Mutable record pairing a source's name and type with its publicName, all three required.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model

data class ContactSource(
    var name: String,
    var type: String,
    var publicName: String
)
