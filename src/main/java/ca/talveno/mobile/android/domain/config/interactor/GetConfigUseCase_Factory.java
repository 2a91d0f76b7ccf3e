/*
 * Dagger factory that builds a GetConfigUseCase from a ConfigurationRepository supplied by a
 * provider. The provider is stored when the factory is built and queried on every get, which hands
 * the repository to newInstance. create is the static entry point for wiring, and newInstance also
 * serves callers that already have a repository.
 */
package ca.talveno.mobile.android.domain.config.interactor;

import com.evtara.media.sdk.repository.ConfigurationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetConfigUseCase_Factory implements Factory<GetConfigUseCase> {
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public GetConfigUseCase_Factory(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public GetConfigUseCase get() {
    // A new use case is built on each call, and the provider's binding decides whether they share
    // one repository.
    return newInstance(configurationRepositoryProvider.get());
  }

  public static GetConfigUseCase_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new GetConfigUseCase_Factory(configurationRepositoryProvider);
  }

  public static GetConfigUseCase newInstance(
      ConfigurationRepository configurationRepository) {
    return new GetConfigUseCase(configurationRepository);
  }
}
