/*
 * Returns the fully qualified SignUpViewModel class name as a constant key.
 */
package com.renralio.kalyanplay.ui.viewmodels;

public final class SignUpViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.renralio.kalyanplay.ui.viewmodels.SignUpViewModel";
  }
}
