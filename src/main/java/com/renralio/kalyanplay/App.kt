/*
 * Hilt-enabled application that, on start, hands itself to CheckNetwork as the context its
 * connectivity check reads.
 */
package com.renralio.kalyanplay

import android.app.Application
import com.renralio.kalyanplay.network.CheckNetwork
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
        CheckNetwork.context = this
    }
}
