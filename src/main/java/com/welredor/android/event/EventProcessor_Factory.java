/*
 * Builds EventProcessor objects from five providers: session ids, a metric tracker, an RxJava
 * Observable of EventEntity lists, contextual information and a logger. The constructor and
 * create() store them, and get() resolves all five in field order before newInstance() calls the
 * EventProcessor constructor. The factory caches nothing, so a new processor comes back on every
 * get() despite the Singleton scope metadata.
 */
package com.welredor.android.event;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.event.db.model.EventEntity;
import com.welredor.android.logging.Logger;
import com.welredor.android.metrics.MetricTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Provider;

/**
 * Singleton here is only recorded as metadata; keeping one processor per graph depends on how the
 * factory is wrapped, and the Named qualifier metadata means at least one dependency is also
 * matched by name.
 */
@Instrumented
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
public final class EventProcessor_Factory implements Factory<EventProcessor> {

  private final Provider<SessionIdProvider> sessionIdProvider;
  private final Provider<MetricTracker> metricTrackerProvider;
  /**
   * Passes the Observable object itself; this factory never subscribes to it, so building a
   * processor does not by itself cause any emission here.
   */
  private final Provider<Observable<List<EventEntity>>> eventEntitiesObservableProvider;
  private final Provider<ContextualInformationProvider> contextualInformationProvider;
  private final Provider<Logger> loggerProvider;

  /**
   * The arguments are evaluated left to right, so the session id provider runs first and the
   * logger provider last; a failure in one leaves the later providers uncalled.
   */
  @Override
  public EventProcessor get() {
    return newInstance(
        sessionIdProvider.get(),
        metricTrackerProvider.get(),
        eventEntitiesObservableProvider.get(),
        contextualInformationProvider.get(),
        loggerProvider.get());
  }

  public static EventProcessor_Factory create(
      Provider<SessionIdProvider> sessionIdProvider,
      Provider<MetricTracker> metricTrackerProvider,
      Provider<Observable<List<EventEntity>>> eventEntitiesObservableProvider,
      Provider<ContextualInformationProvider> contextualInformationProvider,
      Provider<Logger> loggerProvider) {
    return new EventProcessor_Factory(
        sessionIdProvider,
        metricTrackerProvider,
        eventEntitiesObservableProvider,
        contextualInformationProvider,
        loggerProvider);
  }

  /**
   * Parameter order must match the EventProcessor constructor exactly, because the values are
   * passed by position.
   */
  public static EventProcessor newInstance(
      SessionIdProvider sessionIdProvider,
      MetricTracker metricTracker,
      Observable<List<EventEntity>> eventEntitiesObservable,
      ContextualInformationProvider contextualInformationProvider,
      Logger logger) {
    return new EventProcessor(
        sessionIdProvider,
        metricTracker,
        eventEntitiesObservable,
        contextualInformationProvider,
        logger);
  }

  public EventProcessor_Factory(
      Provider<SessionIdProvider> sessionIdProvider,
      Provider<MetricTracker> metricTrackerProvider,
      Provider<Observable<List<EventEntity>>> eventEntitiesObservableProvider,
      Provider<ContextualInformationProvider> contextualInformationProvider,
      Provider<Logger> loggerProvider) {
    this.sessionIdProvider = sessionIdProvider;
    this.metricTrackerProvider = metricTrackerProvider;
    this.eventEntitiesObservableProvider = eventEntitiesObservableProvider;
    this.contextualInformationProvider = contextualInformationProvider;
    this.loggerProvider = loggerProvider;
  }
}
