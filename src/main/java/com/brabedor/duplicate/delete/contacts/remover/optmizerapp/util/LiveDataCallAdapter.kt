/*
 * Turns a Retrofit Call into a LiveData that starts the request when an observer first becomes
 * active, then posts one ApiResponse: empty, success or error. Retrofit gets this adapter from
 * LiveDataCallAdapterFactory, reads responseType to choose the body converter, and then calls
 * adapt for each call. Results go through postValue because the enqueue callback may run off the
 * main thread.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util

import androidx.lifecycle.LiveData
import app.data.remote.response.ApiEmptyResponse
import app.data.remote.response.ApiErrorResponse
import app.data.remote.response.ApiSuccessResponse
import app.data.remote.response.ApiResponse
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<ApiResponse<R>>?> {
    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<R>): LiveData<ApiResponse<R>>? {
        return object : LiveData<ApiResponse<R>>() {
            private val started = AtomicBoolean(false)
            override fun onActive() {
                super.onActive()
                // compareAndSet lets only the first activation enqueue the call. Later
                // inactive-to-active changes keep the value already posted and do not repeat the
                // request.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            postValue(if (response.isSuccessful) {
                                // A successful status with a null body, or status 204, becomes
                                // ApiEmptyResponse; any other success carries the body and the
                                // link header.
                                val body = response.body()
                                // Empty response
                                if (body == null || response.code() == 204) ApiEmptyResponse() else {
                                    ApiSuccessResponse(
                                        body,
                                        response.headers().get("link")
                                    )
                                }
                            } else {
                                // use closes the error body after reading it. errorMsg falls back
                                // to the HTTP status message when that text is null or empty.
                                val msg = response.errorBody().use { t -> t?.let { it.string() } }
                                val errorMsg = if (msg.isNullOrEmpty()) response.message() else msg
                                ApiErrorResponse(errorMsg ?: "unknown error")
                            })
                        }

                        override fun onFailure(call: Call<R>, throwable: Throwable) {
                            postValue(ApiErrorResponse(throwable.message ?: "unknown error"))
                        }
                    })
                }
            }
        }
    }
}
