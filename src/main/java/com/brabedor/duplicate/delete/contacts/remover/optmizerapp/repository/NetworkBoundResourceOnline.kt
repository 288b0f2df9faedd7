/*
 * Turns one API call, supplied by a subclass through createCall, into LiveData of Resource.
 * Construction posts a loading state and starts the fetch immediately. As a result, createCall
 * runs from the base initializer before any subclass property is initialized. The response is
 * observed through the MediatorLiveData and mapped to success, error or data-less success.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.repository

import android.util.Log

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import app.data.remote.response.ApiResponse
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Resource

import app.data.remote.response.ApiEmptyResponse
import app.data.remote.response.ApiErrorResponse
import app.data.remote.response.ApiSuccessResponse

// RequestType: Type for the API response
@Keep
abstract class NetworkBoundResourceOnline<RequestType> {


    private val result = MediatorLiveData<Resource<RequestType>>()

    init {
        setValue(Resource.loading(null))
        fetchFromNetwork()
    }

    private fun fetchFromNetwork() {
        try {
            val apiResponse = createCall()

                // The source is removed on its first emission, so any later emissions from that
                // call are ignored.
                result.addSource(apiResponse) { response ->
                    result.removeSource(apiResponse)

                     if (response is ApiSuccessResponse){
                         setValue(
                             Resource.success(
                                 processResponse(response)
                             )
                         )
                    }
                    else if (response is ApiErrorResponse) {
                        onFetchFailed()
                        setValue(Resource.error(response.errorMessage,null))
                    }
                    else if (response is ApiEmptyResponse) {
                        // An empty answer is a success without data.
                        setValue(Resource.success(null))
                    }
                }

        } catch(e:Exception){
            // If createCall throws, the error is logged and reported as the result.
            Log.d("TAG", "fetchFromNetwork: Something Went Wrong")
            setValue(Resource.error(e.message ?: "unknown error", null))
        }
    }

    /**
     * Subclasses may override this to transform the body; by default the body is returned
     * unchanged.
     */
    open fun processResponse(response: ApiSuccessResponse<RequestType>): RequestType? = response.body

    private fun setValue(newValue: Resource<RequestType>) {
        // Posting is skipped when the new value equals the current one. Because postValue is
        // asynchronous, a value that is still pending is not yet seen here.
        if (result.value != newValue) {
            result.postValue(newValue)
            Log.i("response",newValue.toString())
        }
    }

    fun asLiveData() = result as LiveData<Resource<RequestType>>

    fun onFetchFailed() {
    }

    abstract fun createCall(): LiveData<ApiResponse<RequestType>>
}
