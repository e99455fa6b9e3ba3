package com.renralio.kalyanplay.models.getpassbook

import com.google.gson.annotations.SerializedName

/**
 * One page of transactions; lastPage is null when last_page is missing.
 */
data class Transactions(
    @SerializedName("data")      val data: List<Data>?,
    @SerializedName("last_page") val lastPage: Int?
)
