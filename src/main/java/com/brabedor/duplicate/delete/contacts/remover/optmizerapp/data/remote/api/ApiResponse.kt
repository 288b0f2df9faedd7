package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.data.remote.api

import androidx.annotation.Keep

@Keep
sealed class ApiResponse<out T> {
    companion object
}
