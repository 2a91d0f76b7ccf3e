/*
 * Produces the EnvironmentRepository that TsnModule_CurrentEnvironmentFactory consumes, by passing
 * a ServiceLocator from its provider to TsnModule.provideEnvironmentRepository. The scope metadata
 * names Singleton, yet get() holds no instance itself and calls the module each time. create just
 * stores the module and provider.
 */
package ca.talveno.mobile.android.di.modules;

import com.evtara.media.sdk.factories.ServiceLocator;
import com.evtara.media.sdk.repository.EnvironmentRepository;
import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@Instrumented
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TsnModule_ProvideEnvironmentRepositoryFactory implements Factory<EnvironmentRepository> {
  private final TsnModule module;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  private TsnModule_ProvideEnvironmentRepositoryFactory(TsnModule module,
      Provider<ServiceLocator> serviceLocatorProvider) {
    this.module = module;
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  @Override
  public EnvironmentRepository get() {
    return provideEnvironmentRepository(module, serviceLocatorProvider.get());
  }

  public static TsnModule_ProvideEnvironmentRepositoryFactory create(TsnModule module,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new TsnModule_ProvideEnvironmentRepositoryFactory(module, serviceLocatorProvider);
  }

  // The repository must not be null: checkNotNullFromProvides throws if the module method returns
  // null.
  public static EnvironmentRepository provideEnvironmentRepository(TsnModule instance,
      ServiceLocator serviceLocator) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnvironmentRepository(serviceLocator));
  }
}
