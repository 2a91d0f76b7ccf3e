/*
 * Injects a WidgetsFragment by handing provider results to its fields in class-hierarchy order.
 * The constructor and the equivalent create factory just capture the five providers. When
 * injectMembers runs, it first sets the dialog-fragment base's Android injector, then
 * BaseFragment's app, analytics use case and service locator, and last WidgetsFragment's own
 * serviceLocator. The fragment's own serviceLocator and the inherited one come from different
 * providers, so they are filled separately.
 */
package ca.talveno.mobile.android.widgets;

import ca.talveno.mobile.android.common.App;
import ca.talveno.mobile.android.common.fragment.BaseFragment_MembersInjector;

import com.evtara.media.sdk.factories.ServiceLocator;
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WidgetsFragment_MembersInjector implements MembersInjector<WidgetsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<App> mAppProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  // This provider feeds the service locator field inherited from BaseFragment. The one below feeds
  // the field declared on WidgetsFragment itself.
  private final Provider<ServiceLocator> baseServiceLocatorProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  public WidgetsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<App> mAppProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ServiceLocator> baseServiceLocatorProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mAppProvider = mAppProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.baseServiceLocatorProvider = baseServiceLocatorProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  public static MembersInjector<WidgetsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<App> mAppProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ServiceLocator> baseServiceLocatorProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new WidgetsFragment_MembersInjector(androidInjectorProvider, mAppProvider, analyticsUseCaseProvider, baseServiceLocatorProvider, serviceLocatorProvider);
  }

  @Override
  public void injectMembers(WidgetsFragment instance) {
    // The providers are resolved only here, not in the constructor, so each injection sees their
    // current output. A get() that fails stops injection partway, with only the earlier fields
    // set.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMApp(instance, mAppProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
    BaseFragment_MembersInjector.injectServiceLocator(instance, baseServiceLocatorProvider.get());
    injectServiceLocator(instance, serviceLocatorProvider.get());
  }

  // The annotation records the fully qualified name of the field this method assigns. The
  // assignment is direct and accepts null.
  @InjectedFieldSignature("ca.talveno.mobile.android.widgets.WidgetsFragment.serviceLocator")
  public static void injectServiceLocator(WidgetsFragment instance,
      ServiceLocator serviceLocator) {
    instance.serviceLocator = serviceLocator;
  }
}
