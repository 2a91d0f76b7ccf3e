/*
 * Produces a LookalikeDataApi by pulling a Retrofit from its provider and handing it to the
 * NetworkModule's provideLookalikeDataApi method. It has the same shape as the other
 * Retrofit-backed API factories in this package: fields hold the module and the provider, get()
 * resolves the Retrofit lazily, and the static method checks that the result is not null.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.lookalike.api.LookalikeDataApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The Named qualifier metadata records that the module method carries a javax.inject.Named
 * qualifier, which decides which binding this factory serves.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class NetworkModule_ProvideLookalikeDataApi$core_productionNormalReleaseFactory implements Factory<LookalikeDataApi> {
  private final NetworkModule module;

  /**
   * This is held as a Provider rather than a Retrofit, so the Retrofit is fetched only when get()
   * is called.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLookalikeDataApi$core_productionNormalReleaseFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LookalikeDataApi get() {
    // Each call asks the provider again; whether the same Retrofit comes back depends on how that
    // provider is scoped.
    return provideLookalikeDataApi$core_productionNormalRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideLookalikeDataApi$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLookalikeDataApi$core_productionNormalReleaseFactory(module, retrofitProvider);
  }

  public static LookalikeDataApi provideLookalikeDataApi$core_productionNormalRelease(
      NetworkModule instance, Retrofit retrofit) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLookalikeDataApi$core_productionNormalRelease(retrofit));
  }
}
