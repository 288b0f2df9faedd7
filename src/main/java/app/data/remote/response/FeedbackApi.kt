package app.data.remote.response

import androidx.lifecycle.LiveData
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.data.remote.api.ApiResponse
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.feedback.FeedbackResponse
import m.t.f_2
import m.t.t

/**
 * All seven fields are required Strings; the reply arrives through LiveData, so callers observe it
 * rather than get it back directly.
 */
interface FeedbackApi {

    //Feedback APIs
    @f_2("api/feedback_logs.php")
    fun sendFeedback(
        @t("os") os: String,
        @t("model") model: String,
        @t("osversion") osVersion: String,
        @t("email") email: String,
        @t("appidentifier") appIdentifier: String,
        @t("message") message: String,
        @t("logs") logs: String
    ): LiveData<ApiResponse<FeedbackResponse>>
}
