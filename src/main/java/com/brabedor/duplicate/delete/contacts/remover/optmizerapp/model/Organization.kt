/*
 * Holds company, department and title strings; it counts as empty only when all three are empty.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model

data class Organization(

    var company: String = "",

    var department: String = "",

    var title: String = ""

) {
    fun isEmpty(): Boolean {
        return company.isEmpty() && department.isEmpty() && title.isEmpty()
    }

    fun isNotEmpty(): Boolean {
        return !isEmpty()
    }


}
