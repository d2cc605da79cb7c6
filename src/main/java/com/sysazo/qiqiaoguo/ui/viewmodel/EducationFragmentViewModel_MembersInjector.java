/*
 * Fills the seven injected fields of EducationFragmentViewModel from matching providers. The
 * constructor and create only store the providers; injectMembers later asks each one for a value
 * and assigns it straight to the package-private field of the same name, which works because this
 * class shares the view model's package. The static inject methods do the same for one field at a
 * time, for callers that need to set a single dependency.
 */
package com.sysazo.qiqiaoguo.ui.viewmodel;

import android.app.Activity;

import com.sysazo.qiqiaoguo.domain.repository.ApiRepository;
import com.sysazo.qiqiaoguo.ui.adapter.RecommendActiveAdapter;
import com.sysazo.qiqiaoguo.ui.adapter.RecommendEducationCategoryAdapter;
import com.sysazo.qiqiaoguo.ui.adapter.RecommendVideoAdapter;
import com.sysazo.qiqiaoguo.ui.adapter.SubjectAdapter;
import com.sysazo.qiqiaoguo.ui.fragment.EducationFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EducationFragmentViewModel_MembersInjector
    implements MembersInjector<EducationFragmentViewModel> {
  private final Provider<ApiRepository> repositoryProvider;
  private final Provider<EducationFragment> fragmentProvider;
  private final Provider<SubjectAdapter> subjectAdapterProvider;
  private final Provider<RecommendActiveAdapter> activeAdapterProvider;
  private final Provider<RecommendVideoAdapter> videoAdapterProvider;
  private final Provider<RecommendEducationCategoryAdapter> educationCategoryAdapterProvider;
  private final Provider<Activity> activityProvider;

  public EducationFragmentViewModel_MembersInjector(
      Provider<ApiRepository> repositoryProvider,
      Provider<EducationFragment> fragmentProvider,
      Provider<SubjectAdapter> subjectAdapterProvider,
      Provider<RecommendActiveAdapter> activeAdapterProvider,
      Provider<RecommendVideoAdapter> videoAdapterProvider,
      Provider<RecommendEducationCategoryAdapter> educationCategoryAdapterProvider,
      Provider<Activity> activityProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails with
    // a NullPointerException at its first get.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert subjectAdapterProvider != null;
    this.subjectAdapterProvider = subjectAdapterProvider;
    assert activeAdapterProvider != null;
    this.activeAdapterProvider = activeAdapterProvider;
    assert videoAdapterProvider != null;
    this.videoAdapterProvider = videoAdapterProvider;
    assert educationCategoryAdapterProvider != null;
    this.educationCategoryAdapterProvider = educationCategoryAdapterProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  /**
   * Passes the providers to the constructor in the same order; it adds no checks of its own.
   */
  public static MembersInjector<EducationFragmentViewModel> create(
      Provider<ApiRepository> repositoryProvider,
      Provider<EducationFragment> fragmentProvider,
      Provider<SubjectAdapter> subjectAdapterProvider,
      Provider<RecommendActiveAdapter> activeAdapterProvider,
      Provider<RecommendVideoAdapter> videoAdapterProvider,
      Provider<RecommendEducationCategoryAdapter> educationCategoryAdapterProvider,
      Provider<Activity> activityProvider) {
    return new EducationFragmentViewModel_MembersInjector(
        repositoryProvider,
        fragmentProvider,
        subjectAdapterProvider,
        activeAdapterProvider,
        videoAdapterProvider,
        educationCategoryAdapterProvider,
        activityProvider);
  }

  @Override
  public void injectMembers(EducationFragmentViewModel instance) {
    // A null target fails at once with a clear message rather than on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Every provider is queried again on each call; whether a value is shared with other objects
      // depends on how that provider is bound, not on this class.
      instance.repository = repositoryProvider.get();
      instance.fragment = fragmentProvider.get();
      instance.subjectAdapter = subjectAdapterProvider.get();
      instance.activeAdapter = activeAdapterProvider.get();
      instance.videoAdapter = videoAdapterProvider.get();
      instance.educationCategoryAdapter = educationCategoryAdapterProvider.get();
      instance.activity = activityProvider.get();
    }
  }

  /**
   * Sets only the repository field; unlike injectMembers, none of these static helpers checks the
   * instance for null, so a null instance throws on assignment.
   */
  public static void injectRepository(
      EducationFragmentViewModel instance, Provider<ApiRepository> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }

  public static void injectFragment(
      EducationFragmentViewModel instance, Provider<EducationFragment> fragmentProvider) {
    instance.fragment = fragmentProvider.get();
  }

  public static void injectSubjectAdapter(
      EducationFragmentViewModel instance, Provider<SubjectAdapter> subjectAdapterProvider) {
    instance.subjectAdapter = subjectAdapterProvider.get();
  }

  public static void injectActiveAdapter(
      EducationFragmentViewModel instance, Provider<RecommendActiveAdapter> activeAdapterProvider) {
    instance.activeAdapter = activeAdapterProvider.get();
  }

  public static void injectVideoAdapter(
      EducationFragmentViewModel instance, Provider<RecommendVideoAdapter> videoAdapterProvider) {
    instance.videoAdapter = videoAdapterProvider.get();
  }

  public static void injectEducationCategoryAdapter(
      EducationFragmentViewModel instance,
      Provider<RecommendEducationCategoryAdapter> educationCategoryAdapterProvider) {
    instance.educationCategoryAdapter = educationCategoryAdapterProvider.get();
  }

  /**
   * Sets only the activity field, which the view model uses as the context for every screen it
   * starts.
   */
  public static void injectActivity(EducationFragmentViewModel instance, Provider<Activity> activityProvider) {
    instance.activity = activityProvider.get();
  }
}
