/*
 * Builds EventAggregatorImpl objects from three providers: an EventDao, a DebugActionRecorder and
 * a kotlinx.coroutines Job. get() resolves them in that order and passes them to newInstance(),
 * which calls the constructor directly.
 */
package com.welredor.android.event;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.debug.DebugActionRecorder;
import com.welredor.android.event.db.EventDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.Job;

/**
 * The scope metadata records Singleton, yet get() still builds a new aggregator on every call, so
 * any one-instance guarantee has to come from outside this class.
 */
@Instrumented
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
public final class EventAggregatorImpl_Factory implements Factory<EventAggregatorImpl> {

  private final Provider<EventDao> eventDaoProvider;
  private final Provider<DebugActionRecorder> debugActionRecorderProvider;
  /**
   * Supplies a kotlinx.coroutines Job; whether aggregators share one job depends on the binding,
   * as get() is called anew for each aggregator.
   */
  private final Provider<Job> jobProvider;

  @Override
  public EventAggregatorImpl get() {
    return newInstance(
        eventDaoProvider.get(),
        debugActionRecorderProvider.get(),
        jobProvider.get());
  }

  public static EventAggregatorImpl_Factory create(
      Provider<EventDao> eventDaoProvider,
      Provider<DebugActionRecorder> debugActionRecorderProvider,
      Provider<Job> jobProvider) {
    return new EventAggregatorImpl_Factory(
        eventDaoProvider,
        debugActionRecorderProvider,
        jobProvider);
  }

  /**
   * The short parameter names map by position to the DAO, the recorder and the job; keep this
   * order in line with the EventAggregatorImpl constructor.
   */
  public static EventAggregatorImpl newInstance(
      EventDao dao,
      DebugActionRecorder recorder,
      Job job) {
    return new EventAggregatorImpl(
        dao,
        recorder,
        job);
  }

  public EventAggregatorImpl_Factory(
      Provider<EventDao> eventDaoProvider,
      Provider<DebugActionRecorder> debugActionRecorderProvider,
      Provider<Job> jobProvider) {
    this.eventDaoProvider = eventDaoProvider;
    this.debugActionRecorderProvider = debugActionRecorderProvider;
    this.jobProvider = jobProvider;
  }
}
