/*
 * Fills the injectable fields of a RadioFragment from five providers held since create.
 * injectMembers asks each provider for a value and writes it into the fragment in a fixed order.
 * The Android injector field of the dialog-fragment base goes first. Then come the app, analytics
 * use case and service locator fields declared by the base fragment, and last the fragment's own
 * view model factory. Each field is written by the static setter of the class that declares it, so
 * this class only sets mViewModelFactory itself.
 */
package ca.talveno.mobile.android.audio.radio;

import androidx.lifecycle.ViewModelProvider;

import ca.talveno.mobile.android.common.App;
import ca.talveno.mobile.android.common.fragment.BaseFragment_MembersInjector;

import com.evtara.media.sdk.factories.ServiceLocator;
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase;
import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@Instrumented
@DaggerGenerated
@QualifierMetadata
public final class RadioFragment_MembersInjector implements MembersInjector<RadioFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<App> appProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Private, so instances come only through create, which takes the providers in the same order as
   * the fields.
   */
  private RadioFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<App> appProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ServiceLocator> serviceLocatorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.appProvider = appProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RadioFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<App> appProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ServiceLocator> serviceLocatorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RadioFragment_MembersInjector(androidInjectorProvider, appProvider, analyticsUseCaseProvider, serviceLocatorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RadioFragment instance) {
    // Base-class fields are set before the subclass field, and get is called once on each provider
    // per injectMembers call; if any get throws, the fields after it stay unset.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMApp(instance, appProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
    BaseFragment_MembersInjector.injectServiceLocator(instance, serviceLocatorProvider.get());
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so mViewModelFactory must be visible from this package; the
   * annotation names the exact field this setter writes. No null check is made, so a null factory
   * is stored as is.
   */
  @InjectedFieldSignature("ca.talveno.mobile.android.audio.radio.RadioFragment.mViewModelFactory")
  public static void injectMViewModelFactory(RadioFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
