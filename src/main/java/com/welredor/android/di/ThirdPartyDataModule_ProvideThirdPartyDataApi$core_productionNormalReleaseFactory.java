/*
 * Provides a ThirdPartyDataApi built by ThirdPartyDataModule from a Retrofit instance. get() reads
 * the Retrofit provider and passes the result to the static provide method, which calls the module
 * and throws if it returns null. create() and the constructor do nothing beyond storing the
 * provider. A provider that fails is therefore noticed only on the first get().
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.thirdparty.api.ThirdPartyDataApi;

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
public final class ThirdPartyDataModule_ProvideThirdPartyDataApi$core_productionNormalReleaseFactory implements Factory<ThirdPartyDataApi> {
  /**
   * Final and set once in the constructor; each get() asks it for a Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ThirdPartyDataModule_ProvideThirdPartyDataApi$core_productionNormalReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ThirdPartyDataApi get() {
    return provideThirdPartyDataApi$core_productionNormalRelease(retrofitProvider.get());
  }

  public static ThirdPartyDataModule_ProvideThirdPartyDataApi$core_productionNormalReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ThirdPartyDataModule_ProvideThirdPartyDataApi$core_productionNormalReleaseFactory(retrofitProvider);
  }

  /**
   * Static entry point for callers that already hold a Retrofit and need no factory object.
   */
  public static ThirdPartyDataApi provideThirdPartyDataApi$core_productionNormalRelease(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ThirdPartyDataModule.INSTANCE.provideThirdPartyDataApi$core_productionNormalRelease(retrofit));
  }
}
