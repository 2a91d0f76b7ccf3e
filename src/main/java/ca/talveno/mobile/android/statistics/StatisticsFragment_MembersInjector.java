/*
 * Injects dependencies into a StatisticsFragment, walking its fields from the base classes down to
 * the fragment itself. The five providers are held unchanged from construction, and each injection
 * pulls fresh values from them. Whether a get() returns a shared or a new object depends only on
 * how the provider is bound. The Android injector and the three BaseFragment fields are delegated
 * to the base classes' static inject helpers. The fragment's own serviceLocator is set by the
 * static method at the end, which other code can also call directly.
 */
package ca.talveno.mobile.android.statistics;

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
public final class StatisticsFragment_MembersInjector implements MembersInjector<StatisticsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<App> mAppProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<ServiceLocator> baseServiceLocatorProvider;

  // This provider serves only the StatisticsFragment field, while baseServiceLocatorProvider
  // serves the BaseFragment one. Swapping the two in the constructor arguments would silently
  // cross the bindings, because both have the same type.
  private final Provider<ServiceLocator> serviceLocatorProvider;

  public StatisticsFragment_MembersInjector(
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

  public static MembersInjector<StatisticsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<App> mAppProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ServiceLocator> baseServiceLocatorProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new StatisticsFragment_MembersInjector(androidInjectorProvider, mAppProvider, analyticsUseCaseProvider, baseServiceLocatorProvider, serviceLocatorProvider);
  }

  @Override
  public void injectMembers(StatisticsFragment instance) {
    // The order here is base classes first, then this class. Moving the subclass assignment
    // earlier would still compile, but it would change which field is set if an earlier get()
    // throws.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMApp(instance, mAppProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
    BaseFragment_MembersInjector.injectServiceLocator(instance, baseServiceLocatorProvider.get());
    injectServiceLocator(instance, serviceLocatorProvider.get());
  }

  // The annotation names the fully qualified field that this method writes. The method takes no
  // other action than a plain assignment, which accepts null.
  @InjectedFieldSignature("ca.talveno.mobile.android.statistics.StatisticsFragment.serviceLocator")
  public static void injectServiceLocator(StatisticsFragment instance,
      ServiceLocator serviceLocator) {
    instance.serviceLocator = serviceLocator;
  }
}
