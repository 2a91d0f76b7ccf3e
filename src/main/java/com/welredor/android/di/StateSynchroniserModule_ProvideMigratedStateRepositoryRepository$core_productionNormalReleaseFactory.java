/*
 * Supplies a NamedRepositoryAdapter whose values are kotlin Pair objects of two Strings, built by
 * StateSynchroniserModule from a RepositoryAdapterFactory. Callers can obtain a factory with
 * create(provider) and call get(), which resolves the provider on each call. They can also skip
 * the factory and call the static method with a RepositoryAdapterFactory they hold. Both routes
 * apply the same non-null check to the module's result.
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

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@Instrumented
public final class StateSynchroniserModule_ProvideMigratedStateRepositoryRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<Pair<String, String>>> {
  /**
   * Resolved afresh on every get(); this class adds no caching of its own.
   */
  private final Provider<RepositoryAdapterFactory> provider;

  public StateSynchroniserModule_ProvideMigratedStateRepositoryRepository$core_productionNormalReleaseFactory(
      Provider<RepositoryAdapterFactory> provider) {
    this.provider = provider;
  }

  @Override
  public NamedRepositoryAdapter<Pair<String, String>> get() {
    return provideMigratedStateRepositoryRepository$core_productionNormalRelease(provider.get());
  }

  /**
   * Each call wraps the given provider in a new factory object.
   */
  public static StateSynchroniserModule_ProvideMigratedStateRepositoryRepository$core_productionNormalReleaseFactory create(
      Provider<RepositoryAdapterFactory> provider) {
    return new StateSynchroniserModule_ProvideMigratedStateRepositoryRepository$core_productionNormalReleaseFactory(provider);
  }

  /**
   * Throws when the module yields null, rather than passing null on to the caller.
   */
  public static NamedRepositoryAdapter<Pair<String, String>> provideMigratedStateRepositoryRepository$core_productionNormalRelease(
      RepositoryAdapterFactory builder) {
    return Preconditions.checkNotNullFromProvides(StateSynchroniserModule.INSTANCE.provideMigratedStateRepositoryRepository$core_productionNormalRelease(builder));
  }
}
