/*
 * Returns the fully qualified GameTypeViewModel class name as a constant key.
 */
package com.renralio.kalyanplay.ui.viewmodels;

public final class GameTypeViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.renralio.kalyanplay.ui.viewmodels.GameTypeViewModel";
  }
}
