/*
 * View binding for the aviator screen's layout. inflate builds the layout's view tree through
 * inflateRoot, and bind wraps an existing root, looking up each id once into a typed field. The
 * constructor is private, so a binding only comes from these two factories.
 */
package com.renralio.kalyanplay.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.renralio.kalyanplay.R

/**
 * Each findViewById runs when the binding is built, so a root that lacks one of these ids throws
 * here rather than on first use.
 */
class ActivityAviatorBinding private constructor(private val rootView: View) : ViewBinding {
    val aviatorBack: Button = rootView.findViewById(R.id.aviatorBack)
    val aviatorClose: Button = rootView.findViewById(R.id.aviatorClose)
    val aviatorContainer: FrameLayout = rootView.findViewById(R.id.aviatorContainer)
    val aviatorWebView: WebView = rootView.findViewById(R.id.aviatorWebView)
    val aviatorMessagePanel: LinearLayout = rootView.findViewById(R.id.aviatorMessagePanel)
    val aviatorProgress: ProgressBar = rootView.findViewById(R.id.aviatorProgress)
    val aviatorMessage: TextView = rootView.findViewById(R.id.aviatorMessage)
    val aviatorRetry: Button = rootView.findViewById(R.id.aviatorRetry)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateRoot(inflater, R.layout.activity_aviator, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = ActivityAviatorBinding(view)
    }
}
