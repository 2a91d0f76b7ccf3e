/*
 * Builds EventPurger objects from a UserIdProvider and an EventDao, each obtained through a
 * Provider stored at construction. get resolves both providers, user id first, and hands them to
 * newInstance, which calls the EventPurger constructor; create is a static equivalent of the
 * constructor.
 */
package com.welredor.android.event;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.event.db.EventDao;
import com.welredor.android.identify.UserIdProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@Instrumented
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventPurger_Factory implements Factory<EventPurger> {
  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<EventDao> eventDaoProvider;

  public EventPurger_Factory(Provider<UserIdProvider> userIdProvider,
      Provider<EventDao> eventDaoProvider) {
    this.userIdProvider = userIdProvider;
    this.eventDaoProvider = eventDaoProvider;
  }

  /**
   * No instance is cached: each call resolves both providers again and returns a new EventPurger.
   */
  @Override
  public EventPurger get() {
    return newInstance(userIdProvider.get(), eventDaoProvider.get());
  }

  public static EventPurger_Factory create(Provider<UserIdProvider> userIdProvider,
      Provider<EventDao> eventDaoProvider) {
    return new EventPurger_Factory(userIdProvider, eventDaoProvider);
  }

  public static EventPurger newInstance(UserIdProvider userIdProvider, EventDao eventDao) {
    return new EventPurger(userIdProvider, eventDao);
  }
}
