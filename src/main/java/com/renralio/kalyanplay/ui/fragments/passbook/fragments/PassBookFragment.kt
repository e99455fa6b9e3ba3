/*
 * Shows the user's passbook in two tabs: paged wallet transactions in a RecyclerView, and paged
 * Aviator bet history drawn as inflated cards. Each tab keeps a requested page, a last page and a
 * shown page. The paging buttons move the requested counter and then call the view model. The
 * observers either commit that page as shown or roll it back on failure. The observers and
 * selectTab call updateContent to set visibility, the page label and button states for the active
 * tab, while showEmpty swaps the list for a message. Aviator history is fetched on first selection
 * and refreshed on resume once loaded.
 */
package com.renralio.kalyanplay.ui.fragments.passbook.fragments

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.renralio.kalyanplay.R
import com.renralio.kalyanplay.databinding.FragmentPassBookBinding
import com.renralio.kalyanplay.models.aviator.AviatorBet
import com.renralio.kalyanplay.models.getpassbook.Data
import com.renralio.kalyanplay.network.ApiState
import com.renralio.kalyanplay.network.CheckNetwork
import com.renralio.kalyanplay.preferences.MatkaPref
import com.renralio.kalyanplay.ui.dialogs.ErrorDialogFragment
import com.renralio.kalyanplay.ui.dialogs.InternetErrorDialogFragment
import com.renralio.kalyanplay.ui.fragments.passbook.adapter.PassBookAdapter
import com.renralio.kalyanplay.ui.fragments.passbook.viewmodel.PassBookViewModel
import com.renralio.kalyanplay.ui.viewmodels.SharedViewModels
import com.renralio.kalyanplay.utils.dismissDialog
import com.renralio.kalyanplay.utils.showProgressDialog
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class PassBookFragment : Hilt_PassBookFragment(R.layout.fragment_pass_book), View.OnClickListener {
    private var _binding: FragmentPassBookBinding? = null
    /**
     * Throws if read after onDestroyView nulls the binding; the observers are tied to
     * viewLifecycleOwner, so they stop before that happens.
     */
    val mBinding get() = _binding!!
    val viewModel: PassBookViewModel by viewModels()
    val sharedViewModel: SharedViewModels by activityViewModels()
    private val transactions = ArrayList<Data>()
    /**
     * Lazy, so requireContext runs only on first access in onViewCreated. The adapter shares the
     * transactions list that the observer clears and refills, which lets notifyDataSetChanged pick
     * up each new page.
     */
    val transactionAdapter by lazy { PassBookAdapter(transactions, requireContext()) }
    /**
     * Field-injected by Hilt; used only to read the formatted balance text.
     */
    @Inject
    lateinit var mPref : MatkaPref

    /**
     * Requested transaction page; the paging buttons change it before a request is sent.
     */
    private var transactionPage = 1
    /**
     * Last page reported by the server, 0 until a response arrives, which keeps Next disabled.
     */
    private var transactionPages = 0
    private var aviatorPage = 1
    private var aviatorPages = 0
    /** The pages whose rows are shown; a failed request sets the counters back to them. */
    private var shownTransactionPage = 1
    private var shownAviatorPage = 1
    /**
     * Set after the first successful history response; stops selectTab from refetching on every
     * tab switch and allows onResume to refresh.
     */
    private var aviatorLoaded = false
    private var aviatorSelected = false
    private var aviatorBets: List<AviatorBet> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPassBookBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Click listeners
        mBinding.btnNext.setOnClickListener(this)
        mBinding.btnPrevious.setOnClickListener(this)
        mBinding.rotate.setOnClickListener(this)
        mBinding.back.setOnClickListener(this)
        mBinding.transactionsTab.setOnClickListener(this)
        mBinding.aviatorTab.setOnClickListener(this)

        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = transactionAdapter

        observeResponses()
        // Styles the transactions tab and shows "Data Not Found" with "(1/1)" until the first
        // response fills the list.
        selectTab(false)

        // Without a connection only the dialog is shown and nothing is requested here.
        if (CheckNetwork.isNetworkConnected()) {
            viewModel.getPassBook(transactionPage)
        } else {
            InternetErrorDialogFragment().show(childFragmentManager, "internet")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun observeResponses() {

        viewModel.mGetPassbookResponse.observe(viewLifecycleOwner) { state ->

            when (state) {
                is ApiState.Success -> {
                    activity?.let { dismissDialog(it) }

                    val result = state.data
                    // A successful call can still carry an error flag; the counter is reset so
                    // paging continues from the rows still on screen.
                    if (result?.error==true) {
                        transactionPage = shownTransactionPage

                        val dialog = ErrorDialogFragment()
                        val bundle = Bundle().apply {
                            putString("message", result.message)
                        }
                        dialog.arguments = bundle
                        dialog.show(childFragmentManager, "error")

                    } else {
                        // Example: on page 2, Next sets transactionPage to 3 and requests it;
                        // success commits 3 here, while an error flag or ApiState.Error resets it
                        // to 2.
                        shownTransactionPage = transactionPage
                        transactions.clear()
                        transactions.addAll(result?.response?.transactions?.data.orEmpty())
                        // A missing lastPage gives 0, so Next stays disabled and the label still
                        // reads at least 1.
                        transactionPages = result?.response?.transactions?.lastPage ?: 0
                        transactionAdapter.notifyDataSetChanged()
                        // The rows are stored either way, but the visible area is refreshed only
                        // when this tab is active.
                        if (!aviatorSelected) updateContent()
                    }
                }

                is ApiState.Error -> {
                    activity?.let { dismissDialog(it) }
                    transactionPage = shownTransactionPage
                    // A failed transactions request while the Aviator tab is active leaves the
                    // Aviator view untouched.
                    if (!aviatorSelected) showEmpty(state.message ?: "Unable to load transactions.")
                }

                is ApiState.Loading -> {
                    activity?.let { showProgressDialog(it) }
                }
            }
        }

        // Unlike transactions, no progress dialog is shown; loading appears as a message in the
        // content area only while this tab is active.
        viewModel.mAviatorHistoryResponse.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ApiState.Success -> {
                    val response = state.data
                    // Null history gives an empty list, which updateContent shows as "Data Not
                    // Found".
                    aviatorBets = response?.history?.data.orEmpty()
                    aviatorPages = response?.history?.lastPage ?: 0
                    shownAviatorPage = aviatorPage
                    aviatorLoaded = true
                    // Cards are rebuilt even when the tab is hidden, so switching to it shows them
                    // without another request.
                    renderAviatorBets()
                    if (aviatorSelected) updateContent()
                }
                is ApiState.Error -> {
                    aviatorPage = shownAviatorPage
                    if (aviatorSelected) showEmpty(state.message ?: "Unable to load Aviator history.")
                }
                is ApiState.Loading -> {
                    if (aviatorSelected) showEmpty("Loading Aviator history…")
                }
            }
        }

        // mBalance may be null, and then no observer is added and the balance is only set in
        // onResume.
        sharedViewModel.mBalance?.observe(viewLifecycleOwner) {
            mBinding.tvBalance.text = mPref.getBalanceDisplay()
        }
    }

    fun selectTab(aviator: Boolean) {
        aviatorSelected = aviator
        mBinding.transactionsTab.setTextColor(Color.parseColor(if (aviator) "#757575" else "#FF9100"))
        mBinding.aviatorTab.setTextColor(Color.parseColor(if (aviator) "#FF9100" else "#757575"))
        mBinding.transactionsUnderline.isInvisible = aviator
        mBinding.aviatorUnderline.isInvisible = !aviator
        updateContent()
        // Fetches only the first time; later switches reuse the cached bets at the current page.
        if (aviator && !aviatorLoaded) viewModel.getAviatorHistory(aviatorPage)
    }

    fun updateContent() {
        // Only the active tab's list decides between the list and the not-found text.
        val showing = if (aviatorSelected) aviatorBets.isNotEmpty() else transactions.isNotEmpty()
        mBinding.scroolview.isVisible = !aviatorSelected && showing
        mBinding.aviatorScroll.isVisible = aviatorSelected && showing
        mBinding.tvNotFound.isVisible = !showing
        mBinding.tvNotFound.text = if (showing) "" else "Data Not Found"
        val page = if (aviatorSelected) aviatorPage else transactionPage
        val pages = if (aviatorSelected) aviatorPages else transactionPages
        // Example: page 1 with pages 0 shows "(1/1)"; Previous is disabled because 1 > 1 is false,
        // and Next because 1 < 0 is false.
        mBinding.tvpages.text = "($page/${pages.coerceAtLeast(1)})"
        mBinding.btnPrevious.isEnabled = page > 1
        mBinding.btnNext.isEnabled = page < pages
    }

    /**
     * Leaves the page label and paging buttons as they were.
     */
    fun showEmpty(message: String) {
        mBinding.scroolview.isVisible = false
        mBinding.aviatorScroll.isVisible = false
        mBinding.tvNotFound.isVisible = true
        mBinding.tvNotFound.text = message
    }

    /**
     * Null or non-numeric input becomes zero, so it shows "₹0.00"; "1234.5" becomes "₹1,234.50".
     */
    fun money(value: String?): String {
        val amount = value?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val formatter = NumberFormat.getNumberInstance(Locale("en", "IN")).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }
        return "₹" + formatter.format(amount)
    }

    fun date(value: String?): String {
        if (value.isNullOrBlank()) return "—"
        return runCatching {
            // Strips fractional seconds that come before a Z, + or - so the seconds-precision
            // pattern with an XXX offset can parse the text.
            val normalized = value.replace(Regex("""\.\d+(?=[Z+-])"""), "")
            // Any parse failure, including a value without an offset, falls through getOrDefault
            // and returns the raw input.
            val parsed = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(normalized)!!
            SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).apply {
                // Output is shown in India time on a 12-hour clock.
                timeZone = TimeZone.getTimeZone("Asia/Kolkata")
            }.format(parsed)
        }.getOrDefault(value)
    }

    fun renderAviatorBets() {
        val container = mBinding.aviatorList
        // Clears old cards so each response replaces the list instead of appending to it.
        container.removeAllViews()
        aviatorBets.forEach { bet ->
            val card = layoutInflater.inflate(R.layout.item_aviator_history, container, false)
            // A null or unknown status shows as orange "Pending".
            val statusColor = when (bet.status) {
                "win" -> "#31AE86"
                "lose" -> "#FF0000"
                "cancel" -> "#757575"
                else -> "#FF9100"
            }
            card.findViewById<TextView>(R.id.aviatorStatus).apply {
                text = when (bet.status) {
                    "win" -> "Won"
                    "lose" -> "Lost"
                    "cancel" -> "Cancelled"
                    else -> "Pending"
                }
                background = GradientDrawable().apply {
                    setColor(Color.parseColor(statusColor))
                    // Converts 14 dp to pixels with the screen density.
                    cornerRadius = 14 * resources.displayMetrics.density
                }
            }
            card.findViewById<TextView>(R.id.aviatorPlaced).text = date(bet.placedAt)
            card.findViewById<TextView>(R.id.aviatorStake).text = "Bet amount\n${money(bet.stake)}"
            card.findViewById<TextView>(R.id.aviatorPayout).text = "Payout\n${money(bet.payout)}"
            // Falls back to the cash-out multiplier; if both are null a dash is shown.
            val crash = bet.crashPoint ?: bet.cashOutMultiplier
            card.findViewById<TextView>(R.id.aviatorCrash).text =
                "Crash Point\n${crash?.let { "${it}x" } ?: "—"}"
            // money gets the absolute value, so the sign sits before the rupee symbol: -12.5 shows
            // as "-₹12.50". Null or non-numeric input shows a dash in the dark colour.
            val net = bet.netResult?.toBigDecimalOrNull()
            card.findViewById<TextView>(R.id.aviatorNet).apply {
                text = "Net result                    " + if (net == null) "—" else
                    "${if (net.signum() > 0) "+" else if (net.signum() < 0) "-" else ""}${money(net.abs().toPlainString())}"
                setTextColor(Color.parseColor(when { (net?.signum() ?: 0) > 0 -> "#31AE86"; (net?.signum() ?: 0) < 0 -> "#FF0000"; else -> "#282832" }))
            }
            card.findViewById<TextView>(R.id.aviatorBetId).text = "Bet ID\n${bet.betId ?: "—"}"
            card.findViewById<TextView>(R.id.aviatorRoundId).text = "Round ID\n${bet.roundId ?: "—"}"
            card.findViewById<TextView>(R.id.aviatorRefund).text = "Refund  ${money(bet.refund)}"
            card.findViewById<TextView>(R.id.aviatorSettled).text = "Settled  ${date(bet.settledAt)}"
            val details = card.findViewById<View>(R.id.aviatorDetails)
            val toggle = card.findViewById<TextView>(R.id.aviatorDetailsToggle)
            // Every render starts collapsed, so a refresh collapses any card that was expanded.
            details.isGone = true
            toggle.setOnClickListener {
                // Toggles from the current visibility, so repeated taps alternate.
                val show = details.visibility != View.VISIBLE
                details.isVisible = show
                toggle.text = if (show) "⌃  Bet details" else "⌄  Bet details"
            }
            container.addView(card)
        }
    }

    override fun onResume() {
        super.onResume()
        mBinding.tvBalance.text = mPref.getBalanceDisplay()
        // Re-requests the current page only after a first load; the first load always goes through
        // selectTab.
        if (aviatorSelected && aviatorLoaded) viewModel.getAviatorHistory(aviatorPage)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.transactionsTab -> selectTab(false)
            R.id.aviatorTab -> selectTab(true)
            R.id.btnPrevious -> {
                // The counter changes before the request is sent and goes back to the shown page if
                // the request fails.
                if (aviatorSelected && aviatorPage > 1) viewModel.getAviatorHistory(--aviatorPage)
                else if (!aviatorSelected && transactionPage > 1) viewModel.getPassBook(--transactionPage)
            }

            R.id.btnNext -> {
                // Requests are sent only while the page is below the last page; with a last page
                // of 0 nothing is requested.
                if (aviatorSelected && aviatorPage < aviatorPages) viewModel.getAviatorHistory(++aviatorPage)
                else if (!aviatorSelected && transactionPage < transactionPages) viewModel.getPassBook(++transactionPage)
            }

            R.id.back -> {
                findNavController().popBackStack()

            }

            R.id.rotate -> {
                toggleOrientation()
            }
        }
    }

    fun toggleOrientation() {
        // Portrait forces landscape; any other orientation clears the request and hands
        // orientation back to the system instead of forcing portrait.
        activity?.requestedOrientation =
            if (resources.configuration.orientation ==
                Configuration.ORIENTATION_PORTRAIT
            ) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding; mBinding throws from here until onCreateView inflates again.
        _binding = null
    }
}
