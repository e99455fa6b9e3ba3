/*
 * Carries the redirect_url string from the launch reply, which may be null.
 */
package com.renralio.kalyanplay.models.aviator

import com.google.gson.annotations.SerializedName

data class AviatorLaunchResponse(
    @SerializedName("redirect_url") val redirectUrl: String?
)
