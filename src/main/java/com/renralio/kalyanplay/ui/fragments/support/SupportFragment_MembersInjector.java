/*
 * Writes a given MatkaPref straight into a SupportFragment's mPref field, with no null check.
 */
package com.renralio.kalyanplay.ui.fragments.support;

import com.renralio.kalyanplay.preferences.MatkaPref;

public final class SupportFragment_MembersInjector {
  public static void injectMPref(SupportFragment instance, MatkaPref mPref) {
    instance.mPref = mPref;
  }
}
