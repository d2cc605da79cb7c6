/*
 * Fills EducationFragment's viewModel field from a provider: injectMembers rejects a null fragment
 * and then assigns the provider's result, while the static injectViewModel makes the same
 * assignment without that check.
 */
package com.sysazo.qiqiaoguo.ui.fragment;

import com.sysazo.qiqiaoguo.ui.viewmodel.EducationFragmentViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EducationFragment_MembersInjector implements MembersInjector<EducationFragment> {
  private final Provider<EducationFragmentViewModel> viewModelProvider;

  public EducationFragment_MembersInjector(Provider<EducationFragmentViewModel> viewModelProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails on the first
    // injection.
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<EducationFragment> create(
      Provider<EducationFragmentViewModel> viewModelProvider) {
    return new EducationFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(EducationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
  }

  public static void injectViewModel(
      EducationFragment instance, Provider<EducationFragmentViewModel> viewModelProvider) {
    // A null instance fails here with a NullPointerException on the field write.
    instance.viewModel = viewModelProvider.get();
  }
}
