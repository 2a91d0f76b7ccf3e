/*
 * Puts together an AliasExpiryHandler from three injected providers: an alias DAO, a logger and a
 * function that returns a Long time value. create() wraps the providers. Each get() takes one
 * value from each provider in that order and passes them to newInstance, which calls the handler
 * constructor, and no result is cached.
 */
package com.welredor.android.identify;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.identify.db.AliasDao;
import com.welredor.android.logging.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

@Instrumented
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AliasExpiryHandler_Factory implements Factory<AliasExpiryHandler> {
  private final Provider<AliasDao> daoProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Supplies the function that newInstance names currentTimeMillis. The factory passes the
   * function object itself and never calls it, so any reading of the time happens inside the
   * handler.
   */
  private final Provider<Function0<Long>> function0Provider;

  public AliasExpiryHandler_Factory(Provider<AliasDao> daoProvider,
                                           Provider<Logger> loggerProvider,
                                           Provider<Function0<Long>> function0Provider) {
    this.daoProvider = daoProvider;
    this.loggerProvider = loggerProvider;
    this.function0Provider = function0Provider;
  }

  @Override
  public AliasExpiryHandler get() {
    // Java evaluates these arguments left to right, so the DAO is resolved first. If any provider
    // throws, the later providers are not called and no handler is built.
    return newInstance(daoProvider.get(), loggerProvider.get(), function0Provider.get());
  }

  public static AliasExpiryHandler_Factory create(Provider<AliasDao> daoProvider,
                                                         Provider<Logger> loggerProvider,
                                                         Provider<Function0<Long>> function0Provider) {
    return new AliasExpiryHandler_Factory(daoProvider, loggerProvider, function0Provider);
  }

  public static AliasExpiryHandler newInstance(AliasDao dao, Logger logger,
                                                      Function0<Long> currentTimeMillis) {
    return new AliasExpiryHandler(dao, logger, currentTimeMillis);
  }
}
