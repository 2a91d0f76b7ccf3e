/*
 * Injects a ScoreboardFragment's dependencies from five stored providers. The constructor and
 * create only keep the providers; injectMembers calls get on each once and hands the results, in
 * order, to the dialog-fragment base injector, then the base-fragment injectors for App, analytics
 * and service locator, and finally to injectServiceLocator for the fragment's own field. Two
 * ServiceLocator providers are held, one for each field.
 */
package ca.talveno.mobile.android.scoreboard;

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
public final class ScoreboardFragment_MembersInjector implements MembersInjector<ScoreboardFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<App> appProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  // Supplies the base-fragment service locator, while serviceLocatorProvider supplies the field
  // that ScoreboardFragment declares itself.
  private final Provider<ServiceLocator> baseServiceLocatorProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  public ScoreboardFragment_MembersInjector(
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

  // Equivalent to calling the constructor; callers get the interface type.
  public static MembersInjector<ScoreboardFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<App> appProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ServiceLocator> baseServiceLocatorProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new ScoreboardFragment_MembersInjector(androidInjectorProvider, appProvider, analyticsUseCaseProvider, baseServiceLocatorProvider, serviceLocatorProvider);
  }

  @Override
  public void injectMembers(ScoreboardFragment instance) {
    // The Android injector comes first, following the class chain from the dialog-fragment base
    // down to ScoreboardFragment.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMApp(instance, appProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
    BaseFragment_MembersInjector.injectServiceLocator(instance, baseServiceLocatorProvider.get());
    injectServiceLocator(instance, serviceLocatorProvider.get());
  }

  // Writes the field directly; the assignment compiles only because the field is not private and
  // this class shares its package. It can also be called on its own to set that one field without
  // the others.
  @InjectedFieldSignature("ca.talveno.mobile.android.scoreboard.ScoreboardFragment.serviceLocator")
  public static void injectServiceLocator(ScoreboardFragment instance,
      ServiceLocator serviceLocator) {
    instance.serviceLocator = serviceLocator;
  }
}
