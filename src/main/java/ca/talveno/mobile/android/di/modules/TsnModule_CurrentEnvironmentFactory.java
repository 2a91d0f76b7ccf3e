/*
 * Resolves the current SportsEnvironment: each get() first obtains an EnvironmentRepository from
 * its provider, then hands it to TsnModule.currentEnvironment. TsnModule's own
 * EnvironmentRepository provision takes a ServiceLocator, which in turn takes a Context, so the
 * value rests on that chain. Nothing is cached in this factory.
 */
package ca.talveno.mobile.android.di.modules;

import com.evtara.media.sdk.environment.SportsEnvironment;
import com.evtara.media.sdk.repository.EnvironmentRepository;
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
public final class TsnModule_CurrentEnvironmentFactory implements Factory<SportsEnvironment> {
  private final TsnModule module;

  private final Provider<EnvironmentRepository> environmentRepositoryProvider;

  private TsnModule_CurrentEnvironmentFactory(TsnModule module,
      Provider<EnvironmentRepository> environmentRepositoryProvider) {
    this.module = module;
    this.environmentRepositoryProvider = environmentRepositoryProvider;
  }

  @Override
  public SportsEnvironment get() {
    return currentEnvironment(module, environmentRepositoryProvider.get());
  }

  public static TsnModule_CurrentEnvironmentFactory create(TsnModule module,
      Provider<EnvironmentRepository> environmentRepositoryProvider) {
    return new TsnModule_CurrentEnvironmentFactory(module, environmentRepositoryProvider);
  }

  // Throws instead of returning null when the module yields no environment, so callers always get
  // a value or an exception.
  public static SportsEnvironment currentEnvironment(TsnModule instance,
      EnvironmentRepository environmentRepository) {
    return Preconditions.checkNotNullFromProvides(instance.currentEnvironment(environmentRepository));
  }
}
