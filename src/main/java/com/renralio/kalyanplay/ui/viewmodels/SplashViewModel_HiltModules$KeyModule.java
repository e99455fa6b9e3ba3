/*
 * Returns the fully qualified SplashViewModel class name as a constant key.
 */
package com.renralio.kalyanplay.ui.viewmodels;

public final class SplashViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.renralio.kalyanplay.ui.viewmodels.SplashViewModel";
  }
}
