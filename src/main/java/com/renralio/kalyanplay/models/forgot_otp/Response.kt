/*
 * Holds the otp value that Gson reads from the key otp as a nullable Int.
 */
package com.renralio.kalyanplay.models.forgot_otp

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("otp")
    val otp: Int?
)
