/*
 * Builds StateSyncManager objects from twenty providers, one per constructor argument of the
 * manager. The constructor and create() only store the providers, and nothing is resolved until
 * get(), which calls every provider once and passes the results to newInstance(). newInstance()
 * calls the StateSyncManager constructor directly, so it can also build a manager from ready-made
 * values without any providers. The factory keeps no instance, and the empty scope metadata
 * declares no scope, so each get() yields a new manager with freshly resolved arguments.
 */
package com.welredor.android.engine;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.event.EventProcessor;
import com.welredor.android.event.SegmentEventProcessor;
import com.welredor.android.event.SessionIdProvider;
import com.welredor.android.event.db.EventDao;
import com.welredor.android.identify.AliasPublisher;
import com.welredor.android.logging.Logger;
import com.welredor.android.lookalike.LookalikeDataProvider;
import com.welredor.android.metrics.MetricTracker;
import com.welredor.android.network.NetworkConnectivityProvider;
import com.welredor.android.state.LegacyStateSynchroniser;
import com.welredor.android.state.StateSynchroniser;
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessor;
import com.welredor.android.thirdparty.ThirdPartyDataProcessor;
import com.welredor.queryengine.queries.QueryStates;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Provider;

import kotlin.Pair;

/**
 * The qualifier metadata lists javax.inject.Named, so at least one of the twenty dependencies is
 * matched by a name qualifier as well as by its type; a new dependency of an already used type
 * needs its qualifier kept in step with the StateSyncManager constructor.
 */
@Instrumented
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
public final class StateSyncManager_Factory implements Factory<StateSyncManager> {

  /**
   * Supplies the BehaviorSubject of String and QueryStates pairs; whether the manager shares one
   * subject with other components depends on how this provider is bound, because this factory
   * simply calls get() for each manager it builds.
   */
  private final Provider<BehaviorSubject<Pair<String, QueryStates>>> stateSubjectProvider;
  private final Provider<SessionIdProvider> sessionIdProvider;
  /**
   * Typed by the ScriptProvider interface rather than ScriptProviderImpl, so the graph decides
   * which implementation the manager receives.
   */
  private final Provider<ScriptProvider> scriptProvider;
  private final Provider<ConfigProvider> configProvider;
  /**
   * Both the current and the legacy synchroniser are always injected together; this factory makes
   * no choice between them, so any choice happens inside StateSyncManager.
   */
  private final Provider<StateSynchroniser> stateSynchroniserProvider;
  private final Provider<LegacyStateSynchroniser> legacyStateSynchroniserProvider;
  /**
   * Five event and data processors follow in a fixed order that must match the manager's
   * constructor, since they are passed by position.
   */
  private final Provider<EventProcessor> eventProcessorProvider;
  private final Provider<SegmentEventProcessor> segmentEventProcessorProvider;
  private final Provider<LookalikeDataProvider> lookalikeDataProvider;
  private final Provider<ThirdPartyDataProcessor> thirdPartyDataProcessorProvider;
  private final Provider<ThirdPartyDataEventProcessor> thirdPartyDataEventProcessorProvider;
  private final Provider<EventDao> eventDaoProvider;
  private final Provider<AliasPublisher> aliasPublisherProvider;
  /**
   * The two repository adapters differ only in their type argument, a pair of String and
   * QueryStates versus a pair of String and String; the compiler keeps them apart, but generics
   * are erased at run time, so a provider passed through an unchecked or raw cast into the wrong
   * slot would fail only when the manager uses the value.
   */
  private final Provider<NamedRepositoryAdapter<Pair<String, QueryStates>>> stateRepositoryAdapterProvider;
  private final Provider<NamedRepositoryAdapter<Pair<String, String>>> userIdRepositoryAdapterProvider;
  private final Provider<NetworkConnectivityProvider> networkConnectivityProvider;
  private final Provider<MetricTracker> metricTrackerProvider;
  private final Provider<Logger> loggerProvider;
  /**
   * Supplies the RxJava Scheduler for the manager; which threads it stands for is decided by the
   * binding, not here.
   */
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<StateSyncEngine> stateSyncEngineProvider;

