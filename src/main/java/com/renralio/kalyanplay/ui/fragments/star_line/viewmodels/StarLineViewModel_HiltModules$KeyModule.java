/*
 * Returns the fully qualified StarLineViewModel class name as a fixed string key.
 */
package com.renralio.kalyanplay.ui.fragments.star_line.viewmodels;

public final class StarLineViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.renralio.kalyanplay.ui.fragments.star_line.viewmodels.StarLineViewModel";
  }
}
