/*
 * Sends feedback through a FeedbackApi and exposes the outcome as LiveData of Resource.
 * feedbackCall wraps the API call in an anonymous NetworkBoundResourceOnline. Constructing that
 * object starts the request at once, so each call issues a new request.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.repository

import androidx.annotation.Keep
import androidx.lifecycle.LiveData

import app.data.remote.response.ApiResponse
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Resource
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.feedback.FeedbackResponse

import app.data.remote.response.FeedbackApi

@Keep
class FeedbackRepository(
    private val contactCleanupService: FeedbackApi,
) {


    fun feedbackCall(
        os: String,
        model: String,
        osVersion: String,
        email: String,
        appIdentifier: String,
        message: String,
        logs: String
    ): LiveData<Resource<FeedbackResponse>> {
        return object : NetworkBoundResourceOnline<FeedbackResponse>() {

            /**
             * Passes all seven arguments unchanged and in order to sendFeedback. The base class
             * observes the returned LiveData and maps it to a Resource.
             */
            override fun createCall(): LiveData<ApiResponse<FeedbackResponse>> {
                return contactCleanupService.sendFeedback(os,model,osVersion,email,appIdentifier,message,logs)
            }
        }.asLiveData()
    }

   suspend fun sendUserFeedback(
        os: String,
        modelName: String,
        androidVersion: String,
        userEmail: String,
        packageName: String,
        userMessage: String,
        recentLogs: String

    ) {
    }


}
