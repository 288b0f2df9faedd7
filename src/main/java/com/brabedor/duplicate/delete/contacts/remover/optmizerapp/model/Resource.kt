package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model

// A generic class that contains data and status about loading this data.
data class Resource< T> constructor(val status: Status, val data: T?, val message: String?) {
    companion object {

        /**
         * Success carries no message; data may still be null.
         */
        fun <T> success(data: T?): Resource<T> {
            return Resource<T>(Status.SUCCESS, data, null)
        }

        /**
         * Error keeps the message and may also carry whatever data is passed in.
         */
        fun <T> error(msg: String, data: T?): Resource<T> {
            return Resource<T>(Status.ERROR, data, msg)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource<T>(Status.LOADING, data, null)
        }
    }
}
