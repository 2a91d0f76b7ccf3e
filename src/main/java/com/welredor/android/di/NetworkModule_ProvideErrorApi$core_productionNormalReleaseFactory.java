/*
 * Supplies the Named ErrorsApi by handing a Retrofit instance to NetworkModule's provideErrorApi
 * method. The Retrofit comes from a Provider that is resolved only when get() runs, and the
 * resulting ErrorsApi is checked for null but not stored.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.internal.errorreporting.api.ErrorsApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@Instrumented
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideErrorApi$core_productionNormalReleaseFactory implements Factory<ErrorsApi> {
  private final NetworkModule module;

  // Which Retrofit binding this provider yields is decided where the factory is constructed, not
  // here.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideErrorApi$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ErrorsApi get() {
    // One Retrofit is requested per call and passed straight to the module.
    return provideErrorApi$core_productionNormalRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideErrorApi$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideErrorApi$core_productionNormalReleaseFactory(module, retrofitProvider);
  }

  public static ErrorsApi provideErrorApi$core_productionNormalRelease(NetworkModule instance,
      Retrofit retrofit) {
    // If the module returns null, this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorApi$core_productionNormalRelease(retrofit));
  }
}
