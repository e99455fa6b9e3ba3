/*
 * View binding for one passbook row: inflate builds the row layout through inflateRoot, and bind
 * wraps an existing row view, resolving the five text fields by id once.
 */
package com.renralio.kalyanplay.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.renralio.kalyanplay.R

class BlueprintPassbookItemsBinding private constructor(private val rootView: View) : ViewBinding {
    val transactionDate: TextView = rootView.findViewById(R.id.transactionDate)
    val tvDetails: TextView = rootView.findViewById(R.id.tvDetails)
    val tvPreviousAmount: TextView = rootView.findViewById(R.id.tvPreviousAmount)
    val tvtransAmount: TextView = rootView.findViewById(R.id.tvtransAmount)
    val tvCurrentAmount: TextView = rootView.findViewById(R.id.tvCurrentAmount)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflateRoot(inflater, R.layout.blueprint_passbook_items, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = BlueprintPassbookItemsBinding(view)
    }
}
