/*
 * Wraps the transactions page under the passbook response's "response" key.
 */
package com.renralio.kalyanplay.models.getpassbook

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("transactions")
    val transactions: Transactions?
)
