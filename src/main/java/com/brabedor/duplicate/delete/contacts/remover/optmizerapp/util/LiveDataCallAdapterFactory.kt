/*
 * Lets Retrofit service methods return LiveData. get returns null for any other return type, so
 * Retrofit tries its next factory. For LiveData<ApiResponse<T>> it extracts T and hands it to
 * LiveDataCallAdapter.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util

import androidx.lifecycle.LiveData
import app.data.remote.response.ApiResponse
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Check response type as LiveData
        if (CallAdapter.Factory.getRawType(returnType) != LiveData::class.java) {
            return null
        }
        val observableType = CallAdapter.Factory.getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = CallAdapter.Factory.getRawType(observableType)
        // Check type is a ApiResponse<R>
        require(rawObservableType == ApiResponse::class.java) { "type must be a resource" }
        require(observableType is ParameterizedType) { "resource must be parameterized" }
        // For example, LiveData<ApiResponse<List<User>>> gives observableType
        // ApiResponse<List<User>> and bodyType List<User>. A LiveData of anything but a
        // parameterized ApiResponse fails require with IllegalArgumentException.
        val bodyType = CallAdapter.Factory.getParameterUpperBound(0, observableType)
        return LiveDataCallAdapter<Any>(bodyType)
    }
}
