package com.renralio.kalyanplay

import android.os.Looper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/** Points the app's API at a MockWebServer for each test. */
abstract class ApiTest {
    val server = MockWebServer()

    @Before
    fun startServer() {
        server.start()
        System.setProperty("kalyanplay.baseUrl", server.url("/").toString())
    }

    @After
    fun stopServer() = server.shutdown()

    fun respond(body: String, code: Int = 200) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))
}

/** Runs the main looper, where Retrofit's answers arrive, until the condition holds (10 s at most). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
