/*
 * Dagger members injector for LeagueInjuriesFragment. It holds five providers and, on each
 * injectMembers call, pulls one value from each and writes them from the most basic class down.
 * The dialog-fragment Android injector comes first, then the BaseFragment App, analytics and
 * service locator, then the serviceLocator declared on LeagueInjuriesFragment itself.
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
public final class LeagueInjuriesFragment_MembersInjector implements MembersInjector<LeagueInjuriesFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<App> mAppProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  // Supplies the BaseFragment service locator. serviceLocatorProvider supplies the subclass field,
  // and the two can yield distinct objects if bound differently.
  private final Provider<ServiceLocator> baseServiceLocatorProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  public LeagueInjuriesFragment_MembersInjector(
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

  // Static equivalent of the constructor. No provider is queried until injectMembers.
  public static MembersInjector<LeagueInjuriesFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<App> mAppProvider, Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ServiceLocator> baseServiceLocatorProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new LeagueInjuriesFragment_MembersInjector(androidInjectorProvider, mAppProvider, analyticsUseCaseProvider, baseServiceLocatorProvider, serviceLocatorProvider);
  }

  @Override
  public void injectMembers(LeagueInjuriesFragment instance) {
    // Repeated injection calls get() again, so an unscoped binding gives the fragment new
    // instances each time.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMApp(instance, mAppProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
    BaseFragment_MembersInjector.injectServiceLocator(instance, baseServiceLocatorProvider.get());
    // Runs last, after every base-class field has been filled.
    injectServiceLocator(instance, serviceLocatorProvider.get());
  }

  @InjectedFieldSignature("ca.talveno.mobile.android.details.LeagueInjuriesFragment.serviceLocator")
  public static void injectServiceLocator(LeagueInjuriesFragment instance,
      ServiceLocator serviceLocator) {
    // A direct write, which needs a package-visible, non-final field.
    instance.serviceLocator = serviceLocator;
  }
}
