package unnamed

import com.welredor.android.EventTrackerImpl
import com.welredor.android.activations.ActivationSegmentsMapper
import com.welredor.android.classificationmodels.NoOpClmProvider
import com.welredor.android.common.UserAgentProviderImpl
import com.welredor.android.config.ConfigProviderImpl
import com.welredor.android.config.ConfigRepository
import com.welredor.android.config.FetchingConfigProvider
import com.welredor.android.config.SdkEnabledProvider
import com.welredor.android.context.ClientContextProviderImpl
import com.welredor.android.context.PlatformProviderImpl
import com.welredor.android.debug.DebugActionProvider
import com.welredor.android.debug.DebugActionRecorder
import com.welredor.android.debug.NoOpDebugAction
import com.welredor.android.debug.QueueingDebugAction
import com.welredor.android.di.ActionRecorderModule
import com.welredor.android.di.ConfigurationProviderModule
import com.welredor.android.di.CoroutinesModule
import com.welredor.android.di.DatabaseModule
import com.welredor.android.di.EventTrackerModule
import com.welredor.android.di.MetricTrackerModule
import com.welredor.android.di.NetworkModule
import com.welredor.android.di.SdkComponent
import com.welredor.android.di.SdkModule
import com.welredor.android.di.SessionIdModule
import com.welredor.android.di.StateSyncManagerModule
import com.welredor.android.di.StateSynchroniserModule
import com.welredor.android.di.ThirdPartyDataModule
import com.welredor.android.engine.DeviceIdProviderImpl
import com.welredor.android.engine.FetchingScriptProvider
import com.welredor.android.engine.ScriptProviderImpl
import com.welredor.android.engine.StateSyncManager
import com.welredor.android.event.ContextualFlagMapper
import com.welredor.android.event.ContextualInformationProviderImpl
import com.welredor.android.event.EnrichmentSourceProvider
import com.welredor.android.event.EventAggregatorImpl
import com.welredor.android.event.EventEnricherImpl
import com.welredor.android.event.EventProcessor
import com.welredor.android.event.EventPublisher
import com.welredor.android.event.EventPurger
import com.welredor.android.event.GeoInformationProviderImpl
import com.welredor.android.event.ProcessedEventHandlerImpl
import com.welredor.android.event.SegmentEventProcessorImpl
import com.welredor.android.event.SessionIdProviderImpl
import com.welredor.android.event.ShouldPublishTransitionEventsProviderImpl
import com.welredor.android.event.WatsonInformationProviderImpl
import com.welredor.android.event.api.model.ContextualInformationMapper
import com.welredor.android.event.api.model.ContextualInformationRequestMapper
import com.welredor.android.identify.AliasExpiryHandler
import com.welredor.android.identify.AliasPublisher
import com.welredor.android.identify.FetchingUserIdProviderImpl
import com.welredor.android.identify.UserIdProviderImpl
import com.welredor.android.internal.RunningDependencies
import com.welredor.android.internal.Sdk
import com.welredor.android.internal.Sdk_MembersInjector
import com.welredor.android.internal.errorreporting.ErrorPublisher
import com.welredor.android.internal.errorreporting.ErrorRecorderImpl
import com.welredor.android.internal.errorreporting.ErrorReporterImpl
import com.welredor.android.jitter.JitterEndTimeProducer
import com.welredor.android.lookalike.LookalikeDataProviderImpl
import com.welredor.android.metrics.DefaultMetricUpdater
import com.welredor.android.metrics.MetricPublisher
import com.welredor.android.network.DelayRequestInterceptor
import com.welredor.android.network.NetworkConnectivityProviderImpl
import com.welredor.android.network.NetworkErrorHandlerImpl
import com.welredor.android.rhinoengine.NativeStateSyncEngine
import com.welredor.android.state.LegacyStateSynchroniserImpl
import com.welredor.android.state.StateSynchroniserImpl
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessorImpl
import com.welredor.android.thirdparty.ThirdPartyDataProcessorImpl
import com.welredor.android.thirdparty.ThirdPartyDataProviderImpl
import com.welredor.android.thirdparty.ThirdPartyDataUsagePublisher
import com.welredor.android.thirdparty.ThirdPartyDataUsageRecorder
import javax.inject.Provider

/**
 * The implementation of [SdkComponent] that DaggerSdkComponent builds, written by hand as Dagger's
 * compiler would join it (this build runs no annotation processor): the modules' provisions and the
 * classes' constructors, each singleton made once (lazily), the unscoped ones made at each use.
 */
