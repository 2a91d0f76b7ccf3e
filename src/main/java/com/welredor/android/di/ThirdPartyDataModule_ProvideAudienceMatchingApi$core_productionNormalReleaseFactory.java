/*
 * Provides an AudienceMatchingApi by handing a Retrofit instance to ThirdPartyDataModule, which
 * builds the API object from it. The Retrofit dependency comes through a Provider that is read
 * only inside get(). The Retrofit is therefore looked up at the moment an API is requested. The
 * static method carries the module call and the null check that get() relies on.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.thirdparty.api.AudienceMatchingApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@Instrumented
public final class ThirdPartyDataModule_ProvideAudienceMatchingApi$core_productionNormalReleaseFactory implements Factory<AudienceMatchingApi> {
  /**
   * Read once per get(); whether the same Retrofit comes back each time depends on the provider.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ThirdPartyDataModule_ProvideAudienceMatchingApi$core_productionNormalReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AudienceMatchingApi get() {
    return provideAudienceMatchingApi$core_productionNormalRelease(retrofitProvider.get());
  }

  public static ThirdPartyDataModule_ProvideAudienceMatchingApi$core_productionNormalReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ThirdPartyDataModule_ProvideAudienceMatchingApi$core_productionNormalReleaseFactory(retrofitProvider);
  }

  /**
   * Throws on a null result from the module, so the request fails here rather than later, on first
   * use of the API.
   */
  public static AudienceMatchingApi provideAudienceMatchingApi$core_productionNormalRelease(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ThirdPartyDataModule.INSTANCE.provideAudienceMatchingApi$core_productionNormalRelease(retrofit));
  }
}
