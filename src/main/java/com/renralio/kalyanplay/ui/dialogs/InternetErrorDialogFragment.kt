/*
 * Fixed alert for a missing internet connection. It takes no arguments, and its single OK button
 * only dismisses it.
 */
package com.renralio.kalyanplay.ui.dialogs

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class InternetErrorDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setTitle("No internet connection")
        .setMessage("Check your connection and try again.")
        .setPositiveButton(android.R.string.ok, null)
        .create()
}
