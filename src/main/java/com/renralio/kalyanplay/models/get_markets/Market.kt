/*
 * One market entry as the markets API returns it. Every field is nullable, so Gson leaves a
 * missing key null.
 */
package com.renralio.kalyanplay.models.get_markets

import com.google.gson.annotations.SerializedName

data class Market(
    @SerializedName("id")         val id: Int?,
    @SerializedName("name")       val name: String?,
    @SerializedName("type")       val type: String?,
    @SerializedName("open_time")  val openTime: String?,
    @SerializedName("close_time") val closeTime: String?
)
