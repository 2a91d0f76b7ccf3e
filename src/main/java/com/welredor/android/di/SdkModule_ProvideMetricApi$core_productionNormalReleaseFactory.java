/*
 * Supplies the MetricApi by giving a Retrofit instance from its provider to SdkModule's
 * provideMetricApi method. get() obtains Retrofit first, then lets the module build the API
 * object. The result is null-checked before it is returned.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.metrics.api.MetricApi;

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
public final class SdkModule_ProvideMetricApi$core_productionNormalReleaseFactory implements Factory<MetricApi> {
  private final SdkModule module;

  /**
   * Only read in get(), so Retrofit is not built until a MetricApi is actually requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public SdkModule_ProvideMetricApi$core_productionNormalReleaseFactory(SdkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MetricApi get() {
    // Retrofit is obtained on every call. Whether it is the same instance each time is up to that
    // provider, not to this class.
    return provideMetricApi$core_productionNormalRelease(module, retrofitProvider.get());
  }

  public static SdkModule_ProvideMetricApi$core_productionNormalReleaseFactory create(
      SdkModule module, Provider<Retrofit> retrofitProvider) {
    return new SdkModule_ProvideMetricApi$core_productionNormalReleaseFactory(module, retrofitProvider);
  }

  public static MetricApi provideMetricApi$core_productionNormalRelease(SdkModule instance,
      Retrofit retrofit) {
    // A null MetricApi from the module fails fast here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMetricApi$core_productionNormalRelease(retrofit));
  }
}
