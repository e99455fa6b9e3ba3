/*
 * Hilt fragment that receives the singleton MatkaPref when attached; it defines no view of its
 * own.
 */
package com.renralio.kalyanplay.ui.fragments.support

import androidx.fragment.app.Fragment
import com.renralio.kalyanplay.preferences.MatkaPref
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class SupportFragment : Hilt_SupportFragment() {
    @Inject
    lateinit var mPref: MatkaPref
}
