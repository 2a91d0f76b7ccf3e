/*
 * Builds StartupViewModel instances for Dagger in two stages: the constructor takes the
 * configuration use case, then the service locator and App are written into fields through
 * StartupViewModel_MembersInjector's static setters. create stores three providers, and each get
 * call asks all three for values and returns a new, fully injected view model.
 */
package ca.talveno.mobile.android.startup.viewmodel;

import ca.talveno.mobile.android.common.App;
import ca.talveno.mobile.android.domain.config.interactor.ConfigurationUseCaseImpl;

import com.evtara.media.sdk.factories.ServiceLocator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StartupViewModel_Factory implements Factory<StartupViewModel> {
  private final Provider<ConfigurationUseCaseImpl> configurationUseCaseProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  private final Provider<App> appProvider;

  private StartupViewModel_Factory(
      Provider<ConfigurationUseCaseImpl> configurationUseCaseProvider,
      Provider<ServiceLocator> serviceLocatorProvider, Provider<App> appProvider) {
    this.configurationUseCaseProvider = configurationUseCaseProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
    this.appProvider = appProvider;
  }

  @Override
  public StartupViewModel get() {
    // Fields are assigned only after construction, so StartupViewModel's constructor runs while
    // serviceLocator and app are still unset.
    StartupViewModel instance = newInstance(configurationUseCaseProvider.get());
    StartupViewModel_MembersInjector.injectServiceLocator(instance, serviceLocatorProvider.get());
    StartupViewModel_MembersInjector.injectApp(instance, appProvider.get());
    return instance;
  }

  public static StartupViewModel_Factory create(
      Provider<ConfigurationUseCaseImpl> configurationUseCaseProvider,
      Provider<ServiceLocator> serviceLocatorProvider, Provider<App> appProvider) {
    return new StartupViewModel_Factory(configurationUseCaseProvider, serviceLocatorProvider, appProvider);
  }

  /**
   * Skips field injection; a caller using this directly must set serviceLocator and app itself.
   */
  public static StartupViewModel newInstance(ConfigurationUseCaseImpl configurationUseCase) {
    return new StartupViewModel(configurationUseCase);
  }
}
