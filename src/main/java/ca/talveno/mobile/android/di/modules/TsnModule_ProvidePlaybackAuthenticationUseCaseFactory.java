/*
 * Builds a PlaybackAuthenticationUseCase for Dagger: each get() obtains a ServiceLocator from
 * serviceLocatorProvider and gives it to TsnModule.providePlaybackAuthenticationUseCase. The scope
 * metadata is empty and no result is stored, so each request reaches the module and receives what
 * it returns. create only records the two dependencies.
 */
package ca.talveno.mobile.android.di.modules;

import com.evtara.media.sdk.factories.ServiceLocator;
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase;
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
public final class TsnModule_ProvidePlaybackAuthenticationUseCaseFactory implements Factory<PlaybackAuthenticationUseCase> {
  private final TsnModule module;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  private TsnModule_ProvidePlaybackAuthenticationUseCaseFactory(TsnModule module,
      Provider<ServiceLocator> serviceLocatorProvider) {
    this.module = module;
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  @Override
  public PlaybackAuthenticationUseCase get() {
    return providePlaybackAuthenticationUseCase(module, serviceLocatorProvider.get());
  }

  public static TsnModule_ProvidePlaybackAuthenticationUseCaseFactory create(TsnModule module,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new TsnModule_ProvidePlaybackAuthenticationUseCaseFactory(module, serviceLocatorProvider);
  }

  // A null from the module method triggers an exception in checkNotNullFromProvides, so callers
  // never receive a null use case.
  public static PlaybackAuthenticationUseCase providePlaybackAuthenticationUseCase(TsnModule instance,
      ServiceLocator serviceLocator) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackAuthenticationUseCase(serviceLocator));
  }
}
