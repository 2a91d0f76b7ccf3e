/*
 * Builds the Repository by passing an organisation identifier, an Android Context and a Moshi
 * instance to the ConfigurationProviderModule object. All three Providers are resolved on each get
 * call, and the result is checked for null before it is returned. The scope metadata marks the
 * binding Singleton, so the component, not this factory, keeps the one instance.
 */
package com.welredor.android.di;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.Repository;
import com.squareup.moshi.Moshi;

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
public final class ConfigurationProviderModule_ProvideRepository$core_productionNormalReleaseFactory implements Factory<Repository> {
  private final Provider<String> organisationIdProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public ConfigurationProviderModule_ProvideRepository$core_productionNormalReleaseFactory(
      Provider<String> organisationIdProvider, Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.organisationIdProvider = organisationIdProvider;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Repository get() {
    // Arguments are evaluated left to right, so the organisation identifier is fetched first, then
    // the Context, then Moshi. A provider that throws stops the later ones from being queried.
    return provideRepository$core_productionNormalRelease(organisationIdProvider.get(), contextProvider.get(), moshiProvider.get());
  }

  public static ConfigurationProviderModule_ProvideRepository$core_productionNormalReleaseFactory create(
      Provider<String> organisationIdProvider, Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new ConfigurationProviderModule_ProvideRepository$core_productionNormalReleaseFactory(organisationIdProvider, contextProvider, moshiProvider);
  }

  public static Repository provideRepository$core_productionNormalRelease(String organisationId,
      Context context, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(ConfigurationProviderModule.INSTANCE.provideRepository$core_productionNormalRelease(organisationId, context, moshi));
  }
}
