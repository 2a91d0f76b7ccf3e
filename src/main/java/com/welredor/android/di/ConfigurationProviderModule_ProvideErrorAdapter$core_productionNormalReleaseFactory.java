/*
 * Supplies a Moshi JsonAdapter for RequestError values, which the ConfigurationProviderModule
 * object builds from an injected Moshi instance. The QualifierMetadata lists no qualifiers, so
 * neither this binding nor its Moshi input is named, unlike the neighbouring configuration
 * bindings. The Singleton scope metadata lets the component reuse one adapter.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.model.RequestError;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Instrumented
public final class ConfigurationProviderModule_ProvideErrorAdapter$core_productionNormalReleaseFactory implements Factory<JsonAdapter<RequestError>> {
  private final Provider<Moshi> moshiProvider;

  public ConfigurationProviderModule_ProvideErrorAdapter$core_productionNormalReleaseFactory(
      Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<RequestError> get() {
    return provideErrorAdapter$core_productionNormalRelease(moshiProvider.get());
  }

  public static ConfigurationProviderModule_ProvideErrorAdapter$core_productionNormalReleaseFactory create(
      Provider<Moshi> moshiProvider) {
    return new ConfigurationProviderModule_ProvideErrorAdapter$core_productionNormalReleaseFactory(moshiProvider);
  }

  public static JsonAdapter<RequestError> provideErrorAdapter$core_productionNormalRelease(
      Moshi moshi) {
    // A null adapter from the module makes checkNotNullFromProvides throw NullPointerException, so
    // injection fails when the adapter is created rather than at its first parse.
    return Preconditions.checkNotNullFromProvides(ConfigurationProviderModule.INSTANCE.provideErrorAdapter$core_productionNormalRelease(moshi));
  }
}
