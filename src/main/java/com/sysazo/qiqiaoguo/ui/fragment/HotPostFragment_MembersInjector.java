/*
 * Fills a HotPostFragment's viewModel field from a Dagger Provider. The instance path keeps the
 * provider from create or the constructor and sets the field in injectMembers. The static
 * injectViewModel does the same from a provider passed in, without needing an injector.
 */
package com.sysazo.qiqiaoguo.ui.fragment;

import com.sysazo.qiqiaoguo.ui.viewmodel.HotPostViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotPostFragment_MembersInjector implements MembersInjector<HotPostFragment> {
  private final Provider<HotPostViewModel> viewModelProvider;

  public HotPostFragment_MembersInjector(Provider<HotPostViewModel> viewModelProvider) {
    // This assert checks for a null provider only when the JVM runs with assertions enabled.
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<HotPostFragment> create(
      Provider<HotPostViewModel> viewModelProvider) {
    return new HotPostFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(HotPostFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so its scope decides whether fragments share
    // one view model.
    instance.viewModel = viewModelProvider.get();
  }

  public static void injectViewModel(
      HotPostFragment instance, Provider<HotPostViewModel> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }
}
