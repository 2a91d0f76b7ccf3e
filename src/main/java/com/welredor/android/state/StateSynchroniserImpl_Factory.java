/*
 * Creates StateSynchroniserImpl objects from nine providers: two repository adapters, a device id
 * provider, configuration, the query-state API, a network error handler, a metric tracker, a
 * coroutine dispatcher and a clock function. get() resolves every provider once per call and
 * forwards the values through newInstance to the constructor. The argument order in get(),
 * newInstance and the constructor must therefore stay in step. No instance is cached here, so each
 * get() returns a new synchroniser.
 */
package com.welredor.android.state;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.engine.DeviceIdProvider;
import com.welredor.android.metrics.MetricTracker;
import com.welredor.android.network.NetworkErrorHandler;
import com.welredor.android.state.api.QueryStateApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class StateSynchroniserImpl_Factory implements Factory<StateSynchroniserImpl> {
  /**
   * This adapter holds PersistedState elements, while the next one holds string pairs. Both have
   * the type NamedRepositoryAdapter and are told apart only by their type arguments, each passed
   * in its own fixed position.
   */
  private final Provider<NamedRepositoryAdapter<PersistedState>> persistedStateAdapterProvider;

  private final Provider<NamedRepositoryAdapter<Pair<String, String>>> pairAdapterProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<QueryStateApi> queryStateApiProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<MetricTracker> metricTrackerProvider;

  /**
   * The dispatcher is handed over unchanged, so the bound dispatcher, not this factory, decides
   * which threads the synchroniser's coroutines use.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * Yields a function returning Long, not a Long itself. get() passes the function along, so no
   * time value is read while the synchroniser is built. A test can bind a function that always
   * returns, for example, 1000L to fix the time the synchroniser sees.
   */
  private final Provider<Function0<Long>> timestampProvider;

  public StateSynchroniserImpl_Factory(
      Provider<NamedRepositoryAdapter<PersistedState>> persistedStateAdapterProvider,
      Provider<NamedRepositoryAdapter<Pair<String, String>>> pairAdapterProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<ConfigProvider> configProvider,
      Provider<QueryStateApi> queryStateApiProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<MetricTracker> metricTrackerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<Function0<Long>> timestampProvider) {
    this.persistedStateAdapterProvider = persistedStateAdapterProvider;
    this.pairAdapterProvider = pairAdapterProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.configProvider = configProvider;
    this.queryStateApiProvider = queryStateApiProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.metricTrackerProvider = metricTrackerProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.timestampProvider = timestampProvider;
  }

  /**
   * The nine providers are queried in sequence. If any one throws, construction stops, and the
   * providers before it will already have produced their values.
   */
  @Override
  public StateSynchroniserImpl get() {
    return newInstance(persistedStateAdapterProvider.get(), pairAdapterProvider.get(), deviceIdProvider.get(), configProvider.get(), queryStateApiProvider.get(), networkErrorHandlerProvider.get(), metricTrackerProvider.get(), coroutineDispatcherProvider.get(), timestampProvider.get());
  }

  public static StateSynchroniserImpl_Factory create(
      Provider<NamedRepositoryAdapter<PersistedState>> persistedStateAdapterProvider,
      Provider<NamedRepositoryAdapter<Pair<String, String>>> pairAdapterProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<ConfigProvider> configProvider,
      Provider<QueryStateApi> queryStateApiProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<MetricTracker> metricTrackerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<Function0<Long>> timestampProvider) {
    return new StateSynchroniserImpl_Factory(persistedStateAdapterProvider, pairAdapterProvider, deviceIdProvider, configProvider, queryStateApiProvider, networkErrorHandlerProvider, metricTrackerProvider, coroutineDispatcherProvider, timestampProvider);
  }

  /**
   * Parameter order here must match the constructor exactly. Most neighbouring parameters have
   * distinct types, so a mismatch fails to compile. The two adapter parameters differ only in
   * their type arguments.
   */
  public static StateSynchroniserImpl newInstance(
      NamedRepositoryAdapter<PersistedState> persistedStateAdapter,
      NamedRepositoryAdapter<Pair<String, String>> pairAdapter, DeviceIdProvider deviceIdProvider,
      ConfigProvider configProvider, QueryStateApi queryStateApi,
      NetworkErrorHandler networkErrorHandler, MetricTracker metricTracker,
      CoroutineDispatcher coroutineDispatcher, Function0<Long> timestampProvider) {
    return new StateSynchroniserImpl(persistedStateAdapter, pairAdapter, deviceIdProvider, configProvider, queryStateApi, networkErrorHandler, metricTracker, coroutineDispatcher, timestampProvider);
  }
}
