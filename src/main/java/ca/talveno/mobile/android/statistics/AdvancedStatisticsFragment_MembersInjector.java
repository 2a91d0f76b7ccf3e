/*
 * Fills the injectable fields of an AdvancedStatisticsFragment from five providers passed in at
 * construction. The constructor and create only store the providers, and no dependency is obtained
 * until injectMembers runs. Each call to injectMembers asks every provider once and assigns the
 * results in a fixed order: first the Android injector from the dialog-fragment base, then the
 * three BaseFragment fields, then the fragment's own serviceLocator. The static
 * injectServiceLocator is the only code here that writes that last field, and it can also be
 * called on its own.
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
public final class AdvancedStatisticsFragment_MembersInjector implements MembersInjector<AdvancedStatisticsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<App> mAppProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  // There are two separate ServiceLocator providers: this one feeds the field declared in
  // BaseFragment and the next one feeds the subclass's own field, so the two fields can be bound
  // independently and need not hold the same object.
  private final Provider<ServiceLocator> baseServiceLocatorProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  public AdvancedStatisticsFragment_MembersInjector(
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

  public static MembersInjector<AdvancedStatisticsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<App> mAppProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ServiceLocator> baseServiceLocatorProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new AdvancedStatisticsFragment_MembersInjector(androidInjectorProvider, mAppProvider, analyticsUseCaseProvider, baseServiceLocatorProvider, serviceLocatorProvider);
  }

  @Override
  public void injectMembers(AdvancedStatisticsFragment instance) {
    // Superclass members are set before the subclass's own field, following the class hierarchy.
    // Every get() runs at this point, so if a provider throws, the assignments after it never
    // happen and those fields stay unset.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMApp(instance, mAppProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
    BaseFragment_MembersInjector.injectServiceLocator(instance, baseServiceLocatorProvider.get());
    injectServiceLocator(instance, serviceLocatorProvider.get());
  }

  @InjectedFieldSignature("ca.talveno.mobile.android.statistics.AdvancedStatisticsFragment.serviceLocator")
  public static void injectServiceLocator(AdvancedStatisticsFragment instance,
      ServiceLocator serviceLocator) {
    // The field is written directly, so serviceLocator must be visible from this package and
    // cannot be private. A null argument is stored without any check.
    instance.serviceLocator = serviceLocator;
  }
}
