package app.data.remote.response

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.data.remote.api.ApiResponse

/**
 * Carries no body or message; the type parameter only keeps it an ApiResponse<T>.
 */
class ApiEmptyResponse<T> : ApiResponse<T>()
