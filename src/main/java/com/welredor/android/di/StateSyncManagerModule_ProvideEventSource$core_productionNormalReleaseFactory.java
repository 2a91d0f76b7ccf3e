/*
 * Supplies an Observable of EventEntity lists to Dagger, obtained by passing an EventAggregator to
 * StateSyncManagerModule.INSTANCE. get resolves the aggregator through its provider, calls the
 * static helper, and the helper rejects a null Observable. The factory holds no state beyond the
 * provider, so each get call resolves the aggregator again and asks the module for a fresh
 * Observable.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.event.EventAggregator;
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
public final class StateSyncManagerModule_ProvideEventSource$core_productionNormalReleaseFactory implements Factory<Observable<List<EventEntity>>> {
  // Deferred source of the EventAggregator, resolved inside get rather than when the factory is
  // built.
  private final Provider<EventAggregator> provider;

  public StateSyncManagerModule_ProvideEventSource$core_productionNormalReleaseFactory(
      Provider<EventAggregator> provider) {
    this.provider = provider;
  }

  @Override
  public Observable<List<EventEntity>> get() {
    // Resolving the provider here means any failure building the aggregator surfaces at this get
    // call.
    return provideEventSource$core_productionNormalRelease(provider.get());
  }

  public static StateSyncManagerModule_ProvideEventSource$core_productionNormalReleaseFactory create(
      Provider<EventAggregator> provider) {
    return new StateSyncManagerModule_ProvideEventSource$core_productionNormalReleaseFactory(provider);
  }

  public static Observable<List<EventEntity>> provideEventSource$core_productionNormalRelease(
      EventAggregator provider) {
    // The module's Observable is checked for null only. What it emits is left to the module.
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideEventSource$core_productionNormalRelease(provider));
  }
}
