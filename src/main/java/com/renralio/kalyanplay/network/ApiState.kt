package com.renralio.kalyanplay.network

/**
 * Result of an API call: Success carries data, Error a message, Loading neither.
 */
sealed class ApiState<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T?) : ApiState<T>(data)
    class Error<T>(message: String?) : ApiState<T>(message = message)
    class Loading<T> : ApiState<T>()
}
