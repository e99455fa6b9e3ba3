/*
 * Returns the fully qualified HomeViewModel class name as a constant key.
 */
package com.renralio.kalyanplay.ui.viewmodels;

public final class HomeViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.renralio.kalyanplay.ui.viewmodels.HomeViewModel";
  }
}
