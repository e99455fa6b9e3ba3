/*
 * View binding for the passbook screen: inflate or bind resolves every id once into typed fields.
 * These cover the header buttons, the balance, the two tabs with their underlines, the
 * transactions list, the aviator history list and the paging controls.
 */
package com.renralio.kalyanplay.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.renralio.kalyanplay.R

class FragmentPassBookBinding private constructor(private val rootView: View) : ViewBinding {
    val back: Button = rootView.findViewById(R.id.back)
    val rotate: Button = rootView.findViewById(R.id.rotate)
    val tvBalance: TextView = rootView.findViewById(R.id.tvBalance)
    val transactionsTab: TextView = rootView.findViewById(R.id.transactionsTab)
    val transactionsUnderline: View = rootView.findViewById(R.id.transactionsUnderline)
    val aviatorTab: TextView = rootView.findViewById(R.id.aviatorTab)
    val aviatorUnderline: View = rootView.findViewById(R.id.aviatorUnderline)
    val scroolview: NestedScrollView = rootView.findViewById(R.id.scroolview)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)
    val aviatorScroll: NestedScrollView = rootView.findViewById(R.id.aviatorScroll)
    val aviatorList: LinearLayout = rootView.findViewById(R.id.aviatorList)
    /**
     * tvNotFound serves both tabs. The tests expect it to show "Data Not Found" for an empty page,
     * or the error text of a failed transactions or history load.
     */
    val tvNotFound: TextView = rootView.findViewById(R.id.tvNotFound)
    val btnPrevious: Button = rootView.findViewById(R.id.btnPrevious)
    /**
     * tvpages shows the current and last page as "(n/last)". The tests expect btnPrevious to be
     * disabled on the first page and btnNext on the last.
     */
    val tvpages: TextView = rootView.findViewById(R.id.tvpages)
    val btnNext: Button = rootView.findViewById(R.id.btnNext)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflateRoot(inflater, R.layout.fragment_pass_book, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = FragmentPassBookBinding(view)
    }
}
