/*
 * Serves the SignUpViewModel key string through a Provider<String>, with get delegating to the
 * static provide.
 */
package com.renralio.kalyanplay.ui.viewmodels;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // Dagger's check throws at once if the key ever came back null.
    return Preconditions.checkNotNullFromProvides(SignUpViewModel_HiltModules$KeyModule.provide());
  }
}
