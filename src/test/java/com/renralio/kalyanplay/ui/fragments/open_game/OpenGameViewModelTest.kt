/*
 * Checks that OpenGameViewModel's desawar market request publishes a Loading state and then one
 * outcome into mMarketResponse, with responses queued by respond. Three calls in a row cover a
 * parsed market list, a server error message and a body that is not JSON.
 */
package com.renralio.kalyanplay.ui.fragments.open_game

import com.renralio.kalyanplay.ApiTest
import com.renralio.kalyanplay.models.get_markets.GeneralMarketResponse
import com.renralio.kalyanplay.network.ApiState
import com.renralio.kalyanplay.network.NetworkModule
import com.renralio.kalyanplay.preferences.MatkaPref
import com.renralio.kalyanplay.ui.fragments.open_game.viewmodels.OpenGameViewModel
import com.renralio.kalyanplay.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OpenGameViewModelTest : ApiTest() {
    @Test
    fun desawarMarketsLoadOrFailWithTheServersMessageOrAnError() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = OpenGameViewModel(app, NetworkModule.provideApiInterface(), MatkaPref(app))
        val states = mutableListOf<ApiState<GeneralMarketResponse>>()
        // The observer records every emission in order, so each call adds two states, and the
        // checks wait for 2, 4 and then 6.
        viewModel.mMarketResponse.observeForever { states += it }

        respond("""{"error":false,"message":"","response":[{"id":1,"name":"Desawar","type":"desawar","open_time":"05:00"}]}""")
        viewModel.getDesawarMarket()
        assertTrue(states.single() is ApiState.Loading)
        waitUntil { states.size == 2 }
        // takeRequest confirms the path and type query sent for the first call.
        assertEquals("/api/markets?type=desawar", server.takeRequest().path)
        assertEquals("Desawar", (states[1] as ApiState.Success).data!!.response!!.single().name)

        // On a 500, the JSON message text must reach the Error.
        respond("""{"message":"Markets are closed"}""", 500)
        viewModel.getDesawarMarket()
        waitUntil { states.size == 4 }
        assertEquals("Markets are closed", (states[3] as ApiState.Error).message)

        respond("not json")
        viewModel.getDesawarMarket()
        waitUntil { states.size == 6 }
        // Only the type is checked here, not the message.
        assertTrue(states[5] is ApiState.Error)
    }
}
