/*
 * Supplies an Observable of EventEntity lists to Dagger, built by StateSyncManagerModule.INSTANCE
 * from an EventProcessor. get resolves the processor through its provider, and the static helper
 * makes the module call and rejects a null Observable. This factory provides the same type as the
 * EventAggregator-based one, so only the Named qualifier tells their bindings apart.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.event.EventProcessor;
import com.welredor.android.event.db.model.EventEntity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StateSyncManagerModule_ProvideProcessedEvents$core_productionNormalReleaseFactory implements Factory<Observable<List<EventEntity>>> {
  // Source of the EventProcessor, read once per get call rather than at construction.
  private final Provider<EventProcessor> provider;

  public StateSyncManagerModule_ProvideProcessedEvents$core_productionNormalReleaseFactory(
      Provider<EventProcessor> provider) {
    this.provider = provider;
  }

  @Override
  public Observable<List<EventEntity>> get() {
    // The processor is resolved here and passed straight to the module method.
    return provideProcessedEvents$core_productionNormalRelease(provider.get());
  }

  public static StateSyncManagerModule_ProvideProcessedEvents$core_productionNormalReleaseFactory create(
      Provider<EventProcessor> provider) {
    return new StateSyncManagerModule_ProvideProcessedEvents$core_productionNormalReleaseFactory(provider);
  }

  public static Observable<List<EventEntity>> provideProcessedEvents$core_productionNormalRelease(
      EventProcessor provider) {
    // Only the returned Observable is checked for null. Its contents come from the module.
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideProcessedEvents$core_productionNormalRelease(provider));
  }
}
