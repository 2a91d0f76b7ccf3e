/*
 * Supplies ConfigurationUseCaseImpl instances for Dagger. create stores a repository provider, and
 * each get call pulls a repository from it and passes it to newInstance, so every call builds a
 * new use case.
 */
package ca.talveno.mobile.android.domain.config.interactor;

import com.evtara.media.sdk.repository.ConfigurationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigurationUseCaseImpl_Factory implements Factory<ConfigurationUseCaseImpl> {
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private ConfigurationUseCaseImpl_Factory(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public ConfigurationUseCaseImpl get() {
    // The provider is asked afresh on every call; whether it returns a shared repository depends
    // on the provider's own scope.
    return newInstance(configurationRepositoryProvider.get());
  }

  public static ConfigurationUseCaseImpl_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new ConfigurationUseCaseImpl_Factory(configurationRepositoryProvider);
  }

  public static ConfigurationUseCaseImpl newInstance(
      ConfigurationRepository configurationRepository) {
    return new ConfigurationUseCaseImpl(configurationRepository);
  }
}
