package com.renralio.kalyanplay.utils

import com.renralio.kalyanplay.network.ApiState
import org.json.JSONObject
import retrofit2.Response

object Constants {
    /** Success with the body, or Error with the "message" of the error body (null when it has none). */
    fun <T> handleResponse(response: Response<T>): ApiState<T> =
        if (response.isSuccessful) ApiState.Success(response.body())
        else ApiState.Error(errorMessage(response))

    /**
     * The "message" of a failed response's error body; null when the body is empty or not JSON
     * (JSONObject throws) or its "message" is missing or blank.
     */
    fun errorMessage(response: Response<*>): String? = runCatching {
        JSONObject(response.errorBody()?.string().orEmpty()).optString("message")
    }.getOrNull()?.takeIf { it.isNotBlank() }
}
