/*
 * Holds a phone value with a nullable type, label and normalized form.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model

data class PhoneNumber(
    var value:String?="",
    var type:Int?=null,
    var label:String?="",
    var normalized:String?=""
)
