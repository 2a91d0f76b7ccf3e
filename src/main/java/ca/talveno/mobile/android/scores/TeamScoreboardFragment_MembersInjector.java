/*
 * Injects a TeamScoreboardFragment, which shares the scores package, from five providers stored by
 * the constructor. injectMembers pulls one value from each provider and assigns them in
 * class-chain order: the dialog-fragment Android injector first, then the base fragment's App,
 * analytics use case and service locator, and finally the TeamScoreboardFragment's own
 * serviceLocator.
 */
package ca.talveno.mobile.android.scores;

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

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TeamScoreboardFragment_MembersInjector implements MembersInjector<TeamScoreboardFragment> {
  // Yields the dispatching Android injector passed to the dialog-fragment base injector, which is
  // the first assignment made.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<App> appProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  // Two ServiceLocator providers exist because two fields receive one: this one for the base
  // fragment, serviceLocatorProvider for TeamScoreboardFragment.
  private final Provider<ServiceLocator> baseServiceLocatorProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  public TeamScoreboardFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<App> appProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ServiceLocator> baseServiceLocatorProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.appProvider = appProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.baseServiceLocatorProvider = baseServiceLocatorProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  // Same as the constructor, exposing only the MembersInjector interface.
  public static MembersInjector<TeamScoreboardFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<App> appProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ServiceLocator> baseServiceLocatorProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new TeamScoreboardFragment_MembersInjector(androidInjectorProvider, appProvider, analyticsUseCaseProvider, baseServiceLocatorProvider, serviceLocatorProvider);
  }

  @Override
  public void injectMembers(TeamScoreboardFragment instance) {
    // A provider that throws stops injection at that step, leaving the fields assigned before it
    // set and the rest untouched.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMApp(instance, appProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
    BaseFragment_MembersInjector.injectServiceLocator(instance, baseServiceLocatorProvider.get());
    injectServiceLocator(instance, serviceLocatorProvider.get());
  }

  // Assigns only the subclass field; the assignment compiles because the field is not private and
  // this class is in the same package.
  @InjectedFieldSignature("ca.talveno.mobile.android.scores.TeamScoreboardFragment.serviceLocator")
  public static void injectServiceLocator(TeamScoreboardFragment instance,
      ServiceLocator serviceLocator) {
    instance.serviceLocator = serviceLocator;
  }
}
