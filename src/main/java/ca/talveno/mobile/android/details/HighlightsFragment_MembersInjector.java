/*
 * Dagger-generated injector for the fields of HighlightsFragment. Providers are kept as given and
 * queried only inside injectMembers, once each per call. The values go first to the
 * dialog-fragment base, then to the three BaseFragment targets, and last to
 * HighlightsFragment.serviceLocator.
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
public final class HighlightsFragment_MembersInjector implements MembersInjector<HighlightsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<App> mAppProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  // One ServiceLocator provider goes to the BaseFragment injector and this one to
  // HighlightsFragment's own field. Their bindings decide whether both get the same instance.
  private final Provider<ServiceLocator> baseServiceLocatorProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  public HighlightsFragment_MembersInjector(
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

  // Builds an injector without resolving anything; values are fetched on each injectMembers call.
  public static MembersInjector<HighlightsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<App> mAppProvider, Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ServiceLocator> baseServiceLocatorProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new HighlightsFragment_MembersInjector(androidInjectorProvider, mAppProvider, analyticsUseCaseProvider, baseServiceLocatorProvider, serviceLocatorProvider);
  }

  // Until this runs, the injected fields keep their initial values.
  @Override
  public void injectMembers(HighlightsFragment instance) {
    // A provider failure here or on a later line leaves the remaining fields unset on the
    // instance.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMApp(instance, mAppProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
    BaseFragment_MembersInjector.injectServiceLocator(instance, baseServiceLocatorProvider.get());
    injectServiceLocator(instance, serviceLocatorProvider.get());
  }

  @InjectedFieldSignature("ca.talveno.mobile.android.details.HighlightsFragment.serviceLocator")
  public static void injectServiceLocator(HighlightsFragment instance,
      ServiceLocator serviceLocator) {
    // A plain field write, which needs a non-private, non-final field reachable from this package.
    instance.serviceLocator = serviceLocator;
  }
}
