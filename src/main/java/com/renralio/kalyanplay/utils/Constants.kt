package com.renralio.kalyanplay.utils

import com.renralio.kalyanplay.network.ApiState
import org.json.JSONObject
import retrofit2.Response

object Constants {
    /** Success with the body, or Error with the "message" of the error body (null when it has none). */
    fun <T> handleResponse(response: Response<T>): ApiState<T> =
        if (response.isSuccessful) ApiState.Success(response.body())
        else ApiState.Error(runCatching {
            JSONObject(response.errorBody()?.string().orEmpty()).optString("message")
        }.getOrNull()?.takeIf { it.isNotBlank() })
}
