/*
 * Launcher activity that builds its navigation graph in code: one container view holds a
 * NavHostFragment whose graph has only the passbook destination.
 */
package com.renralio.kalyanplay.ui.activities

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.renralio.kalyanplay.R
import com.renralio.kalyanplay.ui.fragments.passbook.fragments.PassBookFragment
import dagger.hilt.android.AndroidEntryPoint

/** The launcher: a navigation host whose start destination is the passbook. */
@AndroidEntryPoint(FragmentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.nav_host })
        // After recreation the fragment manager restores the host under the same id, so a new one
        // is added only when none is found. commitNow attaches it before its navController is read
        // on the next line.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment?
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction().add(R.id.nav_host, it).setPrimaryNavigationFragment(it).commitNow()
            }
        host.navController.graph = host.navController.createGraph(startDestination = "passbook") {
            fragment<PassBookFragment>("passbook")
        }
    }
}
