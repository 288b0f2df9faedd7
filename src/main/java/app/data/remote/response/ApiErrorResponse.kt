package app.data.remote.response

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.data.remote.api.ApiResponse

/**
 * Holds only the error text; as a data class, equality compares errorMessage alone.
 */
data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
