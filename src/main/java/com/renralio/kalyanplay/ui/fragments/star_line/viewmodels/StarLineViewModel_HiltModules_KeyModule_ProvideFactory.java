/*
 * Exposes the StarLineViewModel key string as a Provider<String>, where get and the static provide
 * return the same null-checked value.
 */
package com.renralio.kalyanplay.ui.fragments.star_line.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StarLineViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StarLineViewModel_HiltModules$KeyModule.provide());
  }
}
