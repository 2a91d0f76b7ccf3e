/*
 * Supplies ThirdPartyDataEventProcessorImpl objects built from an event DAO, a session id
 * provider, a client context provider, configuration and an error reporter. get() reads each
 * provider in turn and forwards the values through newInstance to the constructor. The class
 * carries Singleton scope metadata, but nothing in this factory enforces it: every get() call
 * constructs a fresh processor.
 */
package com.welredor.android.thirdparty;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.context.ClientContextProvider;
import com.welredor.android.errorreporting.ErrorReporter;
import com.welredor.android.event.SessionIdProvider;
import com.welredor.android.event.db.EventDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Instrumented
public final class ThirdPartyDataEventProcessorImpl_Factory implements Factory<ThirdPartyDataEventProcessorImpl> {
  /**
   * The DAO is passed straight to the processor. This factory does not open, query or close any
   * database.
   */
  private final Provider<EventDao> eventDaoProvider;

  private final Provider<SessionIdProvider> sessionIdProvider;

  private final Provider<ClientContextProvider> clientContextProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  public ThirdPartyDataEventProcessorImpl_Factory(Provider<EventDao> eventDaoProvider,
      Provider<SessionIdProvider> sessionIdProvider,
      Provider<ClientContextProvider> clientContextProvider, Provider<ConfigProvider> configProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.eventDaoProvider = eventDaoProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.clientContextProvider = clientContextProvider;
    this.configProvider = configProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  /**
   * Calls the five providers in field order. The result is a new processor even when the providers
   * return shared dependencies.
   */
  @Override
  public ThirdPartyDataEventProcessorImpl get() {
    return newInstance(eventDaoProvider.get(), sessionIdProvider.get(), clientContextProvider.get(), configProvider.get(), errorReporterProvider.get());
  }

  public static ThirdPartyDataEventProcessorImpl_Factory create(
      Provider<EventDao> eventDaoProvider, Provider<SessionIdProvider> sessionIdProvider,
      Provider<ClientContextProvider> clientContextProvider,
      Provider<ConfigProvider> configProvider, Provider<ErrorReporter> errorReporterProvider) {
    return new ThirdPartyDataEventProcessorImpl_Factory(eventDaoProvider, sessionIdProvider, clientContextProvider, configProvider, errorReporterProvider);
  }

  /**
   * Can be used without Dagger, for example in tests, by passing the five dependencies directly.
   */
  public static ThirdPartyDataEventProcessorImpl newInstance(EventDao eventDao,
      SessionIdProvider sessionIdProvider, ClientContextProvider clientContextProvider,
      ConfigProvider configProvider, ErrorReporter errorReporter) {
    return new ThirdPartyDataEventProcessorImpl(eventDao, sessionIdProvider, clientContextProvider, configProvider, errorReporter);
  }
}
