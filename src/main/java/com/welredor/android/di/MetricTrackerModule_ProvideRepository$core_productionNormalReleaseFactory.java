/*
 * Supplies a NamedRepositoryAdapter of String and Integer pairs by passing a
 * RepositoryAdapterFactory to MetricTrackerModule, which creates the adapter. The metadata tags
 * the binding as singleton-scoped and Named-qualified. This class keeps no instance, though, so
 * each get() calls the module again, and any reuse of the adapter has to come from outside this
 * class.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.common.RepositoryAdapterFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Pair;

@Instrumented
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MetricTrackerModule_ProvideRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<Pair<String, Integer>>> {
  // This is held as a Provider so the RepositoryAdapterFactory is resolved only when get() runs,
  // not when this factory is built.
  private final Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider;

  public MetricTrackerModule_ProvideRepository$core_productionNormalReleaseFactory(
      Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    this.repositoryAdapterFactoryProvider = repositoryAdapterFactoryProvider;
  }

  @Override
  public NamedRepositoryAdapter<Pair<String, Integer>> get() {
    return provideRepository$core_productionNormalRelease(repositoryAdapterFactoryProvider.get());
  }

  public static MetricTrackerModule_ProvideRepository$core_productionNormalReleaseFactory create(
      Provider<RepositoryAdapterFactory> repositoryAdapterFactoryProvider) {
    return new MetricTrackerModule_ProvideRepository$core_productionNormalReleaseFactory(repositoryAdapterFactoryProvider);
  }

  public static NamedRepositoryAdapter<Pair<String, Integer>> provideRepository$core_productionNormalRelease(
      RepositoryAdapterFactory repositoryAdapterFactory) {
    // If the module returns a null adapter, it surfaces here as a NullPointerException rather than
    // later at the point of use.
    return Preconditions.checkNotNullFromProvides(MetricTrackerModule.INSTANCE.provideRepository$core_productionNormalRelease(repositoryAdapterFactory));
  }
}
