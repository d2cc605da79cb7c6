/*
 * Fills IndexFragment's two @Inject fields, viewModel and activity, from Dagger Providers.
 * injectMembers rejects a null fragment and then sets both fields. The static injectViewModel and
 * injectActivity each set one field from a provider passed in.
 */
package com.sysazo.qiqiaoguo.ui.fragment;

import android.app.Activity;

import com.sysazo.qiqiaoguo.ui.viewmodel.IndexViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexFragment_MembersInjector implements MembersInjector<IndexFragment> {
  private final Provider<IndexViewModel> viewModelProvider;
  private final Provider<Activity> activityProvider;

  public IndexFragment_MembersInjector(
      Provider<IndexViewModel> viewModelProvider, Provider<Activity> activityProvider) {
    // These asserts check for null providers only when the JVM runs with assertions enabled.
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<IndexFragment> create(
      Provider<IndexViewModel> viewModelProvider, Provider<Activity> activityProvider) {
    return new IndexFragment_MembersInjector(viewModelProvider, activityProvider);
  }

  @Override
  public void injectMembers(IndexFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on both providers again, setting the view model before the
    // activity; the fragment reads these fields after its inject() call in setup.
    instance.viewModel = viewModelProvider.get();
    instance.activity = activityProvider.get();
  }

  public static void injectViewModel(
      IndexFragment instance, Provider<IndexViewModel> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }

  public static void injectActivity(
      IndexFragment instance, Provider<Activity> activityProvider) {
    instance.activity = activityProvider.get();
  }
}
