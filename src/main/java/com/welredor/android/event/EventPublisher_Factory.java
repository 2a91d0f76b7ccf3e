/*
 * Builds EventPublisher objects from eight dependencies, each supplied lazily through a
 * javax.inject Provider held by the factory. The constructor or create stores the providers, and
 * nothing is resolved until get is called. get then asks every provider for a value and passes the
 * results to newInstance, which calls the EventPublisher constructor. newInstance can also be
 * called directly with ready-made dependencies, skipping the providers.
 */
package com.welredor.android.event;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.debug.DebugActionRecorder;
import com.welredor.android.event.api.EventApi;
import com.welredor.android.event.db.EventDao;
import com.welredor.android.logging.Logger;
import com.welredor.android.metrics.MetricTracker;
import com.welredor.android.network.NetworkErrorHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * The Named qualifier metadata records that some injected dependencies are chosen by name as well
 * as by type, so the binding that arrives for a parameter can depend on a qualifier rather than
 * the type alone.
 */
@Instrumented
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class EventPublisher_Factory implements Factory<EventPublisher> {
  /**
   * Each provider field is final and set once in the constructor; the factory keeps no resolved
   * values, so every dependency is fetched again on each get.
   */
  private final Provider<EventApi> eventApiProvider;

  private final Provider<EventDao> eventDaoProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<MetricTracker> metricTrackerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<DebugActionRecorder> debugActionRecorderProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public EventPublisher_Factory(Provider<EventApi> eventApiProvider,
      Provider<EventDao> eventDaoProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<MetricTracker> metricTrackerProvider, Provider<Logger> loggerProvider,
      Provider<ConfigProvider> configProvider,
      Provider<DebugActionRecorder> debugActionRecorderProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.eventApiProvider = eventApiProvider;
    this.eventDaoProvider = eventDaoProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.metricTrackerProvider = metricTrackerProvider;
    this.loggerProvider = loggerProvider;
    this.configProvider = configProvider;
    this.debugActionRecorderProvider = debugActionRecorderProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Each call resolves all eight providers and constructs a new EventPublisher. Java evaluates the
   * arguments left to right, so the providers are queried in parameter order, and an exception
   * from any of them stops the build before the constructor runs.
   */
  @Override
  public EventPublisher get() {
    return newInstance(eventApiProvider.get(), eventDaoProvider.get(),
        networkErrorHandlerProvider.get(), metricTrackerProvider.get(), loggerProvider.get(),
        configProvider.get(), debugActionRecorderProvider.get(), coroutineScopeProvider.get());
  }

  public static EventPublisher_Factory create(Provider<EventApi> eventApiProvider,
      Provider<EventDao> eventDaoProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<MetricTracker> metricTrackerProvider, Provider<Logger> loggerProvider,
      Provider<ConfigProvider> configProvider,
      Provider<DebugActionRecorder> debugActionRecorderProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new EventPublisher_Factory(eventApiProvider, eventDaoProvider,
        networkErrorHandlerProvider, metricTrackerProvider, loggerProvider, configProvider,
        debugActionRecorderProvider, coroutineScopeProvider);
  }

  /**
   * The argument order matches the EventPublisher constructor exactly, and no checks are made
   * here, so a null argument reaches the constructor unchanged.
   */
  public static EventPublisher newInstance(EventApi eventApi, EventDao eventDao,
      NetworkErrorHandler networkErrorHandler, MetricTracker metricTracker, Logger logger,
      ConfigProvider configProvider, DebugActionRecorder debugActionRecorder,
      CoroutineScope coroutineScope) {
    return new EventPublisher(eventApi, eventDao, networkErrorHandler, metricTracker, logger, configProvider, debugActionRecorder, coroutineScope);
  }
}
