/*
 * Models a reply made of an error flag, a message and a nested Response that carries the otp, with
 * every field nullable.
 */
package com.renralio.kalyanplay.models.forgot_otp

import com.google.gson.annotations.SerializedName

data class ForgotOtpResponse(
    @SerializedName("error")
    val error: Boolean?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("response")
    val response: Response?
)
