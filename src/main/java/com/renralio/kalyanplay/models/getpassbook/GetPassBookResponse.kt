/*
 * Gson reads the error, message and response keys into these nullable fields, and response is
 * parsed as this package's own Response type.
 */
package com.renralio.kalyanplay.models.getpassbook

import com.google.gson.annotations.SerializedName

data class GetPassBookResponse(
    @SerializedName("error")
    val error: Boolean?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("response")
    val response: Response?
)
