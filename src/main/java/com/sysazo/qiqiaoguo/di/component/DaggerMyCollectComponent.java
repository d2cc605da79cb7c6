/*
 * Builds the object graph for the my-collect activity and its four fragments. The Builder takes a
 * MyCollectModule and an AppComponent, and build() rejects either one if it is missing.
 * initialize() then links every provider and members injector once, and each inject method hands
 * its target to one injector, which reads those providers during the call. All four fragment
 * injectors share one ApiRepository chain that starts from AppComponent's Retrofit. The module's
 * context is cached once per component and feeds PostAdapter and SubjectAdapter, while
 * ActiveAdapter asks AppComponent for a context on every get().
 */
package com.sysazo.qiqiaoguo.di.component;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.sysazo.qiqiaoguo.di.module.MyCollectModule;
import com.sysazo.qiqiaoguo.di.module.MyCollectModule_ProvideContextFactory;
import com.sysazo.qiqiaoguo.di.module.MyCollectModule_ProvideFragmentManagerFactory;
import com.sysazo.qiqiaoguo.domain.repository.ApiRepository;
import com.sysazo.qiqiaoguo.domain.repository.ApiRepository_Factory;
import com.sysazo.qiqiaoguo.domain.repository.ApiRepository_MembersInjector;
import com.sysazo.qiqiaoguo.domain.repository.remote.ApiRemoteRepository;
import com.sysazo.qiqiaoguo.domain.repository.remote.ApiRemoteRepository_Factory;
import com.sysazo.qiqiaoguo.ui.activity.MyCollectActivity;
import com.sysazo.qiqiaoguo.ui.activity.MyCollectActivity_MembersInjector;
import com.sysazo.qiqiaoguo.ui.adapter.ActiveAdapter;
import com.sysazo.qiqiaoguo.ui.adapter.ActiveAdapter_Factory;
import com.sysazo.qiqiaoguo.ui.adapter.PostAdapter;
import com.sysazo.qiqiaoguo.ui.adapter.PostAdapter_Factory;
import com.sysazo.qiqiaoguo.ui.adapter.PostAdapter_MembersInjector;
import com.sysazo.qiqiaoguo.ui.adapter.ShopIndexProductAdapter;
import com.sysazo.qiqiaoguo.ui.adapter.ShopIndexProductAdapter_Factory;
import com.sysazo.qiqiaoguo.ui.adapter.SubjectAdapter;
import com.sysazo.qiqiaoguo.ui.adapter.SubjectAdapter_Factory;
import com.sysazo.qiqiaoguo.ui.fragment.MyCollectActiveFragment;
import com.sysazo.qiqiaoguo.ui.fragment.MyCollectActiveFragment_MembersInjector;
import com.sysazo.qiqiaoguo.ui.fragment.MyCollectGoodFragment;
import com.sysazo.qiqiaoguo.ui.fragment.MyCollectGoodFragment_MembersInjector;
import com.sysazo.qiqiaoguo.ui.fragment.MyCollectPostFragment;
import com.sysazo.qiqiaoguo.ui.fragment.MyCollectPostFragment_MembersInjector;
import com.sysazo.qiqiaoguo.ui.fragment.MyCollectSubjectFragment;
import com.sysazo.qiqiaoguo.ui.fragment.MyCollectSubjectFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMyCollectComponent implements MyCollectComponent {
  private Provider<FragmentManager> provideFragmentManagerProvider;
  private MembersInjector<MyCollectActivity> myCollectActivityMembersInjector;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<ApiRemoteRepository> apiRemoteRepositoryProvider;
  private MembersInjector<ApiRepository> apiRepositoryMembersInjector;
  private Provider<ApiRepository> apiRepositoryProvider;
  /**
   * The module's context sits behind DoubleCheck, so the module method runs at most once per
   * component, and PostAdapter and SubjectAdapter receive the same Context.
   */
  private Provider<Context> provideContextProvider;
  private MembersInjector<PostAdapter> postAdapterMembersInjector;
  private Provider<PostAdapter> postAdapterProvider;
  private MembersInjector<MyCollectPostFragment> myCollectPostFragmentMembersInjector;
  /**
   * This is AppComponent's context and is not cached here: every get() calls provideContext()
   * again. Only ActiveAdapter's factory uses it.
   */
  private Provider<Context> provideContextProvider2;
  private Provider<ActiveAdapter> activeAdapterProvider;
  private MembersInjector<MyCollectActiveFragment> myCollectActiveFragmentMembersInjector;
  private Provider<SubjectAdapter> subjectAdapterProvider;
  private MembersInjector<MyCollectSubjectFragment> myCollectSubjectFragmentMembersInjector;
  private Provider<ShopIndexProductAdapter> shopIndexProductAdapterProvider;
  private MembersInjector<MyCollectGoodFragment> myCollectGoodFragmentMembersInjector;

  private DaggerMyCollectComponent(Builder builder) {  
    // Assertions are off unless enabled at run time. build() is the only caller and passes itself,
    // so this is never null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Steps run in dependency order because each create() keeps the field reference it receives; a
   * step moved above the provider it uses would be given null. The builder's two values are read
   * only here, so later setter calls do not reach this component.
   */
  private void initialize(final Builder builder) {  
    this.provideFragmentManagerProvider =
        MyCollectModule_ProvideFragmentManagerFactory.create(builder.myCollectModule);
    this.myCollectActivityMembersInjector =
        MyCollectActivity_MembersInjector.create(provideFragmentManagerProvider);
    // Adapts AppComponent's Retrofit into a Provider. The component is copied into a final field
    // when this object is made, and a null from provideRetrofit() becomes a NullPointerException
    // with the message below.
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
    // Retrofit feeds ApiRemoteRepository, which the injector above sets on each ApiRepository.
    // This one provider is then passed to all four fragment injectors.
    this.apiRepositoryProvider = ApiRepository_Factory.create(apiRepositoryMembersInjector);
    this.provideContextProvider = DoubleCheck.provider(
        MyCollectModule_ProvideContextFactory.create(builder.myCollectModule));
    this.postAdapterMembersInjector =
        PostAdapter_MembersInjector.create(provideContextProvider);
    this.postAdapterProvider = PostAdapter_Factory.create(postAdapterMembersInjector);
    this.myCollectPostFragmentMembersInjector =
        MyCollectPostFragment_MembersInjector.create(apiRepositoryProvider, postAdapterProvider);
    this.provideContextProvider2 = new Factory<Context>(){
      private final AppComponent appComponent = builder.appComponent;
  
      @Override public Context get() {
        return Preconditions.checkNotNull(
            appComponent.provideContext(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // noOp() sets no members, so ActiveAdapter's only input is the AppComponent context given to
    // its factory.
    this.activeAdapterProvider = ActiveAdapter_Factory.create(
        MembersInjectors.<ActiveAdapter>noOp(), provideContextProvider2);
    this.myCollectActiveFragmentMembersInjector =
        MyCollectActiveFragment_MembersInjector.create(apiRepositoryProvider, activeAdapterProvider);
    this.subjectAdapterProvider = SubjectAdapter_Factory.create(
        MembersInjectors.<SubjectAdapter>noOp(), provideContextProvider);
    this.myCollectSubjectFragmentMembersInjector =
        MyCollectSubjectFragment_MembersInjector.create(apiRepositoryProvider, subjectAdapterProvider);
    // ShopIndexProductAdapter receives no context or other provider from this component.
    this.shopIndexProductAdapterProvider = ShopIndexProductAdapter_Factory.create(
        MembersInjectors.<ShopIndexProductAdapter>noOp());
    this.myCollectGoodFragmentMembersInjector =
        MyCollectGoodFragment_MembersInjector.create(apiRepositoryProvider, shopIndexProductAdapterProvider);
  }

  /**
   * Nothing is injected until the activity calls this. The FragmentManager provider is not wrapped
   * in DoubleCheck, so nothing here keeps its value between calls.
   */
  @Override
  public void inject(MyCollectActivity activity) {
    myCollectActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyCollectPostFragment fragment) {
    myCollectPostFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyCollectActiveFragment fragment) {
    myCollectActiveFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyCollectSubjectFragment fragment) {
    myCollectSubjectFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyCollectGoodFragment fragment) {
    myCollectGoodFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MyCollectModule myCollectModule;
    private AppComponent appComponent;
  
    private Builder() {
    }
  
    /**
     * The module is checked before AppComponent, so when both are missing the
     * IllegalStateException names the module. Each call creates a separate component with its own
     * cached module context.
     */
    public MyCollectComponent build() {
      if (myCollectModule == null) {
        throw new IllegalStateException(MyCollectModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyCollectComponent(this);
    }
  
    /**
     * A null module throws NullPointerException here, before build() runs. Calling this again
     * replaces the stored module.
     */
    public Builder myCollectModule(MyCollectModule myCollectModule) {
      this.myCollectModule = Preconditions.checkNotNull(myCollectModule);
      return this;
    }
  
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
