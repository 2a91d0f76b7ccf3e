package ca.talveno.mobile.android.di.components;

import android.app.Activity;
import android.content.Context;

import ca.talveno.mobile.android.analytics.AndroidAnalyticsProviders;
import ca.talveno.mobile.android.common.App;
import ca.talveno.mobile.android.common.App_MembersInjector;
import ca.talveno.mobile.android.common.utility.PreferenceHelper;
import ca.talveno.mobile.android.di.modules.ApplicationModule;
import ca.talveno.mobile.android.di.modules.ApplicationModule_ProvidesContextFactory;
import ca.talveno.mobile.android.di.modules.ApplicationModule_ProvidesPreferenceHelperFactory;
import ca.talveno.mobile.android.di.modules.TsnModule;
import ca.talveno.mobile.android.di.modules.TsnModule_ProvidesAndroidAnalyticsProvidersFactory;

import java.util.Collections;
import java.util.Map;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The component Dagger writes from {@link ApplicationComponent}, written by hand in the same form
 * (this build runs no annotation processing): the builder binds the application and the
 * {@link TsnModule}, and the component injects App's fields as {@link App_MembersInjector} does,
 * with DaggerApplication's injector built by dagger-android's
 * {@link DispatchingAndroidInjector_Factory} over the map of the activities' subcomponent
 * factories.
 *
 * <p>For now it implements only {@code AndroidInjector<App>}: ApplicationComponent names
 * ActivityBuilder, which names every activity, so the map holds the activities whose
 * {@code ActivityBuilder_Bind*} subcomponents are in the build (none yet). Once ActivityBuilder
 * compiles, this class implements ApplicationComponent and the map gains every subcomponent factory.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TsnModule tsnModule;

    private App application;

    private Builder() {
    }

    public Builder application(App app) {
      this.application = Preconditions.checkNotNull(app);
      return this;
    }

    public Builder tsnModule(TsnModule tsnModule) {
      this.tsnModule = Preconditions.checkNotNull(tsnModule);
      return this;
    }

    public AndroidInjector<App> build() {
      Preconditions.checkBuilderRequirement(application, App.class);
      if (tsnModule == null) {
        this.tsnModule = new TsnModule();
      }
      return new ApplicationComponentImpl(new ApplicationModule(), tsnModule, application);
    }
  }

  private static final class ApplicationComponentImpl implements AndroidInjector<App> {
    private final ApplicationModule applicationModule;

    private final TsnModule tsnModule;

    private final ApplicationComponentImpl applicationComponentImpl = this;

    private Provider<App> applicationProvider;

    private Provider<Context> providesContextProvider;

    private Provider<AndroidAnalyticsProviders> providesAndroidAnalyticsProvidersProvider;

    private Provider<PreferenceHelper> providesPreferenceHelperProvider;

    private ApplicationComponentImpl(ApplicationModule applicationModuleParam,
        TsnModule tsnModuleParam, App applicationParam) {
      this.applicationModule = applicationModuleParam;
      this.tsnModule = tsnModuleParam;
      initialize(applicationModuleParam, tsnModuleParam, applicationParam);
    }

    /**
     * The activities' subcomponent factories by activity class (ActivityBuilder's bindings in the
     * build); empty until ActivityBuilder compiles.
     */
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return Collections.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    private DispatchingAndroidInjector<Activity> dispatchingAndroidInjectorOfActivity() {
      return DispatchingAndroidInjector_Factory.newInstance(
          mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationModule applicationModuleParam,
        final TsnModule tsnModuleParam, final App applicationParam) {
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.providesContextProvider = ApplicationModule_ProvidesContextFactory.create(
          applicationModuleParam, applicationProvider);
      this.providesAndroidAnalyticsProvidersProvider = DoubleCheck.provider(
          TsnModule_ProvidesAndroidAnalyticsProvidersFactory.create(tsnModuleParam,
              providesContextProvider));
      this.providesPreferenceHelperProvider = DoubleCheck.provider(
          ApplicationModule_ProvidesPreferenceHelperFactory.create(applicationModuleParam,
              providesContextProvider));
    }

    @Override
    public void inject(App arg0) {
      injectApp(arg0);
    }

    /**
     * ApplicationComponent's provision method.
     */
    public PreferenceHelper getPreferenceHelper() {
      return providesPreferenceHelperProvider.get();
    }

    private App injectApp(App instance) {
      DaggerApplication_MembersInjector.injectAndroidInjector(instance,
          dispatchingAndroidInjectorOfObject());
      App_MembersInjector.injectMDispatchingAndroidInjector(instance,
          dispatchingAndroidInjectorOfActivity());
      App_MembersInjector.injectAndroidAnalyticsProviders(instance,
          providesAndroidAnalyticsProvidersProvider.get());
      return instance;
    }
  }
}
