/*
 * Supplies a String-typed NamedRepositoryAdapter to Dagger by passing another adapter of the same
 * type through StateSyncManagerModule.INSTANCE. get resolves the input adapter from its provider
 * and calls the static helper, which rejects a null result. With matching input and output types,
 * the bindings are kept apart by qualifier. The Named metadata marks the output's.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.NamedRepositoryAdapter;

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
public final class StateSyncManagerModule_ProvideLazyRepository$core_productionNormalReleaseFactory implements Factory<NamedRepositoryAdapter<String>> {
  // Holds the input adapter's provider. The adapter is fetched on every get call rather than once.
  private final Provider<NamedRepositoryAdapter<String>> provider;

  public StateSyncManagerModule_ProvideLazyRepository$core_productionNormalReleaseFactory(
      Provider<NamedRepositoryAdapter<String>> provider) {
    this.provider = provider;
  }

  @Override
  public NamedRepositoryAdapter<String> get() {
    // The input adapter must be resolved before the module call, which takes it as its only
    // argument.
    return provideLazyRepository$core_productionNormalRelease(provider.get());
  }

  public static StateSyncManagerModule_ProvideLazyRepository$core_productionNormalReleaseFactory create(
      Provider<NamedRepositoryAdapter<String>> provider) {
    return new StateSyncManagerModule_ProvideLazyRepository$core_productionNormalReleaseFactory(provider);
  }

  public static NamedRepositoryAdapter<String> provideLazyRepository$core_productionNormalRelease(
      NamedRepositoryAdapter<String> provider) {
    // Throws NullPointerException if the module returns null. The argument itself is not checked
    // here.
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideLazyRepository$core_productionNormalRelease(provider));
  }
}
