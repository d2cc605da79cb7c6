/*
 * Supplies the EducationFragment binding by calling the module's provider method on every get(),
 * turning a null result into a NullPointerException with the given message.
 */
package com.sysazo.qiqiaoguo.di.module;

import com.sysazo.qiqiaoguo.ui.fragment.EducationFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EducationModule_ProvideEducationFragmentFactory
    implements Factory<EducationFragment> {
  private final EducationModule module;

  public EducationModule_ProvideEducationFragmentFactory(EducationModule module) {
    // Runs only with assertions enabled; otherwise a null module fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public EducationFragment get() {
    return Preconditions.checkNotNull(
        module.provideEducationFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EducationFragment> create(EducationModule module) {
    return new EducationModule_ProvideEducationFragmentFactory(module);
  }
}