  /**
   * Java evaluates the arguments left to right, so the providers run in field order,
   * stateSubjectProvider first and stateSyncEngineProvider last; if one of them throws, the later
   * ones are never called and no manager is built. A null provider stored by the constructor shows
   * up only here, as a NullPointerException.
   */
  @Override
  public StateSyncManager get() {
    return newInstance(
        stateSubjectProvider.get(),
        sessionIdProvider.get(),
        scriptProvider.get(),
        configProvider.get(),
        stateSynchroniserProvider.get(),
        legacyStateSynchroniserProvider.get(),
        eventProcessorProvider.get(),
        segmentEventProcessorProvider.get(),
        lookalikeDataProvider.get(),
        thirdPartyDataProcessorProvider.get(),
        thirdPartyDataEventProcessorProvider.get(),
        eventDaoProvider.get(),
        aliasPublisherProvider.get(),
        stateRepositoryAdapterProvider.get(),
        userIdRepositoryAdapterProvider.get(),
        networkConnectivityProvider.get(),
        metricTrackerProvider.get(),
        loggerProvider.get(),
        schedulerProvider.get(),
        stateSyncEngineProvider.get());
  }

  /**
   * Only forwards to the constructor; its parameter list has the same order as the constructor's,
   * and both must keep it because the arguments are passed by position.
   */
  public static StateSyncManager_Factory create(
      Provider<BehaviorSubject<Pair<String, QueryStates>>> stateSubjectProvider,
      Provider<SessionIdProvider> sessionIdProvider,
      Provider<ScriptProvider> scriptProvider,
      Provider<ConfigProvider> configProvider,
      Provider<StateSynchroniser> stateSynchroniserProvider,
      Provider<LegacyStateSynchroniser> legacyStateSynchroniserProvider,
      Provider<EventProcessor> eventProcessorProvider,
      Provider<SegmentEventProcessor> segmentEventProcessorProvider,
      Provider<LookalikeDataProvider> lookalikeDataProvider,
      Provider<ThirdPartyDataProcessor> thirdPartyDataProcessorProvider,
      Provider<ThirdPartyDataEventProcessor> thirdPartyDataEventProcessorProvider,
      Provider<EventDao> eventDaoProvider,
      Provider<AliasPublisher> aliasPublisherProvider,
      Provider<NamedRepositoryAdapter<Pair<String, QueryStates>>> stateRepositoryAdapterProvider,
      Provider<NamedRepositoryAdapter<Pair<String, String>>> userIdRepositoryAdapterProvider,
      Provider<NetworkConnectivityProvider> networkConnectivityProvider,
      Provider<MetricTracker> metricTrackerProvider,
      Provider<Logger> loggerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<StateSyncEngine> stateSyncEngineProvider) {
    return new StateSyncManager_Factory(
        stateSubjectProvider,
        sessionIdProvider,
        scriptProvider,
        configProvider,
        stateSynchroniserProvider,
        legacyStateSynchroniserProvider,
        eventProcessorProvider,
        segmentEventProcessorProvider,
        lookalikeDataProvider,
        thirdPartyDataProcessorProvider,
        thirdPartyDataEventProcessorProvider,
        eventDaoProvider,
        aliasPublisherProvider,
        stateRepositoryAdapterProvider,
        userIdRepositoryAdapterProvider,
        networkConnectivityProvider,
        metricTrackerProvider,
        loggerProvider,
        schedulerProvider,
        stateSyncEngineProvider);
  }

