/*
 * Holds one Aviator bet record that Gson fills from the JSON keys named in each SerializedName
 * annotation.
 */
package com.renralio.kalyanplay.models.aviator

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String, including amounts, multipliers and timestamps, so callers
 * must parse them and handle null.
 */
data class AviatorBet(
    @SerializedName("bet_id")           val betId: String?,
    @SerializedName("round_id")         val roundId: String?,
    @SerializedName("status")           val status: String?,
    @SerializedName("stake")            val stake: String?,
    @SerializedName("payout")           val payout: String?,
    @SerializedName("refund")           val refund: String?,
    @SerializedName("net_result")       val netResult: String?,
    @SerializedName("placed_at")        val placedAt: String?,
    @SerializedName("settled_at")       val settledAt: String?,
    @SerializedName("cash_out_multiplier") val cashOutMultiplier: String?,
    @SerializedName("crash_point")      val crashPoint: String?
)
