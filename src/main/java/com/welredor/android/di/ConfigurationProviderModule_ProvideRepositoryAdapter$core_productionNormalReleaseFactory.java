/*
 * Supplies a RepositoryAdapter for SdkConfiguration values, which the ConfigurationProviderModule
 * object builds from Moshi, an ErrorReporter and the Repository. Each get resolves the three
 * Providers and forwards the results to the static method, which null-checks the module's result.
 * The scope metadata marks it Singleton, so the component caches the adapter, and the three inputs
 * are resolved only when that cache is first filled.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.Repository;
import com.welredor.android.common.RepositoryAdapter;
import com.welredor.android.config.api.model.SdkConfiguration;
import com.welredor.android.errorreporting.ErrorReporter;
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
public final class ConfigurationProviderModule_ProvideRepositoryAdapter$core_productionNormalReleaseFactory implements Factory<RepositoryAdapter<SdkConfiguration>> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  /**
   * The Repository arrives through its own Provider, so it is not constructed until get runs.
   */
  private final Provider<Repository> repositoryProvider;

  public ConfigurationProviderModule_ProvideRepositoryAdapter$core_productionNormalReleaseFactory(
      Provider<Moshi> moshiProvider, Provider<ErrorReporter> errorReporterProvider,
      Provider<Repository> repositoryProvider) {
    this.moshiProvider = moshiProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RepositoryAdapter<SdkConfiguration> get() {
    // The inputs are resolved in the order Moshi, ErrorReporter, Repository, because Java
    // evaluates arguments from left to right.
    return provideRepositoryAdapter$core_productionNormalRelease(moshiProvider.get(), errorReporterProvider.get(), repositoryProvider.get());
  }

  public static ConfigurationProviderModule_ProvideRepositoryAdapter$core_productionNormalReleaseFactory create(
      Provider<Moshi> moshiProvider, Provider<ErrorReporter> errorReporterProvider,
      Provider<Repository> repositoryProvider) {
    return new ConfigurationProviderModule_ProvideRepositoryAdapter$core_productionNormalReleaseFactory(moshiProvider, errorReporterProvider, repositoryProvider);
  }

  public static RepositoryAdapter<SdkConfiguration> provideRepositoryAdapter$core_productionNormalRelease(
      Moshi moshi, ErrorReporter errorReporter, Repository repository) {
    // A null result from the module raises NullPointerException here rather than reaching the code
    // that uses the adapter.
    return Preconditions.checkNotNullFromProvides(ConfigurationProviderModule.INSTANCE.provideRepositoryAdapter$core_productionNormalRelease(moshi, errorReporter, repository));
  }
}
