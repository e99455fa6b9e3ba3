/*
 * Gson maps the JSON keys error, message and response into these fields, and any key missing from
 * the JSON leaves its field null.
 */
package com.renralio.kalyanplay.models.get_markets

import com.google.gson.annotations.SerializedName

data class GeneralMarketResponse(
    @SerializedName("error")
    val error: Boolean?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("response")
    val response: List<Market>?
)
