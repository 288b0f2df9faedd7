/*
 * Mutable postal address record; value and label default to empty strings, while type and every
 * location field default to null.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model

data class Address(
    var value: String? = "",
    var type: Int? = null,
    var label: String? = "",
    var country: String? = null,
    var city: String? = null,
    var poBox: String? = null,
    var region: String? = null,
    var street: String? = null,
    var postCode: String? = null
)
