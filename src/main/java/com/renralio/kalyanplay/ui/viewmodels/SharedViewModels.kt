/*
 * A view model holding a balance string as observable LiveData.
 */
package com.renralio.kalyanplay.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedViewModels : ViewModel() {
    val mBalance: MutableLiveData<String>? = MutableLiveData()
}
