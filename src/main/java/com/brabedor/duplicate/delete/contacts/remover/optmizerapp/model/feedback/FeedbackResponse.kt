/*
 * Gson maps the JSON fields des and success onto this response's two properties.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackResponse(
    @SerializedName("des")
    val des: String,

    @SerializedName("success")
    val success: Int
)
