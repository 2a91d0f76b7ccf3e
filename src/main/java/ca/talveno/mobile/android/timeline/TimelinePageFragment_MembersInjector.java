/*
 * Sets up a TimelinePageFragment by assigning values obtained from providers to its injectable
 * fields. The providers are kept as final fields and are only called inside injectMembers, so
 * building this object does not resolve any dependency. injectMembers delegates the inherited
 * fields to the base classes' static helpers in hierarchy order and finishes with the fragment's
 * own serviceLocator through the local static helper. Running injection again on the same fragment
 * reassigns every field with whatever the providers return at that moment.
 */
package ca.talveno.mobile.android.timeline;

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
public final class TimelinePageFragment_MembersInjector implements MembersInjector<TimelinePageFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<App> mAppProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<ServiceLocator> baseServiceLocatorProvider;

  // The type is the same as baseServiceLocatorProvider, so only the argument position tells the
  // two apart. This one is used for TimelinePageFragment.serviceLocator.
  private final Provider<ServiceLocator> serviceLocatorProvider;

  public TimelinePageFragment_MembersInjector(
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

  public static MembersInjector<TimelinePageFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<App> mAppProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ServiceLocator> baseServiceLocatorProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new TimelinePageFragment_MembersInjector(androidInjectorProvider, mAppProvider, analyticsUseCaseProvider, baseServiceLocatorProvider, serviceLocatorProvider);
  }

  @Override
  public void injectMembers(TimelinePageFragment instance) {
    // Each of the following lines calls get() exactly once. The five lookups therefore happen in
    // this sequence on every injection, and an exception from any of them skips the rest.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMApp(instance, mAppProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
    BaseFragment_MembersInjector.injectServiceLocator(instance, baseServiceLocatorProvider.get());
    injectServiceLocator(instance, serviceLocatorProvider.get());
  }

  @InjectedFieldSignature("ca.talveno.mobile.android.timeline.TimelinePageFragment.serviceLocator")
  public static void injectServiceLocator(TimelinePageFragment instance,
      ServiceLocator serviceLocator) {
    // The field is assigned from outside its class, which requires it to be non-private. No null
    // check or copy takes place.
    instance.serviceLocator = serviceLocator;
  }
}
