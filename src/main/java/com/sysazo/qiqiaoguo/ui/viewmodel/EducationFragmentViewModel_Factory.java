/*
 * Supplies view models to Dagger: get builds a new instance with the no-argument constructor and
 * passes it to the members injector, so each call returns a separate object with all seven fields
 * filled.
 */
package com.sysazo.qiqiaoguo.ui.viewmodel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EducationFragmentViewModel_Factory implements Factory<EducationFragmentViewModel> {
  private final MembersInjector<EducationFragmentViewModel> educationFragmentViewModelMembersInjector;

  public EducationFragmentViewModel_Factory(
      MembersInjector<EducationFragmentViewModel> educationFragmentViewModelMembersInjector) {
    // Java assertions run only when enabled, so without them a null injector would surface later,
    // when get is called.
    assert educationFragmentViewModelMembersInjector != null;
    this.educationFragmentViewModelMembersInjector = educationFragmentViewModelMembersInjector;
  }

  @Override
  public EducationFragmentViewModel get() {
    return MembersInjectors.injectMembers(
        educationFragmentViewModelMembersInjector, new EducationFragmentViewModel());
  }

  public static Factory<EducationFragmentViewModel> create(
      MembersInjector<EducationFragmentViewModel> educationFragmentViewModelMembersInjector) {
    return new EducationFragmentViewModel_Factory(educationFragmentViewModelMembersInjector);
  }
}
