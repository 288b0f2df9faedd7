/*
 * An ApiResponse variant that carries only an error message; data class equality compares that
 * message.
 */
package app.data.remote.response


data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
