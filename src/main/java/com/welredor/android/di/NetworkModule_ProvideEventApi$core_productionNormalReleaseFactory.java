/*
 * Supplies the Named EventApi by resolving a Retrofit from its provider and passing it to
 * NetworkModule's provideEventApi method. It mirrors the ErrorsApi factory except for the module
 * method it calls; each get() builds again, and nothing is cached here.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.event.api.EventApi;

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
public final class NetworkModule_ProvideEventApi$core_productionNormalReleaseFactory implements Factory<EventApi> {
  private final NetworkModule module;

  // The Retrofit binding behind this provider is chosen by whoever constructs the factory, and the
  // type alone does not say which one.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideEventApi$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EventApi get() {
    // This resolves the Retrofit first, then calls the module with it.
    return provideEventApi$core_productionNormalRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideEventApi$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideEventApi$core_productionNormalReleaseFactory(module, retrofitProvider);
  }

  public static EventApi provideEventApi$core_productionNormalRelease(NetworkModule instance,
      Retrofit retrofit) {
    // If the module returns a null EventApi, this raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEventApi$core_productionNormalRelease(retrofit));
  }
}
