package com.renralio.kalyanplay.ui.fragments.support;

public interface SupportFragment_GeneratedInjector {
  /**
   * Implementations set the fragment's injected fields, such as mPref, on the given instance.
   */
  void injectSupportFragment(SupportFragment supportFragment);
}
