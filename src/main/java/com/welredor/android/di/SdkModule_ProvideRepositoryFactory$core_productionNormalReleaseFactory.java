/*
 * Builds the RepositoryAdapterFactory from a Repository, a Moshi instance and an ErrorReporter.
 * Each get() pulls all three from their providers and passes them to SdkModule. The null-checked
 * result is the input for the device id, user id and external-state adapter factories in this
 * package.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.Repository;
import com.welredor.android.common.RepositoryAdapterFactory;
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
public final class SdkModule_ProvideRepositoryFactory$core_productionNormalReleaseFactory implements Factory<RepositoryAdapterFactory> {
  private final SdkModule module;

  /**
   * All three providers are held unresolved, so none of the dependencies is created until get() is
   * called.
   */
  private final Provider<Repository> repositoryProvider;

  /**
   * Supplies the Moshi instance handed to the module alongside the repository.
   */
  private final Provider<Moshi> moshiProvider;

  /**
   * Supplies the ErrorReporter given to the module together with the repository and Moshi.
   */
  private final Provider<ErrorReporter> errorReporterProvider;

  public SdkModule_ProvideRepositoryFactory$core_productionNormalReleaseFactory(SdkModule module,
      Provider<Repository> repositoryProvider, Provider<Moshi> moshiProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.moshiProvider = moshiProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public RepositoryAdapterFactory get() {
    // Java evaluates the arguments left to right: repository, then Moshi, then the error reporter.
    // If an earlier provider throws, the later ones are not called and the module is not reached.
    return provideRepositoryFactory$core_productionNormalRelease(module, repositoryProvider.get(), moshiProvider.get(), errorReporterProvider.get());
  }

  public static SdkModule_ProvideRepositoryFactory$core_productionNormalReleaseFactory create(
      SdkModule module, Provider<Repository> repositoryProvider, Provider<Moshi> moshiProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    return new SdkModule_ProvideRepositoryFactory$core_productionNormalReleaseFactory(module, repositoryProvider, moshiProvider, errorReporterProvider);
  }

  public static RepositoryAdapterFactory provideRepositoryFactory$core_productionNormalRelease(
      SdkModule instance, Repository repository, Moshi moshi, ErrorReporter errorReporter) {
    // Throws a NullPointerException if the module returns null, so adapter factories further down
    // always receive a non-null RepositoryAdapterFactory.
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryFactory$core_productionNormalRelease(repository, moshi, errorReporter));
  }
}
