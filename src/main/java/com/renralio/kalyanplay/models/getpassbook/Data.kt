package com.renralio.kalyanplay.models.getpassbook

import com.google.gson.annotations.SerializedName

/**
 * One transaction. created_at is "yyyy-MM-dd HH:mm:ss"; the balances are read as JSON numbers.
 */
data class Data(
    @SerializedName("created_at")      val createdAt: String?,
    @SerializedName("details")         val details: String?,
    @SerializedName("amount")          val amount: Double?,
    @SerializedName("previous_amount") val previousAmount: Double?,
    @SerializedName("current_amount")  val currentAmount: Double?
)
