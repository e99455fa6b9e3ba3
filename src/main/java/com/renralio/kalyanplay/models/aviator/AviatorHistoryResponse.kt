/*
 * Wraps a bet-history page under the key history, and that page may be null.
 */
package com.renralio.kalyanplay.models.aviator

import com.google.gson.annotations.SerializedName

data class AviatorHistoryResponse(
    @SerializedName("history") val history: AviatorHistoryPage?
)
