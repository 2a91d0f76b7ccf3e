/*
 * Assembles a MetricTrackerImpl from twelve collaborators: a QueryStates observable,
 * configuration, user id, a named repository adapter of string–integer pairs, event and metric
 * DAOs, client context, error reporter, metric updater, an integer supplier, a date supplier and
 * the device architecture. The constructor only stores one provider per collaborator. get()
 * resolves all twelve and forwards them with the NetworkModule to its provideMetricTrackerImpl
 * method. The static method then rejects a null result, so the tracker's whole dependency graph is
 * pulled in the first time get() runs.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.context.ClientContextProvider;
import com.welredor.android.device.DeviceArchitecture;
import com.welredor.android.errorreporting.ErrorReporter;
import com.welredor.android.event.db.EventDao;
import com.welredor.android.identify.UserIdProvider;
import com.welredor.android.metrics.MetricTrackerImpl;
import com.welredor.android.metrics.MetricUpdater;
import com.welredor.android.metrics.db.MetricDao;
import com.welredor.queryengine.queries.QueryStates;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Observable;

import java.util.Date;

import javax.inject.Provider;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * The Named qualifier metadata means the module method carries a javax.inject.Named qualifier on
 * this binding or on one of its parameters.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class NetworkModule_ProvideMetricTrackerImpl$core_productionNormalReleaseFactory implements Factory<MetricTrackerImpl> {
  private final NetworkModule module;

  /**
   * This provider yields an Observable, so the tracker gets a stream of QueryStates to subscribe
   * to, not a single snapshot.
   */
  private final Provider<Observable<QueryStates>> observableProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<UserIdProvider> userIdProvider;

  /**
   * The adapter is typed on kotlin Pair of String and Integer, so whatever it stores or returns
   * pairs a name with an integer.
   */
  private final Provider<NamedRepositoryAdapter<Pair<String, Integer>>> namedRepositoryAdapterProvider;

  private final Provider<EventDao> eventDaoProvider;

  private final Provider<MetricDao> metricDaoProvider;

  private final Provider<ClientContextProvider> clientContextProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<MetricUpdater> metricUpdaterProvider;

  /**
   * This provider hands out a Function0, not an Integer, so the tracker receives a function and
   * the integer is produced only when that function is invoked.
   */
  private final Provider<Function0<Integer>> integerSupplierProvider;

  /**
   * As with the integer supplier, the Date is produced each time the Function0 is invoked, not
   * when the tracker is built.
   */
  private final Provider<Function0<Date>> dateSupplierProvider;

  private final Provider<DeviceArchitecture> deviceArchitectureProvider;

  /**
   * The parameter order must match the argument order used in create and the field assignments
   * below; each provider is stored as given and nothing is resolved yet.
   */
  public NetworkModule_ProvideMetricTrackerImpl$core_productionNormalReleaseFactory(
      NetworkModule module, Provider<Observable<QueryStates>> observableProvider,
      Provider<ConfigProvider> configProvider, Provider<UserIdProvider> userIdProvider,
      Provider<NamedRepositoryAdapter<Pair<String, Integer>>> namedRepositoryAdapterProvider,
      Provider<EventDao> eventDaoProvider, Provider<MetricDao> metricDaoProvider,
      Provider<ClientContextProvider> clientContextProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<MetricUpdater> metricUpdaterProvider,
      Provider<Function0<Integer>> integerSupplierProvider,
      Provider<Function0<Date>> dateSupplierProvider,
      Provider<DeviceArchitecture> deviceArchitectureProvider) {
    this.module = module;
    this.observableProvider = observableProvider;
    this.configProvider = configProvider;
    this.userIdProvider = userIdProvider;
    this.namedRepositoryAdapterProvider = namedRepositoryAdapterProvider;
    this.eventDaoProvider = eventDaoProvider;
    this.metricDaoProvider = metricDaoProvider;
    this.clientContextProvider = clientContextProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.metricUpdaterProvider = metricUpdaterProvider;
    this.integerSupplierProvider = integerSupplierProvider;
    this.dateSupplierProvider = dateSupplierProvider;
    this.deviceArchitectureProvider = deviceArchitectureProvider;
  }

  @Override
  public MetricTrackerImpl get() {
    // Java evaluates these arguments left to right, so the providers are resolved in the listed
    // order, from the observable first to the device architecture last. If one throws, the
    // providers after it are not called and no tracker is built.
    return provideMetricTrackerImpl$core_productionNormalRelease(module, observableProvider.get(), configProvider.get(), userIdProvider.get(), namedRepositoryAdapterProvider.get(), eventDaoProvider.get(), metricDaoProvider.get(), clientContextProvider.get(), errorReporterProvider.get(), metricUpdaterProvider.get(), integerSupplierProvider.get(), dateSupplierProvider.get(), deviceArchitectureProvider.get());
  }

  /**
   * Takes the same thirteen arguments, in the same order, as the constructor it forwards to.
   */
  public static NetworkModule_ProvideMetricTrackerImpl$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Observable<QueryStates>> observableProvider,
      Provider<ConfigProvider> configProvider, Provider<UserIdProvider> userIdProvider,
      Provider<NamedRepositoryAdapter<Pair<String, Integer>>> namedRepositoryAdapterProvider,
      Provider<EventDao> eventDaoProvider, Provider<MetricDao> metricDaoProvider,
      Provider<ClientContextProvider> clientContextProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<MetricUpdater> metricUpdaterProvider,
      Provider<Function0<Integer>> integerSupplierProvider,
      Provider<Function0<Date>> dateSupplierProvider,
      Provider<DeviceArchitecture> deviceArchitectureProvider) {
    return new NetworkModule_ProvideMetricTrackerImpl$core_productionNormalReleaseFactory(module, observableProvider, configProvider, userIdProvider, namedRepositoryAdapterProvider, eventDaoProvider, metricDaoProvider, clientContextProvider, errorReporterProvider, metricUpdaterProvider, integerSupplierProvider, dateSupplierProvider, deviceArchitectureProvider);
  }

  /**
   * Callers that already hold the twelve resolved dependencies can build a tracker through this
   * method without creating a factory.
   */
  public static MetricTrackerImpl provideMetricTrackerImpl$core_productionNormalRelease(
      NetworkModule instance, Observable<QueryStates> observable, ConfigProvider configProvider,
      UserIdProvider userIdProvider,
      NamedRepositoryAdapter<Pair<String, Integer>> namedRepositoryAdapter, EventDao eventDao,
      MetricDao metricDao, ClientContextProvider clientContextProvider,
      ErrorReporter errorReporter, MetricUpdater metricUpdater,
      Function0<Integer> integerSupplier, Function0<Date> dateSupplier,
      DeviceArchitecture deviceArchitecture) {
    // A null MetricTrackerImpl from the module leads to a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMetricTrackerImpl$core_productionNormalRelease(observable, configProvider, userIdProvider, namedRepositoryAdapter, eventDao, metricDao, clientContextProvider, errorReporter, metricUpdater, integerSupplier, dateSupplier, deviceArchitecture));
  }
}
