/*
 * Loads passbook transaction pages and aviator history pages, and publishes each request's
 * progress as ApiState through LiveData that the screen can observe.
 */
package com.renralio.kalyanplay.ui.fragments.passbook.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renralio.kalyanplay.models.aviator.AviatorHistoryResponse
import com.renralio.kalyanplay.models.getpassbook.GetPassBookResponse
import com.renralio.kalyanplay.network.ApiInterface
import com.renralio.kalyanplay.network.ApiState
import com.renralio.kalyanplay.utils.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.Response

@HiltViewModel
class PassBookViewModel @Inject constructor(private val mApiInterface: ApiInterface) : ViewModel() {
    val mGetPassbookResponse = MutableLiveData<ApiState<GetPassBookResponse>>()
    val mAviatorHistoryResponse = MutableLiveData<ApiState<AviatorHistoryResponse>>()

    fun getPassBook(page: Int) = load(mGetPassbookResponse) { mApiInterface.getPassBook(page) }

    fun getAviatorHistory(page: Int) = load(mAviatorHistoryResponse) { mApiInterface.getAviatorHistory(page) }

    /**
     * Sets Loading at once, then runs the call in viewModelScope, which is cancelled when the view
     * model is cleared. handleResponse turns HTTP failures into Error carrying the error body's
     * message. Earlier loads are not cancelled, so target ends with whichever answer arrives last.
     */
    private fun <T> load(target: MutableLiveData<ApiState<T>>, call: suspend () -> Response<T>) {
        target.value = ApiState.Loading()
        viewModelScope.launch {
            // A thrown exception ends in Error with no message, so the screen shows its own text.
            target.value = try { Constants.handleResponse(call()) } catch (e: Exception) { ApiState.Error(null) }
        }
    }
}
