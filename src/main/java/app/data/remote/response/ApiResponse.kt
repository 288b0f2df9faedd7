/*
 * Sealed covariant response type, kept by @Keep from shrinking, with an empty companion object.
 */
package app.data.remote.response

import androidx.annotation.Keep

@Keep
sealed class ApiResponse<out T> {
    companion object
}
