/*
 * Reads the wallet balance, which the app keeps as a string in private shared preferences, and
 * formats it for display.
 */
package com.renralio.kalyanplay.preferences

import android.content.Context
import com.renralio.kalyanplay.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MatkaPref @Inject constructor(@ApplicationContext private val context: Context) {
    private val pref = context.getSharedPreferences("matka_pref", Context.MODE_PRIVATE)

    /** The stored wallet balance as money, "₹0.00" when none is stored. */
    fun getBalanceDisplay(): String = context.getString(R.string.ruppes_symbol) +
        String.format(Locale.US, "%.2f", pref.getString("balance", null)?.toDoubleOrNull() ?: 0.0)
}
