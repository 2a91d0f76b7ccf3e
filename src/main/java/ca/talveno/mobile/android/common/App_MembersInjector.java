/*
 * Injects an App with three values fetched from providers passed to create. injectMembers first
 * sets the Android injector field inherited from DaggerApplication. It then sets the App's own
 * Activity injector and its analytics providers, in that order. The two field setters are public
 * static, so they can also be called alone with a value already in hand.
 */
package ca.talveno.mobile.android.common;

import android.app.Activity;

import ca.talveno.mobile.android.analytics.AndroidAnalyticsProviders;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@Instrumented
@DaggerGenerated
@QualifierMetadata
public final class App_MembersInjector implements MembersInjector<App> {
  /**
   * There are two separate DispatchingAndroidInjector providers: this one is typed for Object and
   * feeds the base-class field, while the next is typed for Activity and feeds
   * mDispatchingAndroidInjector.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  private final Provider<AndroidAnalyticsProviders> androidAnalyticsProvidersProvider;

  private App_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<AndroidAnalyticsProviders> androidAnalyticsProvidersProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.androidAnalyticsProvidersProvider = androidAnalyticsProvidersProvider;
  }

  public static MembersInjector<App> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<AndroidAnalyticsProviders> androidAnalyticsProvidersProvider) {
    return new App_MembersInjector(androidInjectorProvider, dispatchingAndroidInjectorProvider, androidAnalyticsProvidersProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Each provider is queried once per call; an exception from any get stops injection and leaves
    // the fields after it untouched.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectAndroidAnalyticsProviders(instance, androidAnalyticsProvidersProvider.get());
  }

  @InjectedFieldSignature("ca.talveno.mobile.android.common.App.mDispatchingAndroidInjector")
  public static void injectMDispatchingAndroidInjector(App instance,
      DispatchingAndroidInjector<Activity> mDispatchingAndroidInjector) {
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }

  /**
   * Stores a plain reference with no null check, so a null argument leaves the field null.
   */
  @InjectedFieldSignature("ca.talveno.mobile.android.common.App.androidAnalyticsProviders")
  public static void injectAndroidAnalyticsProviders(App instance,
      AndroidAnalyticsProviders androidAnalyticsProviders) {
    instance.androidAnalyticsProviders = androidAnalyticsProviders;
  }
}
