/*
 * Lists the three states a Resource can report for data.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
