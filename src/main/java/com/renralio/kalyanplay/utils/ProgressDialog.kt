/*
 * One app-wide, non-cancelable progress dialog. Showing while one is visible does nothing, and
 * dismissing clears the reference, so the next show creates a fresh dialog.
 */
package com.renralio.kalyanplay.utils

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

private var progressDialog: Dialog? = null

fun showProgressDialog(activity: Activity) {
    if (progressDialog?.isShowing == true) return
    progressDialog = Dialog(activity).apply {
        setContentView(ProgressBar(activity))
        setCancelable(false)
        show()
    }
}

fun dismissDialog(activity: Activity) {
    progressDialog?.dismiss()
    progressDialog = null
}
