/*
 * An ApiResponse variant that carries neither a body nor an error message.
 */
package app.data.remote.response


class ApiEmptyResponse<T> : ApiResponse<T>()
