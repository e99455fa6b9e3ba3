/*
 * Answers whether the device has a connected active network, using the context App assigns on
 * start; calling it earlier throws, as context is lateinit.
 */
package com.renralio.kalyanplay.network

import android.content.Context
import android.net.ConnectivityManager

object CheckNetwork {
    /** Set by the application when it starts. */
    lateinit var context: Context

    @Suppress("DEPRECATION")
    fun isNetworkConnected(): Boolean =
        context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true
}
