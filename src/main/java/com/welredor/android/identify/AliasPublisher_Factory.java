/*
 * Builds AliasPublisher objects from seven injected providers: an identify API, an alias DAO, user
 * id storage, a network error handler, a logger, a debug action recorder and a coroutine scope.
 * The factory only holds the providers. Each get() resolves all seven and hands them to
 * newInstance, which forwards them in the same order to the AliasPublisher constructor. Every
 * get() produces a new publisher.
 */
package com.welredor.android.identify;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.debug.DebugActionRecorder;
import com.welredor.android.identify.api.IdentifyApi;
import com.welredor.android.identify.db.AliasDao;
import com.welredor.android.logging.Logger;
import com.welredor.android.network.NetworkErrorHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@Instrumented
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class AliasPublisher_Factory implements Factory<AliasPublisher> {
  private final Provider<IdentifyApi> apiProvider;

  private final Provider<AliasDao> daoProvider;

  private final Provider<UserIdStorage> storageProvider;

  private final Provider<NetworkErrorHandler> handlerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DebugActionRecorder> recorderProvider;

  /**
   * The scope is passed to the publisher as an object. This factory starts no coroutines on it.
   */
  private final Provider<CoroutineScope> scopeProvider;

  public AliasPublisher_Factory(Provider<IdentifyApi> apiProvider,
                                       Provider<AliasDao> daoProvider, Provider<UserIdStorage> storageProvider,
                                       Provider<NetworkErrorHandler> handlerProvider,
                                       Provider<Logger> loggerProvider,
                                       Provider<DebugActionRecorder> recorderProvider,
                                       Provider<CoroutineScope> scopeProvider) {
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.storageProvider = storageProvider;
    this.handlerProvider = handlerProvider;
    this.loggerProvider = loggerProvider;
    this.recorderProvider = recorderProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public AliasPublisher get() {
    // Each call resolves all seven providers once, left to right in parameter order. A provider
    // that throws stops the sequence before the AliasPublisher constructor runs.
    return newInstance(apiProvider.get(), daoProvider.get(), storageProvider.get(), handlerProvider.get(), loggerProvider.get(), recorderProvider.get(), scopeProvider.get());
  }

  public static AliasPublisher_Factory create(Provider<IdentifyApi> apiProvider,
                                                     Provider<AliasDao> daoProvider,
                                                     Provider<UserIdStorage> storageProvider,
                                                     Provider<NetworkErrorHandler> handlerProvider,
                                                     Provider<Logger> loggerProvider,
                                                     Provider<DebugActionRecorder> recorderProvider,
                                                     Provider<CoroutineScope> scopeProvider) {
    return new AliasPublisher_Factory(apiProvider, daoProvider, storageProvider, handlerProvider, loggerProvider, recorderProvider, scopeProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a publisher directly, without providers.
   * The argument order must stay identical to the order used in get() and in the constructor call
   * below.
   */
  public static AliasPublisher newInstance(IdentifyApi api, AliasDao dao,
                                                   UserIdStorage userIdStorage,
                                                   NetworkErrorHandler networkErrorHandler,
                                                   Logger logger, DebugActionRecorder debugActionRecorder,
                                                   CoroutineScope scope) {
    return new AliasPublisher(api, dao, userIdStorage, networkErrorHandler, logger, debugActionRecorder, scope);
  }
}