internal class SdkComponentImpl(
    private val sdkModule: SdkModule,
    private val networkModule: NetworkModule,
    private val actionRecorderModule: ActionRecorderModule,
) : SdkComponent {
    private val context = sdkModule.providesContext()
    private val workspaceId = sdkModule.provideWorkspaceId()
    private val currentTime: () -> Long get() = sdkModule.provideCurrentTimeFunc()
    private val uuid get() = sdkModule.provideUuid()
    private val packageName by lazy { sdkModule.providePackageName() }
    private val appVersionName by lazy { sdkModule.provideAppVersionName(packageName) }
    private val manufacturer by lazy { sdkModule.provideManufacturer() }
    private val buildType by lazy { sdkModule.provideBuildType() }
    private val sdkVersion by lazy { sdkModule.provideSdkVersion() }

    private val sdkScope by lazy { CoroutinesModule.provideParentCoroutineScope() }
    private val parentJob by lazy { CoroutinesModule.provideJob(sdkScope) }
    private fun childScope() = CoroutinesModule.provideMainCoroutineScope(parentJob)
    private val ioDispatcher by lazy { CoroutinesModule.provideIoDispatcher() }

    private val moshi by lazy { networkModule.provideMoshi() }
    private val logger by lazy { ConfigurationProviderModule.provideLogger() }
    private val configRepository by lazy { networkModule.provideRepository(context, moshi) }
    private val database by lazy { DatabaseModule.provideDatabase(workspaceId, context) }
    private val eventDao get() = DatabaseModule.provideEventDao(database)
    private val aliasDao get() = DatabaseModule.provideAliasDao(database)
    private val platformProvider by lazy { PlatformProviderImpl(context) }
    private val userAgentProvider by lazy { UserAgentProviderImpl(sdkVersion) }
    private val clientContextProvider by lazy { ClientContextProviderImpl(userAgentProvider, platformProvider) }
    private val configProvider by lazy { ConfigProviderImpl() }
    private val userIdProvider by lazy { UserIdProviderImpl() }
    private val scriptProvider by lazy { ScriptProviderImpl() }

    private val errorReporter by lazy {
        ErrorReporterImpl(
            ErrorRecorderImpl(DatabaseModule.provideErrorDao(database), configProvider, currentTime),
            userIdProvider, scriptProvider, platformProvider, packageName, appVersionName, manufacturer, buildType,
            logger, childScope(), ioDispatcher, currentTime,
        )
    }
    private val repositories by lazy { sdkModule.provideRepositoryFactory(configRepository, moshi, errorReporter) }
    private val userIdStorage by lazy {
        FetchingUserIdProviderImpl(userIdProvider, sdkModule.provideUserIdRepository(repositories), logger, uuid)
    }
    private val sessionIdProvider by lazy {
        SessionIdProviderImpl(
            SessionIdModule.provideSessionIdRepository(repositories),
            SessionIdModule.provideLastActivityTimestampRepositoryRepository(repositories),
            userIdProvider, configProvider, logger, uuid, currentTime,
        )
    }
    private val deviceIdProvider by lazy { DeviceIdProviderImpl(sdkModule.provideDeviceIdRepository(repositories), uuid) }

    // Debug actions
    private val shouldUseDebugActionType by lazy {
        actionRecorderModule.provideShouldUseDebugActionType(actionRecorderModule.provideIsOverlayBuild())
    }
    private val queueingDebugAction by lazy { QueueingDebugAction(shouldUseDebugActionType, currentTime) }
    private val noOpDebugAction by lazy { NoOpDebugAction() }
    private val debugActionRecorder: DebugActionRecorder by lazy {
        actionRecorderModule.provideActionRecorder(Provider { queueingDebugAction }, Provider { noOpDebugAction }, shouldUseDebugActionType)
    }
    private val debugActionProvider: DebugActionProvider by lazy {
        actionRecorderModule.provideActionProvider(Provider { queueingDebugAction }, Provider { noOpDebugAction }, shouldUseDebugActionType)
    }

    // Network
    private val jitterSubject by lazy { sdkModule.provideJitterSubject() }
    private val connectivity by lazy { NetworkConnectivityProviderImpl(context, errorReporter, currentTime, jitterSubject) }
    private val networkErrorHandler by lazy {
        NetworkErrorHandlerImpl(connectivity, ConfigurationProviderModule.provideErrorAdapter(moshi), logger, errorReporter)
    }
    private val queryStatesSubject by lazy { sdkModule.provideQueryStatesSubject() }
    private val metricUpdater get() = DefaultMetricUpdater()
    private val metricTracker by lazy {
        networkModule.provideMetricTrackerImpl(
            MetricTrackerModule.provideQueryStates(queryStatesSubject), configProvider, userIdProvider,
            MetricTrackerModule.provideRepository(repositories), eventDao, DatabaseModule.provideMetricDao(database),
            clientContextProvider, errorReporter, metricUpdater, MetricTrackerModule.provideRandomNumberFrom1To100Generator(),
            sdkModule.provideDate(), sdkModule.provideDeviceArchitecture(),
        )
    }
    private val cache by lazy { networkModule.provideCache(context) }
    private val delayRequestInterceptor by lazy { DelayRequestInterceptor(jitterSubject, currentTime) }
    private fun headersInterceptor() = networkModule.provideDefaultHeadersInterceptor(userAgentProvider, platformProvider, context)
    private val baseUrl = networkModule.providesBaseUrl()
    private val cdnBaseUrl = networkModule.providesCdnBaseUrl()
    private val apiRetrofit by lazy {
        networkModule.provideApi(moshi, cache, metricTracker, baseUrl, cdnBaseUrl, delayRequestInterceptor, headersInterceptor())
    }
    private val cachedRetrofit by lazy {
        networkModule.provideCachedApi(moshi, cache, metricTracker, baseUrl, cdnBaseUrl, delayRequestInterceptor, headersInterceptor())
    }
    private val cdnRetrofit by lazy {
        networkModule.provideCdnRetrofit(moshi, cache, baseUrl, cdnBaseUrl, delayRequestInterceptor, headersInterceptor())
    }
    private val scriptRetrofit by lazy {
        networkModule.provideRetrofit(
            networkModule.provideCdnRetrofitBuilder(cache, metricTracker, baseUrl, cdnBaseUrl, delayRequestInterceptor, headersInterceptor())
        )
    }
    private val eventApi by lazy { networkModule.provideEventApi(apiRetrofit) }
    private val queryStateApi by lazy { networkModule.provideQueryStateApi(apiRetrofit) }

    // Configuration
    private val fetchingConfigProvider by lazy {
        FetchingConfigProvider(
            configProvider, workspaceId,
            ConfigRepository(
                ConfigurationProviderModule.provideConfigApi(cdnRetrofit),
                ConfigurationProviderModule.provideRepositoryAdapter(
                    moshi, errorReporter,
                    ConfigurationProviderModule.provideRepository(ConfigurationProviderModule.provideOrganisationId(), context, moshi),
                ),
            ),
            logger, networkErrorHandler,
        )
    }

    // Events
    private val eventAggregator by lazy { EventAggregatorImpl(eventDao, debugActionRecorder, parentJob) }
    private val contextualInformationProvider by lazy {
        ContextualInformationProviderImpl(
            EventTrackerModule.provideContextualInformationApi(cachedRetrofit), ContextualInformationMapper(),
            ContextualInformationRequestMapper(), configProvider, ContextualFlagMapper(),
        )
    }
    private val eventTracker by lazy {
        EventTrackerImpl(
            EventEnricherImpl(
                configProvider,
                EnrichmentSourceProvider(
                    GeoInformationProviderImpl(eventApi, currentTime), contextualInformationProvider,
                    WatsonInformationProviderImpl(EventTrackerModule.provideWatsonApi(cachedRetrofit)), configProvider, networkErrorHandler,
                ),
            ),
            eventDao, userIdProvider, sessionIdProvider, sessionIdProvider, clientContextProvider, logger, currentTime,
        )
    }
    private val eventProcessor by lazy {
        EventProcessor(sessionIdProvider, metricTracker, StateSyncManagerModule.provideEventSource(eventAggregator), contextualInformationProvider, logger)
    }
    private val shouldPublishTransitionEvents by lazy { ShouldPublishTransitionEventsProviderImpl(configProvider, sdkScope) }

    // Third-party data and lookalike models
    private val thirdPartyDataEventProcessor by lazy {
        ThirdPartyDataEventProcessorImpl(eventDao, sessionIdProvider, clientContextProvider, configProvider, errorReporter)
    }
    private val thirdPartyDataProcessor by lazy {
        ThirdPartyDataProcessorImpl(
            configProvider,
            ThirdPartyDataProviderImpl(
                ThirdPartyDataModule.provideAudienceMatchingApi(apiRetrofit), sessionIdProvider,
                ThirdPartyDataModule.provideThirdPartyDataRepository(repositories), networkErrorHandler, userIdProvider,
            ),
            thirdPartyDataEventProcessor, aliasDao,
        )
    }
    private val lookalikeDataProvider by lazy {
        LookalikeDataProviderImpl(
            workspaceId, networkModule.provideLookalikeDataApi(cdnRetrofit), sessionIdProvider,
            StateSyncManagerModule.provideLookalikeDataRepository(repositories), networkErrorHandler,
        )
    }

    // The engine
    private val segmentEventProcessor by lazy {
        SegmentEventProcessorImpl(
            eventDao, sessionIdProvider, clientContextProvider, configProvider, shouldPublishTransitionEvents, eventAggregator, logger,
            StateSyncManagerModule.provideSegmentEventScheduler(),
        )
    }
    private val stateSyncManager by lazy {
        StateSyncManager(
            queryStatesSubject, sessionIdProvider, scriptProvider, configProvider,
            StateSynchroniserImpl(
                StateSynchroniserModule.provideLastSentStateRepository(repositories),
                sdkModule.provideExternalStateRepositoryRepository(repositories),
                deviceIdProvider, configProvider, queryStateApi, networkErrorHandler, metricTracker, ioDispatcher, currentTime,
            ),
            LegacyStateSynchroniserImpl(
                StateSynchroniserModule.provideMigratedStateRepositoryRepository(repositories), deviceIdProvider, queryStateApi, networkErrorHandler,
            ),
            eventProcessor, segmentEventProcessor, lookalikeDataProvider, thirdPartyDataProcessor, thirdPartyDataEventProcessor, eventDao,
            AliasPublisher(networkModule.provideIdentityApi(apiRetrofit), aliasDao, userIdStorage, networkErrorHandler, logger, debugActionRecorder, childScope()),
            StateSyncManagerModule.provideInternalQueryStatesRepository(repositories),
            sdkModule.provideExternalStateRepositoryRepository(repositories),
            connectivity, metricTracker, logger, networkModule.provideScheduler(),
            NativeStateSyncEngine(moshi, StateSyncManagerModule.provideEngineScheduler(), errorReporter, logger, sdkModule.providesEngineTracker()),
        )
    }
    private val fetchingScriptProvider by lazy {
        FetchingScriptProvider(
            scriptProvider, workspaceId,
            StateSyncManagerModule.provideLazyRepository(StateSyncManagerModule.provideStateSyncScriptRepository(repositories)),
            configProvider, StateSyncManagerModule.provideLazyNetworkErrorHandler(networkErrorHandler),
            StateSyncManagerModule.provideEndpoint(networkModule.provideScriptApi(scriptRetrofit)),
        )
    }

    private fun runningDependencies() = RunningDependencies(
        apiRetrofit, moshi, configProvider, configRepository, database, logger, networkErrorHandler, clientContextProvider,
        clientContextProvider, debugActionRecorder, childScope(), NoOpClmProvider(),
        ThirdPartyDataUsageRecorder(queryStatesSubject, configProvider, errorReporter, DatabaseModule.provideTpdDao(database), logger, sdkModule.provideDate()),
        ThirdPartyDataUsagePublisher(
            ThirdPartyDataModule.provideThirdPartyDataApi(apiRetrofit), DatabaseModule.provideTpdDao(database), connectivity, networkErrorHandler, logger,
        ),
        sessionIdProvider, metricTracker, ProcessedEventHandlerImpl(logger, StateSyncManagerModule.provideProcessedEvents(eventProcessor), eventDao),
        stateSyncManager, errorReporter, eventTracker,
        EventPublisher(eventApi, eventDao, networkErrorHandler, metricTracker, logger, configProvider, debugActionRecorder, childScope()),
        MetricPublisher(
            sdkModule.provideMetricApi(apiRetrofit), DatabaseModule.provideMetricDao(database), networkErrorHandler, logger, configProvider,
            actionRecorderModule.provideIsOverlayBuild(), platformProvider,
        ),
        AliasExpiryHandler(aliasDao, logger, currentTime), EventPurger(userIdProvider, eventDao), fetchingScriptProvider, lookalikeDataProvider,
        ErrorPublisher(DatabaseModule.provideErrorDao(database), networkModule.provideErrorApi(apiRetrofit), networkErrorHandler, logger),
        userIdStorage, eventAggregator, contextualInformationProvider, ActivationSegmentsMapper(),
    )

    override fun inject(sdk: Sdk) {
        Sdk_MembersInjector.create(
            Provider { sdkScope },
            Provider { debugActionRecorder },
            Provider { networkErrorHandler },
            Provider { configProvider },
            Provider {
                JitterEndTimeProducer(jitterSubject, configProvider, errorReporter, networkModule.provideJitterDistributor(), currentTime)
            },
            Provider { debugActionProvider },
            Provider { SdkEnabledProvider(manufacturer, buildType, packageName, appVersionName, sdkVersion) },
            Provider { configRepository },
            Provider { database },
            Provider { logger },
            Provider { clientContextProvider },
            Provider { metricUpdater },
            Provider { runningDependencies() },
            Provider { fetchingConfigProvider },
            Provider { userIdStorage },
        ).injectMembers(sdk)
    }
}
