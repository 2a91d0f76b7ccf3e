/*
 * Dagger factory that turns seven dependency providers into a MetricPublisher. The constructor
 * stores the providers, get() resolves them in declared order, and the values go to newInstance(),
 * which calls the constructor in that same order. Nothing is cached, so each get() yields a
 * distinct publisher.
 */
package com.welredor.android.metrics;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.context.PlatformProvider;
import com.welredor.android.logging.Logger;
import com.welredor.android.metrics.api.MetricApi;
import com.welredor.android.metrics.db.MetricDao;
import com.welredor.android.network.NetworkErrorHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope metadata marks an unscoped binding, and the Named qualifier is carried by at
 * least one of the dependencies.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class MetricPublisher_Factory implements Factory<MetricPublisher> {
  private final Provider<MetricApi> metricApiProvider;

  private final Provider<MetricDao> metricDaoProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ConfigProvider> configProvider;

  /**
   * Its Boolean result is unboxed when it is passed to newInstance's primitive disableMetrics. A
   * provider returning null therefore makes get() throw a NullPointerException before any
   * publisher is built.
   */
  private final Provider<Boolean> booleanProvider;

  private final Provider<PlatformProvider> platformProvider;

  public MetricPublisher_Factory(
      Provider<MetricApi> metricApiProvider,
      Provider<MetricDao> metricDaoProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Logger> loggerProvider,
      Provider<ConfigProvider> configProvider,
      Provider<Boolean> booleanProvider,
      Provider<PlatformProvider> platformProvider) {
    this.metricApiProvider = metricApiProvider;
    this.metricDaoProvider = metricDaoProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.loggerProvider = loggerProvider;
    this.configProvider = configProvider;
    this.booleanProvider = booleanProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public MetricPublisher get() {
    // Providers are read left to right. If one throws, the providers after it are not asked and no
    // publisher is produced.
    return newInstance(
        metricApiProvider.get(),
        metricDaoProvider.get(),
        networkErrorHandlerProvider.get(),
        loggerProvider.get(),
        configProvider.get(),
        booleanProvider.get(),
        platformProvider.get());
  }

  /**
   * Static entry that wraps the seven providers without resolving any of them; resolution waits
   * until get().
   */
  public static MetricPublisher_Factory create(
      Provider<MetricApi> metricApiProvider,
      Provider<MetricDao> metricDaoProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Logger> loggerProvider,
      Provider<ConfigProvider> configProvider,
      Provider<Boolean> booleanProvider,
      Provider<PlatformProvider> platformProvider) {
    return new MetricPublisher_Factory(
        metricApiProvider,
        metricDaoProvider,
        networkErrorHandlerProvider,
        loggerProvider,
        configProvider,
        booleanProvider,
        platformProvider);
  }

  /**
   * Every parameter has its own type, so aligning this order with a changed constructor shows up
   * as a compile error rather than as swapped values. The boolean is fixed once, at construction.
   */
  public static MetricPublisher newInstance(
      MetricApi metricApi,
      MetricDao metricDao,
      NetworkErrorHandler networkErrorHandler,
      Logger logger,
      ConfigProvider configProvider,
      boolean disableMetrics,
      PlatformProvider platformProvider) {
    return new MetricPublisher(
        metricApi,
        metricDao,
        networkErrorHandler,
        logger,
        configProvider,
        disableMetrics,
        platformProvider);
  }
}
