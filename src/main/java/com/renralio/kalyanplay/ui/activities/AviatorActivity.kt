/*
 * Runs an externally served game inside a WebView. On creation it asks the API for a launch link,
 * checks it against a fixed HTTPS host and loads it, while a message panel shows progress, errors
 * and a retry button. Main-frame navigation is held to the approved game host, and reaching the
 * approved return path closes the screen. A full-screen view offered by the page replaces the
 * WebView until hidden, and back unwinds full screen first, then WebView history, then the
 * activity. The launching and pageLoadFailed flags coordinate the launch coroutine with the
 * WebView callbacks.
 */
package com.renralio.kalyanplay.ui.activities

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.renralio.kalyanplay.databinding.ActivityAviatorBinding
import com.renralio.kalyanplay.network.ApiInterface
import com.renralio.kalyanplay.utils.Constants
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComponentActivity::class)
class AviatorActivity : Hilt_AviatorActivity() {
    @Inject
    lateinit var api: ApiInterface

    private lateinit var binding: ActivityAviatorBinding
    /**
     * Stops overlapping launch requests, such as repeated retry taps while a call is in flight;
     * the finally block clears it whatever the outcome.
     */
    private var launching = false
    private var fullScreenView: View? = null
    private var fullScreenCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Set by a main-frame load error so the onPageFinished that follows the failed page leaves the
     * error panel showing; each launch resets it.
     */
    private var pageLoadFailed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAviatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.aviatorBack.setOnClickListener { goBackOrClose() }
        binding.aviatorClose.setOnClickListener { finish() }
        binding.aviatorRetry.setOnClickListener { launchGame() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBackOrClose()
            }
        })
        configureWebView()
        launchGame()
    }

    private fun goBackOrClose() {
        when {
            // Full screen is checked first so the WebView is restored before any history step;
            // calling the chrome client's onHideCustomView removes the view and notifies the page.
            fullScreenView != null -> binding.aviatorWebView.webChromeClient?.onHideCustomView()
            binding.aviatorWebView.canGoBack() -> binding.aviatorWebView.goBack()
            else -> finish()
        }
    }

    private fun approvedGameUrl(uri: Uri): Boolean {
        val host = uri.host ?: return false
        val portAllowed = uri.port == -1 || uri.port == 443
        // Reject authorities carrying user info ("user@host")
        return uri.scheme == "https" &&
            host.equals("game-provider.example", ignoreCase = true) &&
            portAllowed &&
            uri.encodedAuthority?.contains("@") != true
    }

    private fun approvedReturnUrl(uri: Uri): Boolean {
        val host = uri.host ?: return false
        val portAllowed = uri.port == -1 || uri.port == 443
        // Only this exact path counts, so "/external-games/return/" with a trailing slash is not a
        // return and then fails the game-host check.
        return uri.scheme == "https" &&
            host.equals("app-host.example", ignoreCase = true) &&
            portAllowed &&
            uri.path == "/external-games/return"
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        with(binding.aviatorWebView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            settings.javaScriptCanOpenWindowsAutomatically = false
            settings.setSupportMultipleWindows(false)

            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // Subframe navigations are not filtered; only top-level loads pass through the
                    // host checks.
                    if (!request.isForMainFrame) return false
                    val destination = request.url
                    if (approvedReturnUrl(destination)) {
                        finish()
                        return true
                    }
                    // Returning true cancels the load, so any main-frame URL outside the game host
                    // is dropped without a message.
                    return !approvedGameUrl(destination)
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    if (!pageLoadFailed) binding.aviatorMessagePanel.visibility = View.GONE
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError,
                ) {
                    if (request.isForMainFrame) {
                        pageLoadFailed = true
                        showError("Aviator could not load. Check your connection and retry.")
                    }
                }
            }

            webChromeClient = object : WebChromeClient() {
                override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                    // While a view is already shown, a second request is declined at once by
                    // reporting the new view as hidden.
                    if (fullScreenView != null) {
                        callback.onCustomViewHidden()
                        return
                    }
                    fullScreenView = view
                    fullScreenCallback = callback
                    binding.aviatorContainer.addView(
                        view,
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT),
                    )
                    binding.aviatorWebView.visibility = View.GONE
                }

                override fun onHideCustomView() {
                    fullScreenView?.let { binding.aviatorContainer.removeView(it) }
                    fullScreenView = null
                    binding.aviatorWebView.visibility = View.VISIBLE
                    // The page is told the view is gone only after it has been removed and the
                    // WebView shown again.
                    fullScreenCallback?.onCustomViewHidden()
                    fullScreenCallback = null
                }
            }
        }
    }

    private fun launchGame() {
        if (launching) return
        launching = true
        pageLoadFailed = false
        binding.aviatorRetry.visibility = View.GONE
        binding.aviatorProgress.visibility = View.VISIBLE
        binding.aviatorMessage.text = "Opening Aviator…"
        binding.aviatorMessagePanel.visibility = View.VISIBLE
        // lifecycleScope runs on the main thread, so the views can be updated directly from the
        // response.
        lifecycleScope.launch {
            try {
                val response = api.launchAviator()
                if (response.isSuccessful) {
                    val redirect = response.body()?.redirectUrl
                    val destination = redirect?.let(Uri::parse)
                    // A missing or blank link, or one outside the game host, shows an error
                    // instead of loading, so the first load meets the same host rule as later
                    // navigation.
                    if (redirect.isNullOrBlank() || destination == null || !approvedGameUrl(destination)) {
                        showError("Aviator returned an invalid link. Please retry.")
                    } else {
                        binding.aviatorWebView.loadUrl(redirect)
                    }
                } else {
                    // A body without a usable "message" gives null, which falls to the generic text.
                    val serverMessage = Constants.errorMessage(response)
                    showError(
                        when (response.code()) {
                            401 -> "Your session expired. Please sign in again."
                            403 -> "Aviator is unavailable for this account."
                            429 -> "Too many launch attempts. Please wait and retry."
                            else -> serverMessage ?: "Aviator is unavailable. Please retry."
                        },
                    )
                }
            } catch (e: Exception) {
                showError("Aviator could not be reached. Check your connection and retry.")
            } finally {
                // Cleared on success, failure and exception alike, so retry works again after
                // every attempt.
                launching = false
            }
        }
    }

    /**
     * The panel covers the WebView without clearing it; retry reruns launchGame, which resets the
     * panel and the failure flag.
     */
    private fun showError(message: String) {
        binding.aviatorProgress.visibility = View.GONE
        binding.aviatorMessage.text = message
        binding.aviatorRetry.visibility = View.VISIBLE
        binding.aviatorMessagePanel.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        binding.aviatorWebView.onResume()
    }

    override fun onPause() {
        // Pairs with onResume so the page's timers and media pause while the activity is not in
        // the foreground.
        binding.aviatorWebView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        binding.aviatorWebView.apply {
            stopLoading()
            // The blank page ends running scripts and media before the view is detached from its
            // parent and destroyed.
            loadUrl("about:blank")
            (parent as? FrameLayout)?.removeView(this)
            destroy()
        }
        super.onDestroy()
    }
}
