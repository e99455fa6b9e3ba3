package com.renralio.kalyanplay

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, where Retrofit's answers arrive, until the condition holds (10 s at most). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
