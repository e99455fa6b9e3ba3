/*
 * Runs the app under Robolectric with native graphics on a fixed 360×640 dp screen. It waits until
 * the chosen screen has settled, then dumps the screen's visible texts and a PNG of its window.
 */
package com.renralio.kalyanplay

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.renralio.kalyanplay.ui.activities.AviatorActivity
import com.renralio.kalyanplay.ui.activities.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (start.sh), not part of the test run: opens the launcher activity, or
 * AviatorActivity with -Dscreen=aviator, against the API that -Dkalyanplay.baseUrl names, prints
 * the texts on the screen and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val aviator = System.getProperty("screen") == "aviator"
        val activity: Activity = Robolectric.buildActivity(
            if (aviator) AviatorActivity::class.java else MainActivity::class.java,
        ).setup().get()
        val webView = activity.findViewById<WebView>(R.id.aviatorWebView)
        // The aviator screen has settled once its progress bar is gone or its web view has loaded
        // a URL. The launcher has settled once no dialog, such as the progress dialog, is showing.
        waitUntil {
            if (aviator) activity.findViewById<View>(R.id.aviatorProgress).visibility == View.GONE ||
                shadowOf(webView).lastLoadedUrl != null
            else ShadowDialog.getLatestDialog()?.isShowing != true
        }
        val root = activity.window.decorView
        printTexts(root)
        if (aviator) println("Web view loaded: ${shadowOf(webView).lastLoadedUrl}")
        // The bitmap takes the decor view's laid-out size, so the image is the whole window at
        // xhdpi density.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/screen.png")
    }

    /**
     * Walks the view tree depth first, skipping invisible or gone views together with their
     * subtrees. It prints each non-empty TextView text, including buttons, since Button extends
     * TextView.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
