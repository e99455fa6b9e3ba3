/*
 * Returns the fully qualified LoginViewModel class name as a constant key.
 */
package com.renralio.kalyanplay.ui.viewmodels;

public final class LoginViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.renralio.kalyanplay.ui.viewmodels.LoginViewModel";
  }
}
