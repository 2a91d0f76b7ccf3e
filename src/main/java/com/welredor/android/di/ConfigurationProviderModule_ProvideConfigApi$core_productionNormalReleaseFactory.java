/*
 * Provides the ConfigApi by passing a Retrofit instance to the ConfigurationProviderModule
 * singleton object. Because the module is reached through its static INSTANCE, the factory holds
 * no module reference and needs only the Retrofit Provider, which it resolves on every get.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.config.api.ConfigApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class ConfigurationProviderModule_ProvideConfigApi$core_productionNormalReleaseFactory implements Factory<ConfigApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ConfigurationProviderModule_ProvideConfigApi$core_productionNormalReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigApi get() {
    return provideConfigApi$core_productionNormalRelease(retrofitProvider.get());
  }

  public static ConfigurationProviderModule_ProvideConfigApi$core_productionNormalReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ConfigurationProviderModule_ProvideConfigApi$core_productionNormalReleaseFactory(retrofitProvider);
  }

  public static ConfigApi provideConfigApi$core_productionNormalRelease(Retrofit retrofit) {
    // The module's result goes through checkNotNullFromProvides, which throws NullPointerException
    // instead of letting a null ConfigApi reach the class it is injected into.
    return Preconditions.checkNotNullFromProvides(ConfigurationProviderModule.INSTANCE.provideConfigApi$core_productionNormalRelease(retrofit));
  }
}
