/*
 * Robolectric tests that start MainActivity against a MockWebServer and check the passbook screen.
 * They cover transaction rows and balance, paging, the empty, error and failure texts, the
 * no-network dialog, the aviator history tab and the header buttons.
 */
package com.renralio.kalyanplay.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.renralio.kalyanplay.ApiTest
import com.renralio.kalyanplay.R
import com.renralio.kalyanplay.ui.activities.MainActivity
import com.renralio.kalyanplay.ui.fragments.passbook.fragments.PassBookFragment
import com.renralio.kalyanplay.waitUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PassBookTest : ApiTest() {
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * The passbook fragment is the primary fragment of the NavHostFragment, which is itself the
     * activity's primary navigation fragment.
     */
    private val fragment get() = controller.get().supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.primaryNavigationFragment as PassBookFragment

    private fun text(id: Int) = controller.get().findViewById<TextView>(id).text.toString()
    private fun click(id: Int) = controller.get().findViewById<View>(id).performClick()
    /**
     * One transaction row moving the balance from prev to cur; amount is their absolute
     * difference, so tx(500, 400) has amount 100.
     */
    private fun tx(prev: Int, cur: Int) =
        """{"created_at":"2026-12-01 10:15:00","details":"Bet","amount":${Math.abs(prev - cur)},"previous_amount":$prev,"current_amount":$cur}"""
    /**
     * A successful passbook page with the given rows and last_page; page(3) has no rows and a
     * last_page of 3.
     */
    private fun page(last: Int, vararg rows: String) =
        """{"error":false,"response":{"transactions":{"data":[${rows.joinToString(",")}],"last_page":$last}}}"""

    /** Starts the app as the launcher does and waits until the first transactions request is answered. */
    private fun open() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Done once a request has reached the server and the progress dialog is no longer showing,
        // meaning the answer has been handled.
        waitUntil { server.requestCount > 0 && ShadowDialog.getLatestDialog()?.isShowing != true }
    }

    private fun waitForText(id: Int, expected: String) = waitUntil { text(id) == expected }

    @Test
    fun launcherShowsTransactionsWithBalanceAndPages() {
        // The stored balance string 1250.5 is expected back as ₹1250.50 in the header.
        RuntimeEnvironment.getApplication().getSharedPreferences("matka_pref", Context.MODE_PRIVATE)
            .edit().putString("balance", "1250.5").commit()
        respond(page(2, tx(500, 400), tx(400, 450)))
        open()
        assertTrue(fragment.isResumed)
        assertEquals("/api/passbook?page=1", server.takeRequest().path)
        assertTrue(ShadowDialog.getLatestDialog() != null)
        val rows = controller.get().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { rows.childCount == 2 }
        // The sign and colour follow the balance's direction: 500 to 400 shows "- ₹100.00" in red,
        // and 400 to 450 shows "+ ₹50.00" in green.
        val debit = rows.getChildAt(0).findViewById<TextView>(R.id.tvtransAmount)
        assertEquals("- ₹100.00", debit.text.toString())
        assertEquals(Color.RED, debit.currentTextColor)
        val credit = rows.getChildAt(1).findViewById<TextView>(R.id.tvtransAmount)
        assertEquals("+ ₹50.00", credit.text.toString())
        assertEquals(Color.parseColor("#31AE86"), credit.currentTextColor)
        assertEquals("2026-12-01\n10:15:00", rows.getChildAt(0).findViewById<TextView>(R.id.transactionDate).text)
        assertEquals("₹500.00", rows.getChildAt(0).findViewById<TextView>(R.id.tvPreviousAmount).text)
        assertEquals("₹1250.50", text(R.id.tvBalance))
        // Page 1 of 2 shows "(1/2)" with Previous disabled. After Next, page 2 is requested, the
        // list holds its single row, and Next is disabled.
        assertEquals("(1/2)", text(R.id.tvpages))
        assertFalse(controller.get().findViewById<View>(R.id.btnPrevious).isEnabled)

        respond(page(2, tx(450, 350)))
        click(R.id.btnNext)
        waitForText(R.id.tvpages, "(2/2)")
        assertEquals("/api/passbook?page=2", server.takeRequest().path)
        assertEquals(1, rows.adapter!!.itemCount)
        assertFalse(controller.get().findViewById<View>(R.id.btnNext).isEnabled)
    }

    @Test
    fun transactionEmptyErrorAndFailurePaths() {
        // An empty page shows the not-found text but still reports the server's last page.
        respond(page(3))
        open()
        assertEquals("Data Not Found", text(R.id.tvNotFound))
        assertEquals("(1/3)", text(R.id.tvpages))

        // A 200 body with error true puts its message into a dialog fragment tagged "error",
        // passed as the dialog's "message" argument.
        respond("""{"error":true,"message":"Page 2 does not exist."}""")
        click(R.id.btnNext)
        waitUntil { fragment.childFragmentManager.findFragmentByTag("error") != null }
        val dialog = fragment.childFragmentManager.findFragmentByTag("error") as DialogFragment
        assertEquals("Page 2 does not exist.", dialog.requireArguments().getString("message"))

        // An HTTP 500 puts the error body's message into tvNotFound instead of a dialog.
        respond("""{"message":"Server is busy"}""", 500)
        click(R.id.btnNext)
        waitForText(R.id.tvNotFound, "Server is busy")

        // A dropped connection throws inside the call, so the view model reports Error with no
        // message and the screen falls back to its own text.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        click(R.id.btnNext)
        waitForText(R.id.tvNotFound, "Unable to load transactions.")
    }

    @Test
    fun noNetworkShowsInternetDialog() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network, the screen shows the "internet" dialog and sends no request.
        // That is why open, which waits for a request, is not used here.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(fragment.childFragmentManager.findFragmentByTag("internet") != null)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun aviatorTabLoadsRendersPagesAndReloadsOnResume() {
        respond(page(1, tx(1, 2)))
        open()
        server.takeRequest()
        // Two history rows: a full win, and a loss with only some fields, which checks fallbacks
        // such as "—" for a missing bet id.
        respond("""{"history":{"last_page":2,"data":[
            {"bet_id":"B7","round_id":"R5","status":"win","stake":"100","payout":"245.5","refund":"0","net_result":"145.5",
             "placed_at":"2026-12-14T12:35:10.214Z","settled_at":"2026-12-14T12:35:31Z","crash_point":"3.10"},
            {"status":"lose","stake":"50","net_result":"-50","cash_out_multiplier":"1.24"}]}}""")
        click(R.id.aviatorTab)
        val list = controller.get().findViewById<android.view.ViewGroup>(R.id.aviatorList)
        waitUntil { list.childCount == 2 }
        assertEquals("/api/aviator/history?page=1", server.takeRequest().path)
        val won = list.getChildAt(0)
        fun TextView.check(expected: String) = assertEquals(expected, text.toString())
        val status = won.findViewById<TextView>(R.id.aviatorStatus)
        status.check("Won")
        assertEquals(Color.parseColor("#31AE86"), (status.background as GradientDrawable).color!!.defaultColor)
        // The placed and settled times are expected five and a half hours ahead of the UTC stamps,
        // so 12:35 shows as 06:05 PM, in a 12-hour format without seconds.
        won.findViewById<TextView>(R.id.aviatorPlaced).check("14 Dec 2026, 06:05 PM")
        won.findViewById<TextView>(R.id.aviatorPayout).check("Payout\n₹245.50")
        // When crash_point is missing, the crash point is expected to come from
        // cash_out_multiplier, as the lost row's 1.24x shows.
        won.findViewById<TextView>(R.id.aviatorCrash).check("Crash Point\n3.10x")
        val net = won.findViewById<TextView>(R.id.aviatorNet)
        // The net result gets a sign, and green for a gain; the lost row's -50 shows as -₹50.00.
        net.check("Net result                    +₹145.50")
        assertEquals(Color.parseColor("#31AE86"), net.currentTextColor)
        won.findViewById<TextView>(R.id.aviatorSettled).check("Settled  14 Dec 2026, 06:05 PM")
        val lost = list.getChildAt(1)
        lost.findViewById<TextView>(R.id.aviatorStatus).check("Lost")
        lost.findViewById<TextView>(R.id.aviatorCrash).check("Crash Point\n1.24x")
        lost.findViewById<TextView>(R.id.aviatorNet).check("Net result                    -₹50.00")
        lost.findViewById<TextView>(R.id.aviatorBetId).check("Bet ID\n—")
        // Details start collapsed; the toggle expands them and changes its own label.
        val details = won.findViewById<View>(R.id.aviatorDetails)
        assertEquals(View.GONE, details.visibility)
        won.findViewById<View>(R.id.aviatorDetailsToggle).performClick()
        assertEquals(View.VISIBLE, details.visibility)
        won.findViewById<TextView>(R.id.aviatorDetailsToggle).check("⌃  Bet details")
        assertEquals("(1/2)", text(R.id.tvpages))

        // Next on the aviator tab requests history page 2 and replaces the list with that page's
        // single row.
        respond("""{"history":{"last_page":2,"data":[{"status":"cancel"}]}}""")
        click(R.id.btnNext)
        waitForText(R.id.tvpages, "(2/2)")
        assertEquals("/api/aviator/history?page=2", server.takeRequest().path)
        assertEquals(1, list.childCount)

        // Switching tabs does not refetch. The transactions tab restores its own paging, (1/1),
        // and returning to aviator sends no request, so three requests are made in all.
        click(R.id.transactionsTab)
        assertEquals("(1/1)", text(R.id.tvpages))
        click(R.id.aviatorTab)
        assertEquals(3, server.requestCount)

        respond("""{"message":"History is unavailable"}""", 503)
        // Pausing and resuming reloads the current history page, page 2, so the 503 message lands
        // in tvNotFound.
        controller.pause().resume()
        waitForText(R.id.tvNotFound, "History is unavailable")
        assertEquals("/api/aviator/history?page=2", server.takeRequest().path)
    }

    @Test
    fun rotateTurnsTheScreenAndBackPopsTheBackStack() {
        respond(page(1))
        open()
        // Rotate requests landscape. Back pops the only destination, which leaves the back stack
        // empty.
        click(R.id.rotate)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().requestedOrientation)
        val host = controller.get().supportFragmentManager.primaryNavigationFragment as NavHostFragment
        click(R.id.back)
        assertNull(host.navController.currentBackStackEntry)
    }
}
