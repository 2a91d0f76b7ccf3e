/*
 * Builds a NamedRepositoryAdapter of String values by passing a RepositoryAdapterFactory to
 * StateSyncManagerModule's provide method. The instance method get() takes that factory from an
 * injected Provider at call time. The static method lets callers pass a factory they already hold.
 * Both paths end in the same null check.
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

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@Instrumented
public final class StateSyncManagerModule_ProvideStateSyncScriptRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<String>> {
  /**
   * Held as a Provider rather than a RepositoryAdapterFactory, so the dependency is resolved only
   * when get() runs, once per call.
   */
  private final Provider<RepositoryAdapterFactory> provider;

  public StateSyncManagerModule_ProvideStateSyncScriptRepository$core_productionNormalReleaseFactory(
      Provider<RepositoryAdapterFactory> provider) {
    this.provider = provider;
  }

  @Override
  public NamedRepositoryAdapter<String> get() {
    return provideStateSyncScriptRepository$core_productionNormalRelease(provider.get());
  }

  /**
   * Returns a new factory on each call, because each one wraps the provider it is given.
   */
  public static StateSyncManagerModule_ProvideStateSyncScriptRepository$core_productionNormalReleaseFactory create(
      Provider<RepositoryAdapterFactory> provider) {
    return new StateSyncManagerModule_ProvideStateSyncScriptRepository$core_productionNormalReleaseFactory(provider);
  }

  /**
   * Throws if the module returns null, so callers never receive a null adapter.
   */
  public static NamedRepositoryAdapter<String> provideStateSyncScriptRepository$core_productionNormalRelease(
      RepositoryAdapterFactory builder) {
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideStateSyncScriptRepository$core_productionNormalRelease(builder));
  }
}
