package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util

/**
 * What a contacts load emits: Loading with a percent (0 to 100), then Success with the result.
 */
sealed class ContactsResponse<out T> {
    /**
     * Typed as Nothing so that one Loading value fits any ContactsResponse<T>.
     */
    data class Loading(val progress: Float) : ContactsResponse<Nothing>()
    data class Success<out T>(val value: T) : ContactsResponse<T>()
}
