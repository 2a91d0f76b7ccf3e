/*
 * Hands Dagger a ConfigurationRepository: get() pulls a ServiceLocator from serviceLocatorProvider
 * and passes it to TsnModule.provideConfigurationRepository. With empty scope metadata and no
 * stored field for the result, each call asks the module again. create only pairs the module with
 * the provider.
 */
package ca.talveno.mobile.android.di.modules;

import com.evtara.media.sdk.factories.ServiceLocator;
import com.evtara.media.sdk.repository.ConfigurationRepository;
import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@Instrumented
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TsnModule_ProvideConfigurationRepositoryFactory implements Factory<ConfigurationRepository> {
  private final TsnModule module;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  private TsnModule_ProvideConfigurationRepositoryFactory(TsnModule module,
      Provider<ServiceLocator> serviceLocatorProvider) {
    this.module = module;
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  @Override
  public ConfigurationRepository get() {
    return provideConfigurationRepository(module, serviceLocatorProvider.get());
  }

  public static TsnModule_ProvideConfigurationRepositoryFactory create(TsnModule module,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new TsnModule_ProvideConfigurationRepositoryFactory(module, serviceLocatorProvider);
  }

  // Usable without a factory instance; a null result from the module is turned into an exception
  // by checkNotNullFromProvides.
  public static ConfigurationRepository provideConfigurationRepository(TsnModule instance,
      ServiceLocator serviceLocator) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurationRepository(serviceLocator));
  }
}
