/*
 * Writes a service locator and App into the fields of an existing StartupViewModel. injectMembers
 * pulls one value from each stored provider and passes it to the two static setters, which
 * StartupViewModel_Factory also calls directly after construction.
 */
package ca.talveno.mobile.android.startup.viewmodel;

import ca.talveno.mobile.android.common.App;

import com.evtara.media.sdk.factories.ServiceLocator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class StartupViewModel_MembersInjector implements MembersInjector<StartupViewModel> {
  private final Provider<ServiceLocator> serviceLocatorProvider;

  private final Provider<App> appProvider;

  private StartupViewModel_MembersInjector(Provider<ServiceLocator> serviceLocatorProvider,
      Provider<App> appProvider) {
    this.serviceLocatorProvider = serviceLocatorProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<StartupViewModel> create(
      Provider<ServiceLocator> serviceLocatorProvider, Provider<App> appProvider) {
    return new StartupViewModel_MembersInjector(serviceLocatorProvider, appProvider);
  }

  @Override
  public void injectMembers(StartupViewModel instance) {
    // The two assignments touch separate fields, so their order does not change the result.
    injectServiceLocator(instance, serviceLocatorProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Assigns the field directly, so StartupViewModel.app must be visible from this package; a null
   * value is stored as given.
   */
  @InjectedFieldSignature("ca.talveno.mobile.android.startup.viewmodel.StartupViewModel.app")
  public static void injectApp(StartupViewModel instance, App app) {
    instance.app = app;
  }

  @InjectedFieldSignature("ca.talveno.mobile.android.startup.viewmodel.StartupViewModel.serviceLocator")
  public static void injectServiceLocator(StartupViewModel instance,
      ServiceLocator serviceLocator) {
    instance.serviceLocator = serviceLocator;
  }
}
