/*
 * Supplies a ContextualInformationApi from a Retrofit instance. get() takes Retrofit from its
 * provider and hands it to the EventTrackerModule object, and throws a NullPointerException if the
 * module returns null.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.event.api.ContextualInformationApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The binding carries Singleton scope metadata, but this class caches nothing. Each get() calls
 * the module again, so reuse is left to the caller.
 */
@Instrumented
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
public final class EventTrackerModule_ProvideContextualInformationApi$core_productionNormalReleaseFactory implements Factory<ContextualInformationApi> {
  // This provider is read on every get(), so the module receives whatever Retrofit the provider
  // returns at that moment.
  private final Provider<Retrofit> retrofitProvider;

  public EventTrackerModule_ProvideContextualInformationApi$core_productionNormalReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContextualInformationApi get() {
    return provideContextualInformationApi$core_productionNormalRelease(retrofitProvider.get());
  }

  public static EventTrackerModule_ProvideContextualInformationApi$core_productionNormalReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new EventTrackerModule_ProvideContextualInformationApi$core_productionNormalReleaseFactory(retrofitProvider);
  }

  public static ContextualInformationApi provideContextualInformationApi$core_productionNormalRelease(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(EventTrackerModule.INSTANCE.provideContextualInformationApi$core_productionNormalRelease(retrofit));
  }
}
