/*
 * Declares a Retrofit GET call that sends device details, an email, a message and logs as query
 * parameters to the feedback endpoint, and returns the result as LiveData of ApiResponse.
 */
package app.data.remote.response

import androidx.lifecycle.LiveData
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.feedback.FeedbackResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface FeedbackApi {

    //Feedback APIs
    @GET("api/feedback_logs.php")
    fun sendFeedback(
        @Query("os") os: String,
        @Query("model") model: String,
        @Query("osversion") osVersion: String,
        @Query("email") email: String,
        @Query("appidentifier") appIdentifier: String,
        @Query("message") message: String,
        @Query("logs") logs: String
    ): LiveData<ApiResponse<FeedbackResponse>>
}
