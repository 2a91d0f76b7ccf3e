/*
 * Produces a ScriptApi by resolving a Retrofit from its provider inside get() and passing it to
 * the NetworkModule's provideScriptApi method. The constructor and create only keep references to
 * the module and the provider. The static method is the common path for get() and for direct
 * callers, and it rejects a null API.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.engine.api.ScriptApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The Named qualifier metadata records the javax.inject.Named qualifier used by the module method.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class NetworkModule_ProvideScriptApi$core_productionNormalReleaseFactory implements Factory<ScriptApi> {
  private final NetworkModule module;

  /**
   * Holding a provider defers building the Retrofit until the ScriptApi is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideScriptApi$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScriptApi get() {
    // The Retrofit is requested again on every call.
    return provideScriptApi$core_productionNormalRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideScriptApi$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideScriptApi$core_productionNormalReleaseFactory(module, retrofitProvider);
  }

  public static ScriptApi provideScriptApi$core_productionNormalRelease(NetworkModule instance,
      Retrofit retrofit) {
    // A null ScriptApi from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideScriptApi$core_productionNormalRelease(retrofit));
  }
}
