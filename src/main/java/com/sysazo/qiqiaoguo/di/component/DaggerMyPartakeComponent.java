/*
 * Builds the object graph for the my-partake activity and its active and post fragments. The
 * Builder needs a MyPartakeModule and an AppComponent, initialize() links every provider once, and
 * the inject calls hand targets to members injectors. Both fragment injectors share one
 * ApiRepository chain rooted at AppComponent's Retrofit. ActiveAdapter takes AppComponent's
 * context, asked for anew on each get(). PostAdapter takes the module's context, cached once per
 * component.
 */
package com.sysazo.qiqiaoguo.di.component;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.sysazo.qiqiaoguo.di.module.MyPartakeModule;
import com.sysazo.qiqiaoguo.di.module.MyPartakeModule_ProvideContextFactory;
import com.sysazo.qiqiaoguo.di.module.MyPartakeModule_ProvideFragmentManagerFactory;
import com.sysazo.qiqiaoguo.domain.repository.ApiRepository;
import com.sysazo.qiqiaoguo.domain.repository.ApiRepository_Factory;
import com.sysazo.qiqiaoguo.domain.repository.ApiRepository_MembersInjector;
import com.sysazo.qiqiaoguo.domain.repository.remote.ApiRemoteRepository;
import com.sysazo.qiqiaoguo.domain.repository.remote.ApiRemoteRepository_Factory;
import com.sysazo.qiqiaoguo.ui.activity.MyPartakeActivity;
import com.sysazo.qiqiaoguo.ui.activity.MyPartakeActivity_MembersInjector;
import com.sysazo.qiqiaoguo.ui.adapter.ActiveAdapter;
import com.sysazo.qiqiaoguo.ui.adapter.ActiveAdapter_Factory;
import com.sysazo.qiqiaoguo.ui.adapter.PostAdapter;
import com.sysazo.qiqiaoguo.ui.adapter.PostAdapter_Factory;
import com.sysazo.qiqiaoguo.ui.adapter.PostAdapter_MembersInjector;
import com.sysazo.qiqiaoguo.ui.fragment.MyPartakeActiveFragment;
import com.sysazo.qiqiaoguo.ui.fragment.MyPartakeActiveFragment_MembersInjector;
import com.sysazo.qiqiaoguo.ui.fragment.MyPartakePostFragment;
import com.sysazo.qiqiaoguo.ui.fragment.MyPartakePostFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMyPartakeComponent implements MyPartakeComponent {
  private Provider<FragmentManager> provideFragmentManagerProvider;
  private MembersInjector<MyPartakeActivity> myPartakeActivityMembersInjector;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<ApiRemoteRepository> apiRemoteRepositoryProvider;
  private MembersInjector<ApiRepository> apiRepositoryMembersInjector;
  private Provider<ApiRepository> apiRepositoryProvider;
  /**
   * This context comes from AppComponent and is not cached. Only ActiveAdapter uses it.
   */
  private Provider<Context> provideContextProvider;
  private Provider<ActiveAdapter> activeAdapterProvider;
  private MembersInjector<MyPartakeActiveFragment> myPartakeActiveFragmentMembersInjector;
  /**
   * The module's context is held by DoubleCheck, so the module method runs at most once per
   * component. Only PostAdapter's injector uses it.
   */
  private Provider<Context> provideContextProvider2;
  private MembersInjector<PostAdapter> postAdapterMembersInjector;
  private Provider<PostAdapter> postAdapterProvider;
  private MembersInjector<MyPartakePostFragment> myPartakePostFragmentMembersInjector;

  private DaggerMyPartakeComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each step uses fields assigned above it, so moving a step ahead of its provider would pass
   * null. The builder's fields are read here and never again.
   */
  private void initialize(final Builder builder) {  
    this.provideFragmentManagerProvider =
        MyPartakeModule_ProvideFragmentManagerFactory.create(builder.myPartakeModule);
    this.myPartakeActivityMembersInjector =
        MyPartakeActivity_MembersInjector.create(provideFragmentManagerProvider);
    // AppComponent is copied into a final field when this factory is made. A null Retrofit throws
    // NullPointerException here instead of reaching ApiRemoteRepository.
    this.provideRetrofitProvider = new Factory<Retrofit>(){
      private final AppComponent appComponent = builder.appComponent;
  
      @Override public Retrofit get() {
        return Preconditions.checkNotNull(
            appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.apiRemoteRepositoryProvider =
        ApiRemoteRepository_Factory.create(provideRetrofitProvider);
    this.apiRepositoryMembersInjector =
        ApiRepository_MembersInjector.create(apiRemoteRepositoryProvider);
    this.apiRepositoryProvider = ApiRepository_Factory.create(apiRepositoryMembersInjector);
    // A null context from provideContext() throws NullPointerException with the message below, so
    // ActiveAdapter never receives null from this provider.
    this.provideContextProvider = new Factory<Context>(){
      private final AppComponent appComponent = builder.appComponent;
  
      @Override public Context get() {
        return Preconditions.checkNotNull(
            appComponent.provideContext(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // noOp() sets no members on ActiveAdapter, so its context arrives only through the factory.
    this.activeAdapterProvider = ActiveAdapter_Factory.create(
        MembersInjectors.<ActiveAdapter>noOp(), provideContextProvider);
    this.myPartakeActiveFragmentMembersInjector =
        MyPartakeActiveFragment_MembersInjector.create(apiRepositoryProvider, activeAdapterProvider);
    this.provideContextProvider2 = DoubleCheck.provider(
        MyPartakeModule_ProvideContextFactory.create(builder.myPartakeModule));
    this.postAdapterMembersInjector =
        PostAdapter_MembersInjector.create(provideContextProvider2);
    this.postAdapterProvider = PostAdapter_Factory.create(postAdapterMembersInjector);
    this.myPartakePostFragmentMembersInjector =
        MyPartakePostFragment_MembersInjector.create(apiRepositoryProvider, postAdapterProvider);
  }

  /**
   * Fields are set only when the activity calls this. The FragmentManager provider is uncached, so
   * nothing here keeps its value between calls.
   */
  @Override
  public void inject(MyPartakeActivity activity) {
    myPartakeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyPartakeActiveFragment fragment) {
    myPartakeActiveFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyPartakePostFragment fragment) {
    myPartakePostFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MyPartakeModule myPartakeModule;
    private AppComponent appComponent;
  
    private Builder() {
    }
  
    /**
     * Throws IllegalStateException naming the first missing input, checking the module before
     * AppComponent. Each successful call returns a separate component.
     */
    public MyPartakeComponent build() {
      if (myPartakeModule == null) {
        throw new IllegalStateException(MyPartakeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyPartakeComponent(this);
    }
  
    public Builder myPartakeModule(MyPartakeModule myPartakeModule) {
      this.myPartakeModule = Preconditions.checkNotNull(myPartakeModule);
      return this;
    }
  
    /**
     * A null AppComponent throws NullPointerException immediately. A later call replaces the
     * stored one.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
