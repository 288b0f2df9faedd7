/*
 * Passes a feedback submission from the UI to FeedbackRepository with device details, email, app
 * identifier, message and logs, and returns the LiveData the repository produces.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Resource
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.feedback.FeedbackResponse
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.repository.FeedbackRepository

class FeedbackViewModel(private val repositroy: FeedbackRepository) : ViewModel() {

    private val _feedbackResponse: MutableLiveData<Resource<FeedbackResponse>> = MutableLiveData()
    val feedbackResponse: MutableLiveData<Resource<FeedbackResponse>>
        get() = _feedbackResponse

    fun feedbackCall(
        os: String,
        model: String,
        osVersion: String,
        email: String,
        appIdentifier: String,
        message: String,
        logs: String
    ): LiveData<Resource<FeedbackResponse>> {
        // The returned LiveData comes straight from the repository; nothing in this method posts
        // to feedbackResponse, so callers see the outcome only by observing this return value.
        return repositroy.feedbackCall(os, model, osVersion, email, appIdentifier, message, logs)
    }

    fun sendUserFeedback(
        os: String,
        model: String,
        osVersion: String,
        email: String,
        appIdentifier: String,
        message: String,
        logs: String
    ){
    }
}
