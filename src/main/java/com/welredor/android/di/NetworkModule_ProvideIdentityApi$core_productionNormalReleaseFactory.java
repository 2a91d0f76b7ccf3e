/*
 * Builds an IdentifyApi on request by taking a Retrofit from its provider and passing it, with the
 * stored NetworkModule, to the module's provideIdentityApi method. The constructor and create only
 * store these two collaborators, so nothing is built until get() runs. Both get() and outside
 * callers go through the static provide method, which rejects a null result.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.identify.api.IdentifyApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The Singleton scope is metadata only: this class caches nothing, and each get() calls the module
 * again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class NetworkModule_ProvideIdentityApi$core_productionNormalReleaseFactory implements Factory<IdentifyApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideIdentityApi$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IdentifyApi get() {
    // The Retrofit provider is consulted at this point on every call, so the Retrofit dependency
    // is resolved lazily rather than when the factory is made.
    return provideIdentityApi$core_productionNormalRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideIdentityApi$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideIdentityApi$core_productionNormalReleaseFactory(module, retrofitProvider);
  }

  public static IdentifyApi provideIdentityApi$core_productionNormalRelease(
      NetworkModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller never receives a null IdentifyApi.
    return Preconditions.checkNotNullFromProvides(instance.provideIdentityApi$core_productionNormalRelease(retrofit));
  }
}
