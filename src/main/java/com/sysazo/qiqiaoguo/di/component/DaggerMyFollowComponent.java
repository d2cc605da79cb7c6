/*
 * Builds the object graph for the my-follow activity and its user, agency and teacher fragments.
 * The Builder requires a MyFollowModule and an AppComponent. initialize() links the providers
 * once, and each inject method passes its target to one members injector that reads those
 * providers when called. AppComponent contributes only Retrofit, which feeds the ApiRepository
 * chain shared by the three fragment injectors. Everything else, including the single context,
 * comes from the module.
 */
package com.sysazo.qiqiaoguo.di.component;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.sysazo.qiqiaoguo.di.module.MyFollowModule;
import com.sysazo.qiqiaoguo.di.module.MyFollowModule_ProvideClsFactory;
import com.sysazo.qiqiaoguo.di.module.MyFollowModule_ProvideContextFactory;
import com.sysazo.qiqiaoguo.di.module.MyFollowModule_ProvideFragmentManagerFactory;
import com.sysazo.qiqiaoguo.domain.repository.ApiRepository;
import com.sysazo.qiqiaoguo.domain.repository.ApiRepository_Factory;
import com.sysazo.qiqiaoguo.domain.repository.ApiRepository_MembersInjector;
import com.sysazo.qiqiaoguo.domain.repository.remote.ApiRemoteRepository;
import com.sysazo.qiqiaoguo.domain.repository.remote.ApiRemoteRepository_Factory;
import com.sysazo.qiqiaoguo.model.UserListAdapter;
import com.sysazo.qiqiaoguo.model.UserListAdapter_Factory;
import com.sysazo.qiqiaoguo.ui.activity.MyFollowActivity;
import com.sysazo.qiqiaoguo.ui.activity.MyFollowActivity_MembersInjector;
import com.sysazo.qiqiaoguo.ui.adapter.AgencyAdapter;
import com.sysazo.qiqiaoguo.ui.adapter.AgencyAdapter_Factory;
import com.sysazo.qiqiaoguo.ui.adapter.AgencyAdapter_MembersInjector;
import com.sysazo.qiqiaoguo.ui.adapter.TeacherAdapter;
import com.sysazo.qiqiaoguo.ui.adapter.TeacherAdapter_Factory;
import com.sysazo.qiqiaoguo.ui.adapter.TeacherAdapter_MembersInjector;
import com.sysazo.qiqiaoguo.ui.fragment.MyFollowAgencyFragment;
import com.sysazo.qiqiaoguo.ui.fragment.MyFollowAgencyFragment_MembersInjector;
import com.sysazo.qiqiaoguo.ui.fragment.MyFollowTeacherFragment;
import com.sysazo.qiqiaoguo.ui.fragment.MyFollowTeacherFragment_MembersInjector;
import com.sysazo.qiqiaoguo.ui.fragment.MyFollowUserFragment;
import com.sysazo.qiqiaoguo.ui.fragment.MyFollowUserFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMyFollowComponent implements MyFollowComponent {
  private Provider<FragmentManager> provideFragmentManagerProvider;
  private MembersInjector<MyFollowActivity> myFollowActivityMembersInjector;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<ApiRemoteRepository> apiRemoteRepositoryProvider;
  private MembersInjector<ApiRepository> apiRepositoryMembersInjector;
  private Provider<ApiRepository> apiRepositoryProvider;
  private Provider<UserListAdapter> userListAdapterProvider;
  private MembersInjector<MyFollowUserFragment> myFollowUserFragmentMembersInjector;
  /**
   * The module's context sits behind DoubleCheck, so it is computed once per component, and the
   * AgencyAdapter and TeacherAdapter injectors get the same Context.
   */
  private Provider<Context> provideContextProvider;
  private MembersInjector<AgencyAdapter> agencyAdapterMembersInjector;
  private Provider<AgencyAdapter> agencyAdapterProvider;
  private MembersInjector<MyFollowAgencyFragment> myFollowAgencyFragmentMembersInjector;
  /**
   * A raw Class from the module. It is not cached, and only the TeacherAdapter injector uses it.
   */
  private Provider<Class> provideClsProvider;
  private MembersInjector<TeacherAdapter> teacherAdapterMembersInjector;
  private Provider<TeacherAdapter> teacherAdapterProvider;
  private MembersInjector<MyFollowTeacherFragment> myFollowTeacherFragmentMembersInjector;

  private DaggerMyFollowComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters because create() keeps the current field references. apiRepositoryProvider and
   * provideContextProvider must be assigned before the adapter and fragment steps that take them,
   * or those steps receive null.
   */
  private void initialize(final Builder builder) {  
    this.provideFragmentManagerProvider =
        MyFollowModule_ProvideFragmentManagerFactory.create(builder.myFollowModule);
    this.myFollowActivityMembersInjector =
        MyFollowActivity_MembersInjector.create(provideFragmentManagerProvider);
    // Wraps AppComponent.provideRetrofit(). The component reference is fixed in a final field
    // here, and a null result throws NullPointerException with the message below.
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
    // UserListAdapter gets a no-op injector and no provider, so nothing this component supplies
    // reaches it.
    this.userListAdapterProvider = UserListAdapter_Factory.create(
        MembersInjectors.<UserListAdapter>noOp());
    this.myFollowUserFragmentMembersInjector =
        MyFollowUserFragment_MembersInjector.create(apiRepositoryProvider, userListAdapterProvider);
    this.provideContextProvider = DoubleCheck.provider(
        MyFollowModule_ProvideContextFactory.create(builder.myFollowModule));
    this.agencyAdapterMembersInjector =
        AgencyAdapter_MembersInjector.create(provideContextProvider);
    this.agencyAdapterProvider = AgencyAdapter_Factory.create(agencyAdapterMembersInjector);
    this.myFollowAgencyFragmentMembersInjector =
        MyFollowAgencyFragment_MembersInjector.create(apiRepositoryProvider, agencyAdapterProvider);
    this.provideClsProvider = MyFollowModule_ProvideClsFactory.create(builder.myFollowModule);
    // TeacherAdapter's members come from the cached context and the uncached Class provider. The
    // adapter factory below takes this injector.
    this.teacherAdapterMembersInjector =
        TeacherAdapter_MembersInjector.create(provideContextProvider, provideClsProvider);
    this.teacherAdapterProvider = TeacherAdapter_Factory.create(teacherAdapterMembersInjector);
    this.myFollowTeacherFragmentMembersInjector =
        MyFollowTeacherFragment_MembersInjector.create(apiRepositoryProvider, teacherAdapterProvider);
  }

  @Override
  public void inject(MyFollowActivity activity) {
    myFollowActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyFollowUserFragment fragment) {
    myFollowUserFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyFollowAgencyFragment fragment) {
    myFollowAgencyFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The teacher fragment receives ApiRepository and a TeacherAdapter. This is the only path
   * through which provideClsProvider is used.
   */
  @Override
  public void inject(MyFollowTeacherFragment fragment) {
    myFollowTeacherFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MyFollowModule myFollowModule;
    private AppComponent appComponent;
  
    private Builder() {
    }
  
    /**
     * Fails with IllegalStateException, checking the module before AppComponent. Every call makes
     * a new component, so the cached context is never shared between components.
     */
    public MyFollowComponent build() {
      if (myFollowModule == null) {
        throw new IllegalStateException(MyFollowModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyFollowComponent(this);
    }
  
    /**
     * Null is refused here with a NullPointerException. Calling this again overwrites the earlier
     * module.
     */
    public Builder myFollowModule(MyFollowModule myFollowModule) {
      this.myFollowModule = Preconditions.checkNotNull(myFollowModule);
      return this;
    }
  
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
