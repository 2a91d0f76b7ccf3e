/*
 * Supplies a NamedRepositoryAdapter of String and QueryStates pairs to Dagger. get pulls a
 * RepositoryAdapterFactory from its provider and passes it to StateSyncManagerModule.INSTANCE. The
 * static helper rejects a null adapter. The module is a static object, so the provider is the only
 * field, and each get repeats the lookup and the module call.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.common.RepositoryAdapterFactory;
import com.welredor.queryengine.queries.QueryStates;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Pair;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StateSyncManagerModule_ProvideInternalQueryStatesRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<Pair<String, QueryStates>>> {
  // Read only inside get, so no RepositoryAdapterFactory is created until an adapter is requested.
  private final Provider<RepositoryAdapterFactory> provider;

  public StateSyncManagerModule_ProvideInternalQueryStatesRepository$core_productionNormalReleaseFactory(
      Provider<RepositoryAdapterFactory> provider) {
    this.provider = provider;
  }

  @Override
  public NamedRepositoryAdapter<Pair<String, QueryStates>> get() {
    // Unwraps the provider before the call, because the helper's parameter is the factory itself.
    return provideInternalQueryStatesRepository$core_productionNormalRelease(provider.get());
  }

  public static StateSyncManagerModule_ProvideInternalQueryStatesRepository$core_productionNormalReleaseFactory create(
      Provider<RepositoryAdapterFactory> provider) {
    return new StateSyncManagerModule_ProvideInternalQueryStatesRepository$core_productionNormalReleaseFactory(provider);
  }

  public static NamedRepositoryAdapter<Pair<String, QueryStates>> provideInternalQueryStatesRepository$core_productionNormalRelease(
      RepositoryAdapterFactory factory) {
    // Throws NullPointerException on a null module result. The adapter's element type is a kotlin
    // Pair of a String and a QueryStates.
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideInternalQueryStatesRepository$core_productionNormalRelease(factory));
  }
}