  /**
   * Parameter order mirrors the StateSyncManager constructor one to one; a new constructor
   * parameter has to be added at the same position here, in get(), in create() and in the factory
   * constructor.
   */
  public static StateSyncManager newInstance(
      BehaviorSubject<Pair<String, QueryStates>> stateSubject,
      SessionIdProvider sessionIdProvider,
      ScriptProvider scriptProvider,
      ConfigProvider configProvider,
      StateSynchroniser stateSynchroniser,
      LegacyStateSynchroniser legacyStateSynchroniser,
      EventProcessor eventProcessor,
      SegmentEventProcessor segmentEventProcessor,
      LookalikeDataProvider lookalikeDataProvider,
      ThirdPartyDataProcessor thirdPartyDataProcessor,
      ThirdPartyDataEventProcessor thirdPartyDataEventProcessor,
      EventDao eventDao,
      AliasPublisher aliasPublisher,
      NamedRepositoryAdapter<Pair<String, QueryStates>> stateRepositoryAdapter,
      NamedRepositoryAdapter<Pair<String, String>> userIdRepositoryAdapter,
      NetworkConnectivityProvider networkConnectivityProvider,
      MetricTracker metricTracker,
      Logger logger,
      Scheduler scheduler,
      StateSyncEngine stateSyncEngine) {
    return new StateSyncManager(
        stateSubject,
        sessionIdProvider,
        scriptProvider,
        configProvider,
        stateSynchroniser,
        legacyStateSynchroniser,
        eventProcessor,
        segmentEventProcessor,
        lookalikeDataProvider,
        thirdPartyDataProcessor,
        thirdPartyDataEventProcessor,
        eventDao,
        aliasPublisher,
        stateRepositoryAdapter,
        userIdRepositoryAdapter,
        networkConnectivityProvider,
        metricTracker,
        logger,
        scheduler,
        stateSyncEngine);
  }

  /**
   * Stores the providers without calling any of them, so a provider whose value cannot be built
   * yet may still be passed in; resolution is deferred until get().
   */
  public StateSyncManager_Factory(
      Provider<BehaviorSubject<Pair<String, QueryStates>>> stateSubjectProvider,
      Provider<SessionIdProvider> sessionIdProvider,
      Provider<ScriptProvider> scriptProvider,
      Provider<ConfigProvider> configProvider,
      Provider<StateSynchroniser> stateSynchroniserProvider,
      Provider<LegacyStateSynchroniser> legacyStateSynchroniserProvider,
      Provider<EventProcessor> eventProcessorProvider,
      Provider<SegmentEventProcessor> segmentEventProcessorProvider,
      Provider<LookalikeDataProvider> lookalikeDataProvider,
      Provider<ThirdPartyDataProcessor> thirdPartyDataProcessorProvider,
      Provider<ThirdPartyDataEventProcessor> thirdPartyDataEventProcessorProvider,
      Provider<EventDao> eventDaoProvider,
      Provider<AliasPublisher> aliasPublisherProvider,
      Provider<NamedRepositoryAdapter<Pair<String, QueryStates>>> stateRepositoryAdapterProvider,
      Provider<NamedRepositoryAdapter<Pair<String, String>>> userIdRepositoryAdapterProvider,
      Provider<NetworkConnectivityProvider> networkConnectivityProvider,
      Provider<MetricTracker> metricTrackerProvider,
      Provider<Logger> loggerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<StateSyncEngine> stateSyncEngineProvider) {
    this.stateSubjectProvider = stateSubjectProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.scriptProvider = scriptProvider;
    this.configProvider = configProvider;
    this.stateSynchroniserProvider = stateSynchroniserProvider;
    this.legacyStateSynchroniserProvider = legacyStateSynchroniserProvider;
    this.eventProcessorProvider = eventProcessorProvider;
    this.segmentEventProcessorProvider = segmentEventProcessorProvider;
    this.lookalikeDataProvider = lookalikeDataProvider;
    this.thirdPartyDataProcessorProvider = thirdPartyDataProcessorProvider;
    this.thirdPartyDataEventProcessorProvider = thirdPartyDataEventProcessorProvider;
    this.eventDaoProvider = eventDaoProvider;
    this.aliasPublisherProvider = aliasPublisherProvider;
    this.stateRepositoryAdapterProvider = stateRepositoryAdapterProvider;
    this.userIdRepositoryAdapterProvider = userIdRepositoryAdapterProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.metricTrackerProvider = metricTrackerProvider;
    this.loggerProvider = loggerProvider;
    this.schedulerProvider = schedulerProvider;
    // Every field is final, so a field added without a matching assignment in this constructor
    // fails to compile rather than staying null.
    this.stateSyncEngineProvider = stateSyncEngineProvider;
  }
}
