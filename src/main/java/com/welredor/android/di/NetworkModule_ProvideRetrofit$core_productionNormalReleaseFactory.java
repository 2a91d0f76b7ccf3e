/*
 * Turns a Retrofit.Builder, taken from its provider, into a Retrofit by calling the
 * NetworkModule's provideRetrofit method. Retrofit is the type that the API factories in this
 * package take from their providers. This factory stores only the module and the builder provider
 * and resolves the builder inside get().
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The Named qualifier metadata records that a javax.inject.Named qualifier is involved in this
 * binding.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class NetworkModule_ProvideRetrofit$core_productionNormalReleaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * Taking a builder instead of a finished Retrofit means the module method decides the final
   * configuration before calling build.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetworkModule_ProvideRetrofit$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // A builder is obtained from its provider on every call and passed straight to the module.
    return provideRetrofit$core_productionNormalRelease(module, retrofitBuilderProvider.get());
  }

  public static NetworkModule_ProvideRetrofit$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_ProvideRetrofit$core_productionNormalReleaseFactory(module, retrofitBuilderProvider);
  }

  public static Retrofit provideRetrofit$core_productionNormalRelease(NetworkModule instance,
      Retrofit.Builder retrofitBuilder) {
    // Throws a NullPointerException if the module returns a null Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit$core_productionNormalRelease(retrofitBuilder));
  }
}
