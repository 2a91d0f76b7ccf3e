/*
 * Builds ProcessedEventHandlerImpl objects from a Logger, an RxJava Observable that emits lists of
 * EventEntity, and an EventDao. The constructor keeps providers for the three, get resolves them
 * in that order and passes them to newInstance, which calls the constructor. newInstance also
 * serves callers that already hold the dependencies.
 */
package com.welredor.android.event;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.event.db.EventDao;
import com.welredor.android.event.db.model.EventEntity;
import com.welredor.android.logging.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Provider;

/**
 * The Named qualifier metadata means at least one dependency is bound by name, so the Observable
 * type alone may not decide which stream is injected.
 */
@Instrumented
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ProcessedEventHandlerImpl_Factory implements Factory<ProcessedEventHandlerImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<Observable<List<EventEntity>>> eventEntitiesObservableProvider;

  private final Provider<EventDao> eventDaoProvider;

  public ProcessedEventHandlerImpl_Factory(Provider<Logger> loggerProvider,
      Provider<Observable<List<EventEntity>>> eventEntitiesObservableProvider,
      Provider<EventDao> eventDaoProvider) {
    this.loggerProvider = loggerProvider;
    this.eventEntitiesObservableProvider = eventEntitiesObservableProvider;
    this.eventDaoProvider = eventDaoProvider;
  }

  /**
   * Getting the Observable from its provider only obtains the stream object; this factory never
   * subscribes to it, so no events are read while building.
   */
  @Override
  public ProcessedEventHandlerImpl get() {
    return newInstance(loggerProvider.get(), eventEntitiesObservableProvider.get(), eventDaoProvider.get());
  }

  public static ProcessedEventHandlerImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<Observable<List<EventEntity>>> eventEntitiesObservableProvider,
      Provider<EventDao> eventDaoProvider) {
    return new ProcessedEventHandlerImpl_Factory(loggerProvider, eventEntitiesObservableProvider, eventDaoProvider);
  }

  public static ProcessedEventHandlerImpl newInstance(Logger logger,
      Observable<List<EventEntity>> eventEntitiesObservable, EventDao eventDao) {
    return new ProcessedEventHandlerImpl(logger, eventEntitiesObservable, eventDao);
  }
}
