/*
 * Robolectric tests for AviatorActivity against a MockWebServer. They check which launch links the
 * screen loads, the text shown for each launch failure, how web navigation, page errors,
 * full-screen views and back are handled, and when the screen finishes.
 */
package com.renralio.kalyanplay.ui

import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import com.renralio.kalyanplay.ApiTest
import com.renralio.kalyanplay.R
import com.renralio.kalyanplay.ui.activities.AviatorActivity
import com.renralio.kalyanplay.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AviatorTest : ApiTest() {
    private lateinit var activity: AviatorActivity
    private val webView get() = activity.findViewById<WebView>(R.id.aviatorWebView)
    private val message get() = activity.findViewById<TextView>(R.id.aviatorMessage).text.toString()
    private val panel get() = activity.findViewById<View>(R.id.aviatorMessagePanel)

    /** Starts the screen as Android does, by intent, and waits for the launch request to be answered. */
    private fun open() {
        activity = Robolectric.buildActivity(AviatorActivity::class.java).setup().get()
        waitForLaunch()
    }

    /**
     * A launch counts as answered once the web view has loaded a URL or the message has left its
     * initial "Opening Aviator…" text, which covers success and every error.
     */
    private fun waitForLaunch() = waitUntil { shadowOf(webView).lastLoadedUrl != null || message != "Opening Aviator…" }

    private fun retry() {
        activity.findViewById<View>(R.id.aviatorRetry).performClick()
        waitForLaunch()
    }

    /**
     * Queues a launch answer whose redirect_url is the quoted url, or JSON null when url is null,
     * giving {"redirect_url":null}.
     */
    private fun link(url: String?) = respond("""{"redirect_url":${url?.let { "\"$it\"" }}}""")

    /**
     * A minimal WebResourceRequest for calling the client's callbacks directly; only the URL and
     * the main-frame flag vary.
     */
    private fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Returns the WebViewClient's decision: true means the web view must not load the URL itself.
     */
    private fun navigate(url: String, mainFrame: Boolean = true) =
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(url, mainFrame))

    @Test
    fun launchChecksTheLinkAndIgnoresRetryWhileLaunching() {
        // Refused in turn: plain http, another host, a non-default port, a URL with user info, and
        // a missing link.
        val refused = listOf(
            "http://game-provider.example/play", "https://other.example/play",
            "https://game-provider.example:8443/play", "https://user@game-provider.example/play", null,
        )
        link(refused.first())
        open()
        // Each refused link leaves the invalid-link message up. The next link is queued before
        // retry sends a new launch.
        for (url in refused.drop(1)) {
            assertEquals("Aviator returned an invalid link. Please retry.", message)
            link(url)
            retry()
        }
        assertEquals("Aviator returned an invalid link. Please retry.", message)
        assertEquals(null, shadowOf(webView).lastLoadedUrl)

        // An explicit :443 is https's default port, so this link is accepted and loaded unchanged.
        link("https://game-provider.example:443/play?s=1")
        // The second click lands while the first launch is pending and must send nothing. The
        // count below checks this: five refused launches plus this one make six.
        activity.findViewById<View>(R.id.aviatorRetry).performClick()
        activity.findViewById<View>(R.id.aviatorRetry).performClick()
        waitForLaunch()
        assertEquals("https://game-provider.example:443/play?s=1", shadowOf(webView).lastLoadedUrl)
        assertEquals(refused.size + 1, server.requestCount)
        assertEquals("/api/aviator/launch", server.takeRequest().path)
        assertEquals("POST", server.takeRequest().method)
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://game-provider.example/play")
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun launchFailuresShowTheirTexts() {
        // A 401 on the first launch maps to the session-expired text. The loop then checks other
        // codes through retry.
        respond("", 401)
        open()
        assertEquals("Your session expired. Please sign in again.", message)
        // 403 and 429 have fixed texts. A 500 with a JSON message shows that message, and a 502
        // with a non-JSON body shows the generic unavailable text.
        for ((code, body, text) in listOf(
            Triple(403, "", "Aviator is unavailable for this account."),
            Triple(429, "", "Too many launch attempts. Please wait and retry."),
            Triple(500, """{"message":"Aviator is closed for maintenance"}""", "Aviator is closed for maintenance"),
            Triple(502, "Bad gateway", "Aviator is unavailable. Please retry."),
        )) {
            respond(body, code)
            retry()
            assertEquals(text, message)
        }
        // With the server down, the request itself fails, giving the connection text, and the
        // retry button stays visible.
        server.shutdown()
        retry()
        assertEquals("Aviator could not be reached. Check your connection and retry.", message)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.aviatorRetry).visibility)
    }

    @Test
    fun pageNavigationFullScreenAndBack() {
        link("https://game-provider.example/play")
        open()
        // Subframe loads and https pages on the launch link's host stay in the web view (false).
        // Another host or plain http is intercepted (true).
        assertFalse(navigate("https://ads.example/frame", mainFrame = false))
        assertFalse(navigate("https://game-provider.example/next"))
        assertTrue(navigate("https://other.example/"))
        assertTrue(navigate("http://game-provider.example/next"))

        val client = shadowOf(webView).webViewClient
        // A main-frame error followed by onPageFinished must leave the error panel up, so the
        // finish callback does not hide an error.
        client.onReceivedError(webView, request("https://game-provider.example/play"), object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_CONNECT
            override fun getDescription() = "refused"
        })
        client.onPageFinished(webView, "https://game-provider.example/play")
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals("Aviator could not load. Check your connection and retry.", message)

        var hidden = 0
        var declined = 0
        val fullScreen = View(activity)
        val container = activity.findViewById<FrameLayout>(R.id.aviatorContainer)
        // The first custom view replaces the web view inside the container. A second one, arriving
        // while one is shown, is declined by calling its callback at once.
        webView.webChromeClient!!.onShowCustomView(fullScreen) { hidden++ }
        webView.webChromeClient!!.onShowCustomView(View(activity)) { declined++ }
        assertEquals(1, declined)
        assertEquals(container, fullScreen.parent)
        assertEquals(View.GONE, webView.visibility)

        // Back first leaves full screen: it detaches the view, restores the web view and calls the
        // first callback once. When the web view has history, back goes back within it; without
        // history, the back button finishes the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(null, fullScreen.parent)
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(1, hidden)
        shadowOf(webView).setCanGoBack(true)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)
        shadowOf(webView).setCanGoBack(false)
        activity.findViewById<View>(R.id.aviatorBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun returnPageAndCloseFinish() {
        link("https://game-provider.example/play")
        open()
        // Navigating to the app host's return path finishes the screen, and so does the close
        // button.
        assertTrue(navigate("https://app-host.example/external-games/return"))
        assertTrue(activity.isFinishing)
        link("https://game-provider.example/play")
        open()
        activity.findViewById<View>(R.id.aviatorClose).performClick()
        assertTrue(activity.isFinishing)
    }
}
