/*
 * Supplies a NamedRepositoryAdapter of LookalikeData to Dagger. get takes a
 * RepositoryAdapterFactory from its provider and passes it to StateSyncManagerModule.INSTANCE. The
 * static helper then rejects a null adapter. The factory's only field is the provider, so each get
 * call reaches the provider and the module again, and nothing is reused between calls.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.common.RepositoryAdapterFactory;
import com.welredor.android.lookalike.api.model.LookalikeData;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StateSyncManagerModule_ProvideLookalikeDataRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<LookalikeData>> {
  // Provider of the adapter factory. It is not read until get runs.
  private final Provider<RepositoryAdapterFactory> provider;

  public StateSyncManagerModule_ProvideLookalikeDataRepository$core_productionNormalReleaseFactory(
      Provider<RepositoryAdapterFactory> provider) {
    this.provider = provider;
  }

  @Override
  public NamedRepositoryAdapter<LookalikeData> get() {
    // Resolves the adapter factory inside get, so each request sees whatever the provider
    // currently supplies.
    return provideLookalikeDataRepository$core_productionNormalRelease(provider.get());
  }

  public static StateSyncManagerModule_ProvideLookalikeDataRepository$core_productionNormalReleaseFactory create(
      Provider<RepositoryAdapterFactory> provider) {
    return new StateSyncManagerModule_ProvideLookalikeDataRepository$core_productionNormalReleaseFactory(provider);
  }

  public static NamedRepositoryAdapter<LookalikeData> provideLookalikeDataRepository$core_productionNormalRelease(
      RepositoryAdapterFactory provider) {
    // The parameter is a resolved RepositoryAdapterFactory despite its name. A null adapter from
    // the module makes this throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideLookalikeDataRepository$core_productionNormalRelease(provider));
  }
}
