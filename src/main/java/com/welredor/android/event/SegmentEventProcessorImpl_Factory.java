/*
 * Builds SegmentEventProcessorImpl objects from eight dependencies: the event DAO, a session id
 * provider, a client context provider, the config, a transition-publishing provider, an event
 * aggregator, a logger and an RxJava Scheduler. The factory stores a Provider for each, resolves
 * all of them in get, and passes them to newInstance in constructor order. The target type carries
 * the Singleton scope, but this factory does not enforce it. Each get builds a new object, so
 * sharing a single instance must be arranged by whatever wraps the factory.
 */
package com.welredor.android.event;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.context.ClientContextProvider;
import com.welredor.android.event.db.EventDao;
import com.welredor.android.logging.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@Instrumented
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SegmentEventProcessorImpl_Factory implements Factory<SegmentEventProcessorImpl> {
  private final Provider<EventDao> eventDaoProvider;

  private final Provider<SessionIdProvider> sessionIdProvider;

  private final Provider<ClientContextProvider> clientContextProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<ShouldPublishTransitionEventsProvider> shouldPublishTransitionEventsProvider;

  private final Provider<EventAggregator> eventAggregatorProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * The Scheduler is injected rather than chosen inside the processor, so the binding that
   * supplies it decides where the processor's Rx work is scheduled.
   */
  private final Provider<Scheduler> schedulerProvider;

  public SegmentEventProcessorImpl_Factory(Provider<EventDao> eventDaoProvider,
      Provider<SessionIdProvider> sessionIdProvider,
      Provider<ClientContextProvider> clientContextProvider,
      Provider<ConfigProvider> configProvider,
      Provider<ShouldPublishTransitionEventsProvider> shouldPublishTransitionEventsProvider,
      Provider<EventAggregator> eventAggregatorProvider, Provider<Logger> loggerProvider,
      Provider<Scheduler> schedulerProvider) {
    this.eventDaoProvider = eventDaoProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.clientContextProvider = clientContextProvider;
    this.configProvider = configProvider;
    this.shouldPublishTransitionEventsProvider = shouldPublishTransitionEventsProvider;
    this.eventAggregatorProvider = eventAggregatorProvider;
    this.loggerProvider = loggerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * All eight providers are queried on each call, in parameter order. If one throws, the providers
   * after it are not reached and no processor is built.
   */
  @Override
  public SegmentEventProcessorImpl get() {
    return newInstance(eventDaoProvider.get(), sessionIdProvider.get(), clientContextProvider.get(), configProvider.get(), shouldPublishTransitionEventsProvider.get(), eventAggregatorProvider.get(), loggerProvider.get(), schedulerProvider.get());
  }

  public static SegmentEventProcessorImpl_Factory create(Provider<EventDao> eventDaoProvider,
      Provider<SessionIdProvider> sessionIdProvider,
      Provider<ClientContextProvider> clientContextProvider,
      Provider<ConfigProvider> configProvider,
      Provider<ShouldPublishTransitionEventsProvider> shouldPublishTransitionEventsProvider,
      Provider<EventAggregator> eventAggregatorProvider, Provider<Logger> loggerProvider,
      Provider<Scheduler> schedulerProvider) {
    return new SegmentEventProcessorImpl_Factory(eventDaoProvider, sessionIdProvider, clientContextProvider, configProvider, shouldPublishTransitionEventsProvider, eventAggregatorProvider, loggerProvider, schedulerProvider);
  }

  /**
   * The parameters follow the exact order of the SegmentEventProcessorImpl constructor, and all
   * eight types differ, so a reordering fails to compile instead of silently swapping values.
   */
  public static SegmentEventProcessorImpl newInstance(EventDao eventDao,
      SessionIdProvider sessionIdProvider, ClientContextProvider clientContextProvider,
      ConfigProvider configProvider,
      ShouldPublishTransitionEventsProvider shouldPublishTransitionEventsProvider,
      EventAggregator eventAggregator, Logger logger, Scheduler scheduler) {
    return new SegmentEventProcessorImpl(eventDao, sessionIdProvider, clientContextProvider, configProvider, shouldPublishTransitionEventsProvider, eventAggregator, logger, scheduler);
  }
}
