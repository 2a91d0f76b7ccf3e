/*
 * Creates a QueryStateApi by resolving a Retrofit from its provider inside get() and handing it to
 * the NetworkModule's provideQueryStateApi method. The constructor and create only store the
 * module and the provider. The static method is shared by get() and by direct callers, and it
 * turns a null module result into an exception.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.state.api.QueryStateApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The javax.inject.Named entry records the qualifier attached to the module method.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class NetworkModule_ProvideQueryStateApi$core_productionNormalReleaseFactory implements Factory<QueryStateApi> {
  private final NetworkModule module;

  /**
   * The provider is held instead of a Retrofit, so resolving the Retrofit is deferred until an API
   * is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideQueryStateApi$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QueryStateApi get() {
    // The Retrofit is fetched anew on each get(), and the module receives that value.
    return provideQueryStateApi$core_productionNormalRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideQueryStateApi$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideQueryStateApi$core_productionNormalReleaseFactory(module, retrofitProvider);
  }

  public static QueryStateApi provideQueryStateApi$core_productionNormalRelease(
      NetworkModule instance, Retrofit retrofit) {
    // A null API from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideQueryStateApi$core_productionNormalRelease(retrofit));
  }
}
