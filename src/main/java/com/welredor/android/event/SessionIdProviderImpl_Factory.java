/*
 * Builds SessionIdProviderImpl objects from two NamedRepositoryAdapter<String> instances, a
 * UserIdProvider, a ConfigProvider, a Logger, a Function0<String> held as a session id generator,
 * and a Function0<Long> held as a timestamp source. Each comes from a Provider stored at
 * construction and is resolved in get, then passed to newInstance in constructor order. The
 * Singleton scope on the target is not enforced here, because every get constructs a new object.
 */
package com.welredor.android.event;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.identify.UserIdProvider;
import com.welredor.android.logging.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

@Instrumented
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SessionIdProviderImpl_Factory implements Factory<SessionIdProviderImpl> {
  /**
   * Both adapter providers have the same type, so only their position tells them apart. Swapping
   * them in the constructor, create or newInstance still compiles but gives each adapter the
   * other's role; the Named qualifier metadata indicates the two are told apart by name when
   * bound.
   */
  private final Provider<NamedRepositoryAdapter<String>> firstRepositoryAdapterProvider;

  private final Provider<NamedRepositoryAdapter<String>> secondRepositoryAdapterProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * The generator and timestamp functions are passed on without being invoked, so no session id is
   * generated and no time is read while the object is built.
   */
  private final Provider<Function0<String>> sessionIdGeneratorProvider;

  private final Provider<Function0<Long>> timestampProvider;

  public SessionIdProviderImpl_Factory(
      Provider<NamedRepositoryAdapter<String>> firstRepositoryAdapterProvider,
      Provider<NamedRepositoryAdapter<String>> secondRepositoryAdapterProvider,
      Provider<UserIdProvider> userIdProvider, Provider<ConfigProvider> configProvider,
      Provider<Logger> loggerProvider, Provider<Function0<String>> sessionIdGeneratorProvider,
      Provider<Function0<Long>> timestampProvider) {
    this.firstRepositoryAdapterProvider = firstRepositoryAdapterProvider;
    this.secondRepositoryAdapterProvider = secondRepositoryAdapterProvider;
    this.userIdProvider = userIdProvider;
    this.configProvider = configProvider;
    this.loggerProvider = loggerProvider;
    this.sessionIdGeneratorProvider = sessionIdGeneratorProvider;
    this.timestampProvider = timestampProvider;
  }

  /**
   * Arguments are resolved left to right, so on each call the first adapter provider is asked
   * before the second, and both before the remaining providers.
   */
  @Override
  public SessionIdProviderImpl get() {
    return newInstance(firstRepositoryAdapterProvider.get(), secondRepositoryAdapterProvider.get(), userIdProvider.get(), configProvider.get(), loggerProvider.get(), sessionIdGeneratorProvider.get(), timestampProvider.get());
  }

  public static SessionIdProviderImpl_Factory create(
      Provider<NamedRepositoryAdapter<String>> firstRepositoryAdapterProvider,
      Provider<NamedRepositoryAdapter<String>> secondRepositoryAdapterProvider,
      Provider<UserIdProvider> userIdProvider, Provider<ConfigProvider> configProvider,
      Provider<Logger> loggerProvider, Provider<Function0<String>> sessionIdGeneratorProvider,
      Provider<Function0<Long>> timestampProvider) {
    return new SessionIdProviderImpl_Factory(firstRepositoryAdapterProvider, secondRepositoryAdapterProvider, userIdProvider, configProvider, loggerProvider, sessionIdGeneratorProvider, timestampProvider);
  }

  public static SessionIdProviderImpl newInstance(
      NamedRepositoryAdapter<String> firstRepositoryAdapter,
      NamedRepositoryAdapter<String> secondRepositoryAdapter, UserIdProvider userIdProvider,
      ConfigProvider configProvider, Logger logger, Function0<String> sessionIdGenerator,
      Function0<Long> timestampProvider) {
    return new SessionIdProviderImpl(firstRepositoryAdapter, secondRepositoryAdapter, userIdProvider, configProvider, logger, sessionIdGenerator, timestampProvider);
  }
}
