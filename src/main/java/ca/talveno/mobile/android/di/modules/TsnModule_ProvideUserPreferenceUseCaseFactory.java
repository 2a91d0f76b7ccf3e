/*
 * Provides an UserPreferencesUseCase to Dagger: get() resolves a ServiceLocator through
 * serviceLocatorProvider, then TsnModule.provideUserPreferenceUseCase builds the use case from it.
 * The factory keeps no instance and has empty scope metadata, so the module is consulted on every
 * get(). create only pairs module and provider.
 */
package ca.talveno.mobile.android.di.modules;

import com.evtara.media.sdk.factories.ServiceLocator;
import com.evtara.media.sdk.usecase.UserPreferencesUseCase;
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
public final class TsnModule_ProvideUserPreferenceUseCaseFactory implements Factory<UserPreferencesUseCase> {
  private final TsnModule module;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  private TsnModule_ProvideUserPreferenceUseCaseFactory(TsnModule module,
      Provider<ServiceLocator> serviceLocatorProvider) {
    this.module = module;
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  @Override
  public UserPreferencesUseCase get() {
    return provideUserPreferenceUseCase(module, serviceLocatorProvider.get());
  }

  public static TsnModule_ProvideUserPreferenceUseCaseFactory create(TsnModule module,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new TsnModule_ProvideUserPreferenceUseCaseFactory(module, serviceLocatorProvider);
  }

  // The module's result passes through checkNotNullFromProvides, which throws on null.
  public static UserPreferencesUseCase provideUserPreferenceUseCase(TsnModule instance,
      ServiceLocator serviceLocator) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserPreferenceUseCase(serviceLocator));
  }
}
