/*
 * Dagger injector that populates a LeadersFragment from five stored providers. Nothing is fetched
 * at construction. injectMembers calls get() on each provider once, in order: the Android injector
 * for the dialog-fragment base, the App, analytics use case and base service locator for
 * BaseFragment, then LeadersFragment's own serviceLocator.
 */
package ca.talveno.mobile.android.details;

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
public final class LeadersFragment_MembersInjector implements MembersInjector<LeadersFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<App> mAppProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  // Kept separate from serviceLocatorProvider: this one reaches the BaseFragment injector, the
  // other reaches the field declared in LeadersFragment.
  private final Provider<ServiceLocator> baseServiceLocatorProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  public LeadersFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<App> mAppProvider, Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ServiceLocator> baseServiceLocatorProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mAppProvider = mAppProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.baseServiceLocatorProvider = baseServiceLocatorProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  // Returns a new injector each call. The providers are only stored, so a missing binding shows up
  // at injection time, not here.
  public static MembersInjector<LeadersFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<App> mAppProvider, Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ServiceLocator> baseServiceLocatorProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new LeadersFragment_MembersInjector(androidInjectorProvider, mAppProvider, analyticsUseCaseProvider, baseServiceLocatorProvider, serviceLocatorProvider);
  }

  @Override
  public void injectMembers(LeadersFragment instance) {
    // Base-class injection comes first. An exception from any provider stops the sequence and
    // leaves the later fields unset.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMApp(instance, mAppProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
    BaseFragment_MembersInjector.injectServiceLocator(instance, baseServiceLocatorProvider.get());
    injectServiceLocator(instance, serviceLocatorProvider.get());
  }

  @InjectedFieldSignature("ca.talveno.mobile.android.details.LeadersFragment.serviceLocator")
  public static void injectServiceLocator(LeadersFragment instance, ServiceLocator serviceLocator) {
    // Assigned directly, so the field cannot be private or final.
    instance.serviceLocator = serviceLocator;
  }
}
