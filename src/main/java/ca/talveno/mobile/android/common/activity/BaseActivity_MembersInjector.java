/*
 * Injects a BaseActivity with an Android injector, an analytics use case, analytics providers and
 * a ViewModelFactory, each fetched from its own provider. create stores the four providers.
 * injectMembers calls get on each and hands the result to a setter, starting with the injector
 * field declared by DaggerAppCompatActivity. The compose activity's injector reuses the three
 * public static setters here, so changing their names or parameters affects that class too.
 */
package ca.talveno.mobile.android.common.activity;

import ca.talveno.mobile.android.analytics.AndroidAnalyticsProviders;
import ca.talveno.mobile.android.common.ViewModelFactory;

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase;
import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@Instrumented
@DaggerGenerated
@QualifierMetadata
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<AndroidAnalyticsProviders> analyticsProvidersProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Private, so instances come only through create, which keeps the argument order used here.
   */
  private BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<AndroidAnalyticsProviders> analyticsProvidersProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.analyticsProvidersProvider = analyticsProvidersProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<AndroidAnalyticsProviders> analyticsProvidersProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BaseActivity_MembersInjector(androidInjectorProvider, analyticsUseCaseProvider, analyticsProvidersProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The inherited injector field is set before this class's own fields; get runs once per
    // provider per call, and a throwing provider stops the remaining assignments.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
    injectAnalyticsProviders(instance, analyticsProvidersProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the value as given, with no null check.
   */
  @InjectedFieldSignature("ca.talveno.mobile.android.common.activity.BaseActivity.analyticsUseCase")
  public static void injectAnalyticsUseCase(BaseActivity instance,
      AnalyticsUseCase analyticsUseCase) {
    instance.analyticsUseCase = analyticsUseCase;
  }

  @InjectedFieldSignature("ca.talveno.mobile.android.common.activity.BaseActivity.analyticsProviders")
  public static void injectAnalyticsProviders(BaseActivity instance,
      AndroidAnalyticsProviders analyticsProviders) {
    instance.analyticsProviders = analyticsProviders;
  }

  /**
   * Takes the concrete ViewModelFactory type, while the fragment injector accepts any
   * ViewModelProvider.Factory.
   */
  @InjectedFieldSignature("ca.talveno.mobile.android.common.activity.BaseActivity.viewModelFactory")
  public static void injectViewModelFactory(BaseActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
