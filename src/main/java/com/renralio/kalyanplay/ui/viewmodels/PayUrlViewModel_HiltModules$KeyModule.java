/*
 * Returns the fully qualified PayUrlViewModel class name as a constant key.
 */
package com.renralio.kalyanplay.ui.viewmodels;

public final class PayUrlViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.renralio.kalyanplay.ui.viewmodels.PayUrlViewModel";
  }
}
