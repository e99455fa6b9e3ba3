/*
 * Fetches the market data for the "desawar" name and reports each stage through one LiveData that
 * a screen observes. The stages are Loading as soon as the call starts, then the result shaped by
 * Constants.handleResponse, or Error when the request throws. Each call to getDesawarMarket starts
 * that sequence again.
 */
package com.renralio.kalyanplay.ui.fragments.open_game.viewmodels

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renralio.kalyanplay.models.get_markets.GeneralMarketResponse
import com.renralio.kalyanplay.network.ApiInterface
import com.renralio.kalyanplay.network.ApiState
import com.renralio.kalyanplay.preferences.MatkaPref
import com.renralio.kalyanplay.utils.Constants

import kotlinx.coroutines.launch

class OpenGameViewModel(app: Application,val mApiInterface: ApiInterface,var pref: MatkaPref) : AndroidViewModel(app){

    val mMarketResponse=MutableLiveData<ApiState<GeneralMarketResponse>>()


     fun getDesawarMarket(){
        // Set before launching so observers see Loading ahead of any result; viewModelScope runs
        // on the main thread, so the later plain value assignments are allowed.
        mMarketResponse.value = ApiState.Loading()
        viewModelScope.launch {
            try {
                val response = mApiInterface.getMarket("desawar")
                mMarketResponse.value = Constants.handleResponse(response)
            }catch (e : Exception){
                // A thrown exception is logged and ends in Error with no message, so the screen
                // shows its own text.
                Log.e("login_exception",""+e.localizedMessage)
                mMarketResponse.value = ApiState.Error(null)
            }
        }
    }
}
