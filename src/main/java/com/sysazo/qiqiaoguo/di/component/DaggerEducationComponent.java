/*
 * Builds the object graph behind EducationFragment and injects it. initialize wires providers in
 * dependency order: Retrofit taken from AppComponent feeds ApiRemoteRepository, which feeds
 * ApiRepository. ApiRepository, the fragment, the context, four adapters and the activity are then
 * injected into EducationFragmentViewModel, whose provider is injected into the fragment. inject
 * runs only that last injector, and the Builder refuses to build without both an EducationModule
 * and an AppComponent.
 */
package com.sysazo.qiqiaoguo.di.component;

import android.app.Activity;
import android.content.Context;

import com.sysazo.qiqiaoguo.di.module.EducationModule;
import com.sysazo.qiqiaoguo.di.module.EducationModule_ProvideActivityFactory;
import com.sysazo.qiqiaoguo.di.module.EducationModule_ProvideContextFactory;
import com.sysazo.qiqiaoguo.di.module.EducationModule_ProvideEducationFragmentFactory;
import com.sysazo.qiqiaoguo.domain.repository.ApiRepository;
import com.sysazo.qiqiaoguo.domain.repository.ApiRepository_Factory;
import com.sysazo.qiqiaoguo.domain.repository.ApiRepository_MembersInjector;
import com.sysazo.qiqiaoguo.domain.repository.remote.ApiRemoteRepository;
import com.sysazo.qiqiaoguo.domain.repository.remote.ApiRemoteRepository_Factory;
import com.sysazo.qiqiaoguo.ui.adapter.RecommendActiveAdapter;
import com.sysazo.qiqiaoguo.ui.adapter.RecommendActiveAdapter_Factory;
import com.sysazo.qiqiaoguo.ui.adapter.RecommendEducationCategoryAdapter;
import com.sysazo.qiqiaoguo.ui.adapter.RecommendEducationCategoryAdapter_Factory;
import com.sysazo.qiqiaoguo.ui.adapter.RecommendVideoAdapter;
import com.sysazo.qiqiaoguo.ui.adapter.RecommendVideoAdapter_Factory;
import com.sysazo.qiqiaoguo.ui.adapter.SubjectAdapter;
import com.sysazo.qiqiaoguo.ui.adapter.SubjectAdapter_Factory;
import com.sysazo.qiqiaoguo.ui.fragment.EducationFragment;
import com.sysazo.qiqiaoguo.ui.fragment.EducationFragment_MembersInjector;
import com.sysazo.qiqiaoguo.ui.viewmodel.EducationFragmentViewModel;
import com.sysazo.qiqiaoguo.ui.viewmodel.EducationFragmentViewModel_Factory;
import com.sysazo.qiqiaoguo.ui.viewmodel.EducationFragmentViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerEducationComponent implements EducationComponent {
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiRemoteRepository> apiRemoteRepositoryProvider;

  private MembersInjector<ApiRepository> apiRepositoryMembersInjector;

  private Provider<ApiRepository> apiRepositoryProvider;

  private Provider<EducationFragment> provideEducationFragmentProvider;

  private Provider<Context> provideContextProvider;

  private Provider<SubjectAdapter> subjectAdapterProvider;

  private Provider<RecommendActiveAdapter> recommendActiveAdapterProvider;

  private Provider<RecommendVideoAdapter> recommendVideoAdapterProvider;

  private Provider<RecommendEducationCategoryAdapter> recommendEducationCategoryAdapterProvider;

  private Provider<Activity> provideActivityProvider;

  private MembersInjector<EducationFragmentViewModel> educationFragmentViewModelMembersInjector;

  private Provider<EducationFragmentViewModel> educationFragmentViewModelProvider;

  private MembersInjector<EducationFragment> educationFragmentMembersInjector;

  private DaggerEducationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Exposes AppComponent's Retrofit as a Provider; each get calls provideRetrofit again and
    // throws if it returns null.
    this.provideRetrofitProvider =
        new Factory<Retrofit>() {
          // Reads the AppComponent once, when initialize runs, so the factory does not go back to
          // the builder later.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Each create receives providers assigned on earlier lines, so moving a line above the one it
    // depends on would pass a null provider.
    this.apiRemoteRepositoryProvider = ApiRemoteRepository_Factory.create(provideRetrofitProvider);

    this.apiRepositoryMembersInjector = ApiRepository_MembersInjector.create(apiRemoteRepositoryProvider);

    this.apiRepositoryProvider = ApiRepository_Factory.create(apiRepositoryMembersInjector);

    this.provideEducationFragmentProvider =
        EducationModule_ProvideEducationFragmentFactory.create(builder.educationModule);

    // ScopedProvider caches its first result, so the context and the activity are created once per
    // component; the plain factories here create a new object on each request.
    this.provideContextProvider = ScopedProvider.create(EducationModule_ProvideContextFactory.create(builder.educationModule));

    this.subjectAdapterProvider =
        SubjectAdapter_Factory.create(MembersInjectors.<SubjectAdapter>noOp(), provideContextProvider);

    this.recommendActiveAdapterProvider =
        RecommendActiveAdapter_Factory.create(MembersInjectors.<RecommendActiveAdapter>noOp());

    this.recommendVideoAdapterProvider =
        RecommendVideoAdapter_Factory.create(MembersInjectors.<RecommendVideoAdapter>noOp());

    this.recommendEducationCategoryAdapterProvider =
        RecommendEducationCategoryAdapter_Factory.create(MembersInjectors.<RecommendEducationCategoryAdapter>noOp());

    this.provideActivityProvider = ScopedProvider.create(EducationModule_ProvideActivityFactory.create(builder.educationModule));

    // The seven providers are passed in the order the view model's injector expects, so it gets
    // the repository, fragment, four adapters and activity.
    this.educationFragmentViewModelMembersInjector =
        EducationFragmentViewModel_MembersInjector.create(
            apiRepositoryProvider,
            provideEducationFragmentProvider,
            subjectAdapterProvider,
            recommendActiveAdapterProvider,
            recommendVideoAdapterProvider,
            recommendEducationCategoryAdapterProvider,
            provideActivityProvider);

    this.educationFragmentViewModelProvider =
        EducationFragmentViewModel_Factory.create(educationFragmentViewModelMembersInjector);

    this.educationFragmentMembersInjector =
        EducationFragment_MembersInjector.create(educationFragmentViewModelProvider);
  }

  @Override
  public void inject(EducationFragment fragment) {
    // Each call asks the view model provider again, so every injection gets a newly built view
    // model with its own repository and adapters.
    educationFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private EducationModule educationModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each check fails with an IllegalStateException naming the missing type, so a component is
     * never built half-configured.
     */
    public EducationComponent build() {
      if (educationModule == null) {
        throw new IllegalStateException(EducationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEducationComponent(this);
    }

    public Builder educationModule(EducationModule educationModule) {
      // Rejects null right away, so the problem shows up at the setter rather than later in build.
      this.educationModule = Preconditions.checkNotNull(educationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
