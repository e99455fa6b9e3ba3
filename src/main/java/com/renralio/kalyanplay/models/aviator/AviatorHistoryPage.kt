/*
 * One page of bet history, with its bets and the last page number.
 */
package com.renralio.kalyanplay.models.aviator

import com.google.gson.annotations.SerializedName

data class AviatorHistoryPage(
    @SerializedName("data")      val data: List<AviatorBet>?,
    @SerializedName("last_page") val lastPage: Int?
)
