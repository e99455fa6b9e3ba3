/*
 * Alert with a single OK button, showing the fragment's "message" argument. Reading the message
 * from arguments lets it survive recreation; without the argument, no message is shown.
 */
package com.renralio.kalyanplay.ui.dialogs

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** Shows the "message" argument. */
class ErrorDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setMessage(arguments?.getString("message"))
        .setPositiveButton(android.R.string.ok, null)
        .create()
}
