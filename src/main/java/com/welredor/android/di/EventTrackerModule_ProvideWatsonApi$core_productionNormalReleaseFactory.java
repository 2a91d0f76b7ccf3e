/*
 * Supplies a WatsonApi by taking a Retrofit instance from its provider on each get() and asking
 * the EventTrackerModule object for the API. A NullPointerException is thrown if the module
 * returns null.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.event.api.WatsonApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Singleton scope metadata is recorded but not acted on here, and the factory keeps only the
 * Retrofit provider, never a built API.
 */
@Instrumented
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
public final class EventTrackerModule_ProvideWatsonApi$core_productionNormalReleaseFactory implements Factory<WatsonApi> {
  private final Provider<Retrofit> retrofitProvider;

  public EventTrackerModule_ProvideWatsonApi$core_productionNormalReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WatsonApi get() {
    return provideWatsonApi$core_productionNormalRelease(retrofitProvider.get());
  }

  public static EventTrackerModule_ProvideWatsonApi$core_productionNormalReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new EventTrackerModule_ProvideWatsonApi$core_productionNormalReleaseFactory(retrofitProvider);
  }

  // Callers that already hold a Retrofit instance can call this directly and skip the provider.
  public static WatsonApi provideWatsonApi$core_productionNormalRelease(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(EventTrackerModule.INSTANCE.provideWatsonApi$core_productionNormalRelease(retrofit));
  }
}
