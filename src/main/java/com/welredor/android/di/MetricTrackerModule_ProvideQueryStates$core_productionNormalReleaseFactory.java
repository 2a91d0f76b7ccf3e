/*
 * Supplies an RxJava Observable of QueryStates by taking a BehaviorSubject of String and
 * QueryStates pairs from its provider and passing it to MetricTrackerModule, whose method builds
 * the stream. The binding has no scope or qualifier metadata, and nothing here is cached, so every
 * get() call asks the module again.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.queryengine.queries.QueryStates;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Provider;

import kotlin.Pair;

@Instrumented
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MetricTrackerModule_ProvideQueryStates$core_productionNormalReleaseFactory implements Factory<Observable<QueryStates>> {
  private final Provider<BehaviorSubject<Pair<String, QueryStates>>> subjectProvider;

  public MetricTrackerModule_ProvideQueryStates$core_productionNormalReleaseFactory(
      Provider<BehaviorSubject<Pair<String, QueryStates>>> subjectProvider) {
    this.subjectProvider = subjectProvider;
  }

  @Override
  public Observable<QueryStates> get() {
    // The subject is fetched from its provider on each call, so the module receives whatever
    // instance that provider hands out at that moment.
    return provideQueryStates$core_productionNormalRelease(subjectProvider.get());
  }

  public static MetricTrackerModule_ProvideQueryStates$core_productionNormalReleaseFactory create(
      Provider<BehaviorSubject<Pair<String, QueryStates>>> subjectProvider) {
    return new MetricTrackerModule_ProvideQueryStates$core_productionNormalReleaseFactory(subjectProvider);
  }

  public static Observable<QueryStates> provideQueryStates$core_productionNormalRelease(
      BehaviorSubject<Pair<String, QueryStates>> subject) {
    // If the module returns null instead of a stream, this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(MetricTrackerModule.INSTANCE.provideQueryStates$core_productionNormalRelease(subject));
  }
}
