/*
 * Supplies a function from String to Single<String> to Dagger, built by
 * StateSyncManagerModule.INSTANCE from a ScriptApi. get resolves the ScriptApi through the
 * injected provider and passes it to the static helper. The helper rejects a null function. Each
 * get call resolves the ScriptApi and builds a function again.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.engine.api.ScriptApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Instrumented
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StateSyncManagerModule_ProvideEndpoint$core_productionNormalReleaseFactory implements Factory<Function1<String, Single<String>>> {
  // Holds the ScriptApi source, which is first read on a get call, not at construction.
  private final Provider<ScriptApi> provider;

  public StateSyncManagerModule_ProvideEndpoint$core_productionNormalReleaseFactory(
      Provider<ScriptApi> provider) {
    this.provider = provider;
  }

  @Override
  public Function1<String, Single<String>> get() {
    // The provider is queried once per get, and its result is passed straight to the module
    // method.
    return provideEndpoint$core_productionNormalRelease(provider.get());
  }

  public static StateSyncManagerModule_ProvideEndpoint$core_productionNormalReleaseFactory create(
      Provider<ScriptApi> provider) {
    return new StateSyncManagerModule_ProvideEndpoint$core_productionNormalReleaseFactory(provider);
  }

  public static Function1<String, Single<String>> provideEndpoint$core_productionNormalRelease(
      ScriptApi provider) {
    // Only the returned function is null-checked here, not the ScriptApi argument.
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideEndpoint$core_productionNormalRelease(provider));
  }
}
