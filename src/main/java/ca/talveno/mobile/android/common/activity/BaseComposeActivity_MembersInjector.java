/*
 * Injects a BaseComposeActivity, generic over its controller, view model and navigation delegate
 * types, with five values from providers. injectMembers fills the fields inherited from
 * DaggerAppCompatActivity and BaseActivity by calling those classes' static setters. It then sets
 * the serviceLocator field that this class adds. The type parameters repeat the activity's bounds
 * on create and injectServiceLocator, but the injected values don't depend on them.
 */
package ca.talveno.mobile.android.common.activity;

import ca.talveno.mobile.android.analytics.AndroidAnalyticsProviders;
import ca.talveno.mobile.android.common.ViewModelFactory;

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModelController;
import com.evtara.media.sdk.factories.ServiceLocator;
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase;
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate;
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel;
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
public final class BaseComposeActivity_MembersInjector<VMC extends BaseDeclarativeViewModelController<VM, N>, VM extends VMDViewModel, N extends VMDNavigationDelegate> implements MembersInjector<BaseComposeActivity<VMC, VM, N>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<AndroidAnalyticsProviders> analyticsProvidersProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  private BaseComposeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<AndroidAnalyticsProviders> analyticsProvidersProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.analyticsProvidersProvider = analyticsProvidersProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  public static <VMC extends BaseDeclarativeViewModelController<VM, N>, VM extends VMDViewModel, N extends VMDNavigationDelegate> MembersInjector<BaseComposeActivity<VMC, VM, N>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<AndroidAnalyticsProviders> analyticsProvidersProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    // The type arguments are given explicitly, but none of the five providers is generic, so the
    // same providers fit any parameterization.
    return new BaseComposeActivity_MembersInjector<VMC, VM, N>(androidInjectorProvider, analyticsUseCaseProvider, analyticsProvidersProvider, viewModelFactoryProvider, serviceLocatorProvider);
  }

  @Override
  public void injectMembers(BaseComposeActivity<VMC, VM, N> instance) {
    // The order follows BaseActivity's injector: the base injector, the analytics use case, the
    // analytics providers and the view model factory, then the service locator last. A failing get
    // stops every step after it.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsProviders(instance, analyticsProvidersProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectServiceLocator(instance, serviceLocatorProvider.get());
  }

  /**
   * A generic static setter, so it accepts any BaseComposeActivity parameterization without a cast
   * and stores the locator with no null check.
   */
  @InjectedFieldSignature("ca.talveno.mobile.android.common.activity.BaseComposeActivity.serviceLocator")
  public static <VMC extends BaseDeclarativeViewModelController<VM, N>, VM extends VMDViewModel, N extends VMDNavigationDelegate> void injectServiceLocator(
      BaseComposeActivity<VMC, VM, N> instance, ServiceLocator serviceLocator) {
    instance.serviceLocator = serviceLocator;
  }
}
