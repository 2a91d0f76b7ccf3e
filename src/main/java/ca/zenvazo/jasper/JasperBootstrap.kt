package ca.zenvazo.jasper

import ca.zenvazo.jasper.accessibility.JasperAccessibilityService
import ca.zenvazo.jasper.advertising.AdsRepository
import ca.zenvazo.jasper.advertising.GAMAdsUseCase
import ca.zenvazo.jasper.advertising.impl.AdsRepositoryImpl
import ca.zenvazo.jasper.advertising.impl.GAMAdsUseCaseImpl
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorService
import ca.zenvazo.jasper.analytics.welredor.WelredorUseCase
import ca.zenvazo.jasper.analytics.welredor.WelredorUseCaseImpl
import ca.zenvazo.jasper.api.CastRepositoryProvider
import ca.zenvazo.jasper.api.DefaultCastRepositoryProvider
import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.adapter.PlaybackContextDataAdapter
import ca.zenvazo.jasper.api.adapter.ScheduleDataAdapter
import ca.zenvazo.jasper.api.adapter.SeriesDataAdapter
import ca.zenvazo.jasper.api.capi.adapter.impl.CastContentDataAdapterImpl
import ca.zenvazo.jasper.api.capi.adapter.impl.CastScheduleDataAdapterImpl
import ca.zenvazo.jasper.api.capi.adapter.impl.CastSeriesDataAdapterImpl
import ca.zenvazo.jasper.api.config.BrandConfigurationRepository
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationFetcher
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.impl.BrandConfigurationFetcherImpl
import ca.zenvazo.jasper.api.config.impl.BrandConfigurationRepositoryImpl
import ca.zenvazo.jasper.api.config.impl.CastConfigurationUseCaseImpl
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.impl.JasperHttpRequestFactoryImpl
import ca.zenvazo.jasper.api.licenseserver.factory.JasperLicenseServerPayloadFactory
import ca.zenvazo.jasper.api.licenseserver.factory.impl.LicenseServerPayloadFactoryImpl
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.AuthTokenHandlerImpl
import ca.zenvazo.jasper.authentication.AuthenticationUseCaseImpl
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.cast.JasperCastService
import ca.zenvazo.jasper.cast.usecase.CastRequestUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.cast.usecase.impl.CastRemoteUseCaseImpl
import ca.zenvazo.jasper.cast.usecase.impl.CastRequestUseCaseImpl
import ca.zenvazo.jasper.clipboard.ClipboardUseCaseImpl
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.configexplorer.ConfigurationExplorerUseCase
import ca.zenvazo.jasper.configexplorer.impl.ConfigurationExplorerUseCaseImpl
import ca.zenvazo.jasper.connectivity.ConnectivityUseCase
import ca.zenvazo.jasper.connectivity.ConnectivityUseCaseImpl
import ca.zenvazo.jasper.connectivity.JasperConnectivityService
import ca.zenvazo.jasper.i18n.I18NHelper
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.JasperDynamicI18NImpl
import ca.zenvazo.jasper.player.DeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.JasperAccessibilityUseCase
import ca.zenvazo.jasper.player.JasperCastViewModelListener
import ca.zenvazo.jasper.player.JasperCustomInterruptionsUseCase
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlayerInstanceListener
import ca.zenvazo.jasper.player.PlatformConfigurationUseCase
import ca.zenvazo.jasper.player.impl.AccessibilityUseCaseImpl
import ca.zenvazo.jasper.player.impl.CustomInterruptionsUseCaseImpl
import ca.zenvazo.jasper.player.impl.DeviceScreenSizeUseCaseImpl
import ca.zenvazo.jasper.player.impl.PlatformConfigurationUseCaseImpl
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.security.RootedDeviceDetectionUseCase
import ca.zenvazo.jasper.security.impl.RootedDeviceDetectionUseCaseImpl
import ca.zenvazo.jasper.services.JasperCustomInterruptionsService
import ca.zenvazo.jasper.services.JasperDeviceCapabilityService
import ca.zenvazo.jasper.services.JasperExternalNotificationService
import ca.zenvazo.jasper.state.InstanceSnapshotManagementUseCaseImpl
import ca.zenvazo.jasper.state.JasperInstanceSnapshotManagementUseCase
import ca.zenvazo.jasper.toast.ToastRepository
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.toast.impl.ToastRepositoryImpl
import ca.zenvazo.jasper.toast.impl.ToastUseCaseImpl
import ca.zenvazo.jasper.usecase.JasperContentPlaybackContextUseCase
import ca.zenvazo.jasper.usecase.JasperPlatformErrorUseCase
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.usecase.SeriesUseCase
import ca.zenvazo.jasper.usecase.impl.ContentPlaybackContextUseCaseImpl
import ca.zenvazo.jasper.usecase.impl.PlatformErrorUseCaseImpl
import ca.zenvazo.jasper.usecase.impl.ScheduleUseCaseImpl
import ca.zenvazo.jasper.usecase.impl.SeriesUseCaseImpl
import ca.zenvazo.jasper.usecase.impl.UserSettingsUseCaseImpl
import ca.zenvazo.jasper.utils.JasperMemoryTracker
import ca.zenvazo.jasper.viewmodels.JasperViewModelControllerFactory
import ca.zenvazo.jasper.viewmodels.ViewModelControllerFactoryImpl

import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

/**
 * Holds the app-wide dependency graph. Each create function pulls its dependencies through their
 * getters, so asking for one component builds everything it needs, once, in call order. A cycle
 * among these create functions would make a lazy holder call its own initializer again while it is
 * still running, which recurses until the stack overflows. Keep the graph acyclic when adding a
 * dependency.
 */
@JasperInternalAPI
@Instrumented
object JasperBootstrap {
    @JasperInternalAPI
    var externalNotificationService: JasperExternalNotificationService? = null

    /**
     * The eagerly assigned fields here read JasperConfiguration when this object is first touched.
     * JasperConfiguration must therefore be filled in before any JasperBootstrap member is used,
     * and a later replacement of these JasperConfiguration values is not seen here.
     */
    private val platformConfiguration: JasperPlatformConfiguration =
        JasperConfiguration.platformConfiguration
    private val deviceScreenSize = JasperConfiguration.deviceScreenSize
    /**
     * Atomic so setHttpRequestFactory can swap the factory from any thread. Components created
     * before the swap keep whatever factory they were given.
     */
    private val httpRequestFactory: AtomicRef<JasperHttpRequestFactory> = atomic(
        JasperHttpRequestFactoryImpl(
            requestFactory = HttpConfiguration.httpRequestFactory
        )
    )
    /**
     * Starts as null, meaning no listener, and is replaced or cleared only through its setter.
     */
    private val playerInstanceListener: AtomicRef<JasperPlayerInstanceListener?> = atomic(null)
    private val castViewModelListener: AtomicRef<JasperCastViewModelListener?> = atomic(null)
    private val defaultOfflineRemoteConfiguration =
        JasperConfiguration.defaultOfflineRemoteConfiguration
    /**
     * distinctUntilChanged drops repeated equal values, so subscribers only see real changes.
     * Every consumer shares this one wrapped publisher rather than the raw JasperConfiguration
     * stream.
     */
    private val dataPrivacy = JasperConfiguration.dataPrivacy.distinctUntilChanged()
    private val uiLanguage = JasperConfiguration.uiLanguage.distinctUntilChanged()

    // Dependencies are held in Lazy holders and created on first access.
    private val i18n = lazy { createDynamicI18n() }
    private val debugOverlayVisible = JasperConfiguration.debugOverlayVisible
    private val performanceOverlayVisible = JasperConfiguration.performanceOverlayVisible
    private val debugModeEnabled = JasperConfiguration.debugModeEnabled
    private val castPlayerConfiguration = JasperConfiguration.castPlayerConfiguration

    private val userSettingsUseCase: Lazy<JasperUserSettingsUseCase>
            = lazy {
                createUserSettingsUseCase()
            }

    private val authTokenHandler: Lazy<AuthTokenHandler>
            = lazy {
                createAuthTokenHandler()
            }

    private val licenseServerPayloadFactory: Lazy<JasperLicenseServerPayloadFactory>
            = lazy {
                createLicenseServerPayloadFactory()
            }

    private val brandConfigurationFetcher: Lazy<JasperBrandConfigurationFetcher>
            = lazy {
                createBrandConfigurationFetcher()
            }

    private val brandConfigurationRepository = lazy {
        createBrandConfigurationRepository()
    }

    private val toastRepository: Lazy<ToastRepository> = lazy { createToastRepository() }

    private val castRequestUseCase: Lazy<CastRequestUseCase>
            = lazy {
                createCastRequestUseCase()
            }
    private val authenticationUseCase: Lazy<JasperAuthenticationUseCase>
            = lazy {
                createAuthenticationUseCase()
            }

    private val platformErrorUseCase: Lazy<JasperPlatformErrorUseCase>
            = lazy {
                createPlatformErrorUseCase()
            }

    private val viewModelControllerFactory: Lazy<JasperViewModelControllerFactory>
            = lazy {
                createViewModelControllerFactory()
            }

    private val toastUseCase: Lazy<ToastUseCase>
            = lazy {
                createToastUseCase()
            }

    private val accessibilityUseCase: Lazy<JasperAccessibilityUseCase>
            = lazy {
                createAccessibilityUseCase()
            }

    private val instanceSnapshotManagementUseCase: Lazy<JasperInstanceSnapshotManagementUseCase>
            = lazy {
                createInstanceSnapshotManagementUseCase()
            }

    private val castConfigurationUseCase: Lazy<JasperCastConfigurationUseCase>
            = lazy {
                createCastConfigurationUseCase()
            }

    /**
     * Typed as the interface, but the instance is always the cast content adapter.
     */
    private val playbackContextDataAdapter: Lazy<PlaybackContextDataAdapter>
            = lazy {
                createCastContentDataAdapter()
            }

    private val contentPlaybackContextUseCase: Lazy<JasperContentPlaybackContextUseCase>
            = lazy {
                createContentPlaybackContextUseCase()
            }

    private val castRemoteUseCase: Lazy<JasperCastRemoteUseCase>
            = lazy {
                createCastRemoteUseCase()
            }

    private val castRepositoryProvider: Lazy<CastRepositoryProvider>
            = lazy {
                createDefaultCastRepositoryProvider()
            }

    private val seriesDataAdapter: Lazy<SeriesDataAdapter>
            = lazy {
                createCastSeriesDataAdapter()
            }

    private val castSeriesUseCase: Lazy<SeriesUseCase>
            = lazy {
                createSeriesUseCase()
            }

    private val scheduleDataAdapter: Lazy<ScheduleDataAdapter>
            = lazy {
                createCastScheduleDataAdapter()
            }

    private val scheduleUseCase: Lazy<ScheduleUseCase>
            = lazy {
                createScheduleUseCase()
            }
    private val deviceScreenSizeUseCase: Lazy<DeviceScreenSizeUseCase>
            = lazy {
                createDeviceScreenSizeUseCase()
            }

    private val adsRepository: Lazy<AdsRepository>
            = lazy {
                createAdsRepository()
            }

    private val gamAdsUseCase: Lazy<GAMAdsUseCase>
            = lazy {
                createGamAdsUseCase()
            }

    private val welredorUseCase: Lazy<WelredorUseCase>
            = lazy {
                createWelredorUseCase()
            }

    private val connectivityUseCase: Lazy<ConnectivityUseCase>
            = lazy {
                createConnectivityUseCase()
            }

    private val customInterruptionsUseCase: Lazy<JasperCustomInterruptionsUseCase>
            = lazy {
                createCustomInterruptionsUseCase()
            }

    private val platformConfigurationUseCase: Lazy<PlatformConfigurationUseCase>
            = lazy {
                createPlatformConfigurationUseCase()
            }

    private val clipboardUseCase: Lazy<JasperClipboardUseCase>
            = lazy {
                createClipboardUseCase()
            }

    private val configurationExplorerUseCase: Lazy<ConfigurationExplorerUseCase>
            = lazy {
                createConfigurationExplorerUseCase()
            }

    private val rootedDeviceDetectionUseCase: Lazy<RootedDeviceDetectionUseCase>
            = lazy {
                createRootedDeviceDetectionUseCase()
            }

    /**
     * The tracker is fetched from JasperConfiguration once and cached here. The pass-through
     * getters below are not cached; they read JasperConfiguration again on every call.
     */
    private val memoryTracker: Lazy<JasperMemoryTracker>
            = lazy {
                fetchMemoryTracker()
            }

    private fun getSeriesDataAdapter(): SeriesDataAdapter = seriesDataAdapter.value

    /**
     * Not cached. Each call returns whatever service JasperConfiguration holds at that moment, but
     * a component that captured it earlier keeps the one it got.
     */
    private fun getCastService(): JasperCastService = JasperConfiguration.castService

    private fun getConnectivityService(): JasperConnectivityService = JasperConfiguration.connectivityService

    private fun getCustomInterruptionsService(): JasperCustomInterruptionsService =
            JasperConfiguration.customInterruptionsService

    private fun getWelredorService(): JasperWelredorService = JasperConfiguration.welredorService

    /**
     * Only EN and FR are mapped. A language missing from this map has no translation table in the
     * i18n instance.
     */
    private fun createTranslations() = mapOf(
            JasperUILanguage.EN to JasperConfiguration.englishTranslations,
            JasperUILanguage.FR to JasperConfiguration.frenchTranslations
    )

    private fun getToastRepository() = toastRepository.value

    /**
     * Built lazily on first getI18n call and follows the de-duplicated uiLanguage stream.
     */
    private fun createDynamicI18n(): JasperDynamicI18NImpl = JasperDynamicI18NImpl(
            source = uiLanguage,
            i18NHelper = I18NHelper,
            translations = createTranslations(),
            cancellableManager = CancellableManager()
    )

    /**
     * A fixed string, separate from platformConfiguration.versionName, which the cast request and
     * configuration explorer use.
     */
    private fun createInstanceSnapshotManagementUseCase(): InstanceSnapshotManagementUseCaseImpl = InstanceSnapshotManagementUseCaseImpl(
        versionName = "v20251209"
    )

    private fun createLicenseServerPayloadFactory(): LicenseServerPayloadFactoryImpl = LicenseServerPayloadFactoryImpl(authTokenHandler = getAuthTokenHandler())

    private fun fetchMemoryTracker(): JasperMemoryTracker = JasperConfiguration.getMemoryTracker()

    private fun createWelredorUseCase(): WelredorUseCaseImpl = WelredorUseCaseImpl(service = getWelredorService())

    private fun createPlatformConfigurationUseCase(): PlatformConfigurationUseCaseImpl = PlatformConfigurationUseCaseImpl(
        platformConfiguration = platformConfiguration
    )

    private fun createPlatformErrorUseCase(): JasperPlatformErrorUseCase = PlatformErrorUseCaseImpl(authTokenHandler = getAuthTokenHandler())

    private fun createRootedDeviceDetectionUseCase(): RootedDeviceDetectionUseCase = RootedDeviceDetectionUseCaseImpl(
        rootedDeviceDetectionService = JasperConfiguration.rootedDeviceDetectionService
    )

    private fun createAccessibilityUseCase(): JasperAccessibilityUseCase = AccessibilityUseCaseImpl(service = getAccessibilityService())

    private fun createToastRepository(): ToastRepository = ToastRepositoryImpl()

    private fun createAdsRepository(): AdsRepository = AdsRepositoryImpl()

    private fun createToastUseCase(): ToastUseCase = ToastUseCaseImpl(toastRepository = getToastRepository())

    private fun createAuthTokenHandler(): AuthTokenHandler = AuthTokenHandlerImpl()

    private fun createUserSettingsUseCase(): JasperUserSettingsUseCase = UserSettingsUseCaseImpl(settings = JasperConfiguration.userSettings)

    private fun createAuthenticationUseCase(): JasperAuthenticationUseCase = AuthenticationUseCaseImpl(authTokenHandler = getAuthTokenHandler())

    /**
     * Passes this object itself, so the factory resolves its dependencies through these same
     * getters and shares the same instances.
     */
    private fun createViewModelControllerFactory(): JasperViewModelControllerFactory = ViewModelControllerFactoryImpl(
        bootstrap = this
    )

    /**
     * getPlatformInformation throws if platform information is missing, so this fetcher can only
     * be built after it is configured.
     */
    private fun createBrandConfigurationFetcher(): JasperBrandConfigurationFetcher = BrandConfigurationFetcherImpl(
        platform = getPlatformInformation().platform,
            generalConnectivitySource = getConnectivityPublisher(),
            defaultOfflineRemoteConfiguration = defaultOfflineRemoteConfiguration
    )

    /**
     * Each repository or use case that needs one gets its own new CancellableManager; this object
     * keeps no reference to it.
     */
    private fun createBrandConfigurationRepository(): BrandConfigurationRepository = BrandConfigurationRepositoryImpl(
        fetcher = getBrandConfigurationFetcher(),
            staticRemoteBackend =
                castPlayerConfiguration.map { it.backendConfiguration },
            cancellableManager = CancellableManager()
    )

    private fun createCastConfigurationUseCase(): JasperCastConfigurationUseCase = CastConfigurationUseCaseImpl(
        brandConfigurationRepository = getBrandConfigurationRepository(),
        castPlayerConfiguration = castPlayerConfiguration,
            cancellableManager = CancellableManager()
    )

    /**
     * isAuthenticated() is called once, when the adapter is built, and that result is what the
     * adapter keeps.
     */
    private fun createCastContentDataAdapter(): CastContentDataAdapterImpl = CastContentDataAdapterImpl(
            castRepositoryProvider = getCastRepositoryProvider(),
            castConfigurationUseCase = getCastConfigurationUseCase(),
            isAuthenticated = getAuthenticationUseCase().isAuthenticated()
    )

    /**
     * The same uiLanguage publisher is given to the schedule and series use cases.
     */
    private fun createContentPlaybackContextUseCase(): JasperContentPlaybackContextUseCase = ContentPlaybackContextUseCaseImpl(dataAdapter = getPlaybackContextDataAdapter(), languageSource = uiLanguage)

    /**
     * Building this use case also builds the playback context, schedule, cast request and
     * configuration chains it depends on.
     */
    private fun createCastRemoteUseCase(): JasperCastRemoteUseCase = CastRemoteUseCaseImpl(
            castService = getCastService(),
            contentPlaybackContextUseCase = getContentPlaybackContextUseCase(),
            scheduleUseCase = getScheduleUseCase(),
            castRequestUseCase = getCastRequestUseCase(),
            castConfigurationUseCase = getCastConfigurationUseCase(),
            authTokenHandler = getAuthTokenHandler(),
            userSettingsUseCase = getUserSettingsUseCase(),
            dataPrivacy = dataPrivacy,
            uiLanguage = uiLanguage
    )

    /**
     * The request factory is read once, when this provider is first built. A later
     * setHttpRequestFactory call does not reach a provider that already exists, so the factory
     * must be set before any cast data or remote use case is first requested.
     */
    private fun createDefaultCastRepositoryProvider(): CastRepositoryProvider = DefaultCastRepositoryProvider(
            httpRequestFactory = getHttpRequestFactory(),
            platformInformation = getPlatformInformation(),
            castConfigurationUseCase = getCastConfigurationUseCase(),
            authTokenHandler = getAuthTokenHandler()
    )

    /**
     * Identity and privacy values are passed as lambdas, so each one is read from
     * JasperConfiguration when CastRequestUseCaseImpl asks for it, and later account, profile or
     * consent changes are picked up. By contrast, applicationId and the platform information are
     * read once, when this use case is first built.
     */
    private fun createCastRequestUseCase(): CastRequestUseCase = CastRequestUseCaseImpl(
            applicationId = platformConfiguration.versionName,
            platformInformation = getPlatformInformation(),
            deviceIdProvider = { this.getDeviceId() },
            clientIdProvider = { this.getClientId() },
            accountIdProvider = { this.getAccountId() },
            profileIdProvider = { this.getProfileId() },
            subscriptionsProvider = { this.getSubscriptions() },
            currentDataPrivacyProvider = { JasperConfiguration.getCurrentDataPrivacy() },
            welredorUseCase = getWelredorUseCase()
    )

    private fun createCastScheduleDataAdapter(): ScheduleDataAdapter = CastScheduleDataAdapterImpl(
            castRepositoryProvider = getCastRepositoryProvider(),
            castConfigurationUseCase = getCastConfigurationUseCase()
    )

    private fun createScheduleUseCase(): ScheduleUseCase = ScheduleUseCaseImpl(
        scheduleDataAdapter = getScheduleDataAdapter(),
        languageSource = uiLanguage
    )

    /**
     * As with the content adapter, isAuthenticated() is evaluated once, when this adapter is
     * built.
     */
    private fun createCastSeriesDataAdapter(): SeriesDataAdapter = CastSeriesDataAdapterImpl(
            castRepositoryProvider = getCastRepositoryProvider(),
            isAuthenticated = getAuthenticationUseCase().isAuthenticated(),
            castConfigurationUseCase = getCastConfigurationUseCase()
    )

    private fun createSeriesUseCase(): SeriesUseCase = SeriesUseCaseImpl(seriesDataAdapter = getSeriesDataAdapter(), languageSource = uiLanguage)

    private fun createClipboardUseCase(): JasperClipboardUseCase = ClipboardUseCaseImpl(service = JasperConfiguration.clipboardService)

    private fun createConfigurationExplorerUseCase(): ConfigurationExplorerUseCase = ConfigurationExplorerUseCaseImpl(
            browserService = JasperConfiguration.browserService,
            platform = getPlatformInformation().platform,
            applicationId = platformConfiguration.versionName
    )

    private fun createConnectivityUseCase(): ConnectivityUseCase = ConnectivityUseCaseImpl(
            connectivityPublisher = getConnectivityPublisher(),
            connectivityService = getConnectivityService()
    )

    private fun createCustomInterruptionsUseCase(): JasperCustomInterruptionsUseCase = CustomInterruptionsUseCaseImpl(
        service = getCustomInterruptionsService()
    )

    private fun createDeviceScreenSizeUseCase(): DeviceScreenSizeUseCase = DeviceScreenSizeUseCaseImpl(deviceScreenSize)

    /**
     * Shares the one Welredor use case instance with the cast request use case.
     */
    private fun createGamAdsUseCase(): GAMAdsUseCase = GAMAdsUseCaseImpl(
            platformInformation = getPlatformInformation(),
            welredorUseCase = getWelredorUseCase(),
            urlProvider = JasperConfiguration.getUrlProvider(),
            adsRepository = getAdsRepository(),
            platformConfigurationUseCase = getPlatformConfigurationUseCase()
    )

    private fun getAccessibilityService(): JasperAccessibilityService = JasperConfiguration.accessibilityService

    private fun getAdsRepository(): AdsRepository = adsRepository.value

    private fun getBrandConfigurationRepository(): BrandConfigurationRepository = brandConfigurationRepository.value

    private fun getPlaybackContextDataAdapter(): PlaybackContextDataAdapter = playbackContextDataAdapter.value

    private fun getContentPlaybackContextUseCase(): JasperContentPlaybackContextUseCase = contentPlaybackContextUseCase.value

    private fun getCastRepositoryProvider(): CastRepositoryProvider = castRepositoryProvider.value

    private fun getScheduleDataAdapter(): ScheduleDataAdapter = scheduleDataAdapter.value

    private fun getScheduleUseCase(): ScheduleUseCase = scheduleUseCase.value

    fun getAccessibilityUseCase(): JasperAccessibilityUseCase = accessibilityUseCase.value

    /**
     * Reads JasperConfiguration on every call, so a changed account id is returned immediately.
     * The other id getters behave the same way.
     */
    fun getAccountId(): String? = JasperConfiguration.accountId

    internal fun getAuthTokenHandler(): AuthTokenHandler = authTokenHandler.value

    fun getAuthenticationUseCase(): JasperAuthenticationUseCase = authenticationUseCase.value

    fun getBrandConfigurationFetcher(): JasperBrandConfigurationFetcher = brandConfigurationFetcher.value

    fun getBrandImageFlowResourceProvider(): JasperImageFlowProvider = JasperConfiguration.getBrandImageFlowResourceProvider()

    internal fun getCastConfigurationUseCase(): JasperCastConfigurationUseCase = castConfigurationUseCase.value

    fun getCastRemoteUseCase(): JasperCastRemoteUseCase = castRemoteUseCase.value

    internal fun getCastRequestUseCase(): CastRequestUseCase = castRequestUseCase.value

    internal fun getCastSeriesUseCase(): SeriesUseCase = castSeriesUseCase.value

    /**
     * Null until a listener is set, and again after setCastViewModelListener(null).
     */
    internal fun getCastViewModelListener(): JasperCastViewModelListener? = castViewModelListener.value

    fun getClientId(): String? = JasperConfiguration.getClientId()

    fun getClipboardUseCase(): JasperClipboardUseCase = clipboardUseCase.value

    internal fun getConfigurationExplorerUseCase(): ConfigurationExplorerUseCase = configurationExplorerUseCase.value

    fun getConnectivityPublisher(): Publisher<ConnectivityState> = JasperConfiguration.getConnectivityPublisher()

    internal fun getConnectivityUseCase(): ConnectivityUseCase = connectivityUseCase.value

    internal fun getCustomInterruptionsUseCase(): JasperCustomInterruptionsUseCase = customInterruptionsUseCase.value

    fun getDataPrivacy(): Publisher<JasperDataPrivacyConfiguration> = dataPrivacy

    /**
     * Returns the shared subject itself, so a value pushed by any caller reaches every subscriber.
     * The overlay getters below do the same.
     */
    fun getDebugModeEnabled(): BehaviorSubject<Boolean> = debugModeEnabled

    fun getDebugOverlayVisible(): BehaviorSubject<Boolean> = debugOverlayVisible

    internal fun getDeviceCapabilityService(): JasperDeviceCapabilityService = JasperConfiguration.deviceCapabilityService

    fun getDeviceId(): String? = JasperConfiguration.getDeviceId()

    fun getDeviceScreenSizeUseCase(): DeviceScreenSizeUseCase = deviceScreenSizeUseCase.value

    internal fun getGamAdsUseCase(): GAMAdsUseCase = gamAdsUseCase.value

    internal fun getHttpRequestFactory(): JasperHttpRequestFactory = httpRequestFactory.value

    fun getI18n(): JasperDynamicI18N = i18n.value

    fun getInstanceSnapshotManagementUseCase(): JasperInstanceSnapshotManagementUseCase = instanceSnapshotManagementUseCase.value

    fun getLicenseServerPayloadFactory(): JasperLicenseServerPayloadFactory = licenseServerPayloadFactory.value

    /**
     * Throws IllegalStateException instead of returning null when no manifest type is configured.
     */
    fun getManifestType(): JasperManifestType = JasperConfiguration.getManifestType() ?: error("Missing bootstrap ManifestType")

    fun getMemoryTracker(): JasperMemoryTracker = memoryTracker.value

    fun getPerformanceOverlayVisible(): BehaviorSubject<Boolean> = performanceOverlayVisible

    internal fun getWelredorUseCase(): WelredorUseCase = welredorUseCase.value

    internal fun getPlatformConfigurationUseCase(): PlatformConfigurationUseCase = platformConfigurationUseCase.value

    fun getPlatformErrorUseCase(): JasperPlatformErrorUseCase = platformErrorUseCase.value

    /**
     * Throws IllegalStateException when JasperConfiguration has no platform information. Many
     * create functions call this, so building any of them fails in the same way until it is
     * configured.
     */
    fun getPlatformInformation(): JasperPlatformInformation = JasperConfiguration.getPlatformInformation() ?: error("Missing bootstrap JasperPlatformInformation")

    internal fun getPlayerInstanceListener(): JasperPlayerInstanceListener? = playerInstanceListener.value

    fun getProfileId(): String? = JasperConfiguration.getProfileId()

    internal fun getRootedDeviceDetectionUseCase(): RootedDeviceDetectionUseCase = rootedDeviceDetectionUseCase.value

    fun getSubscriptions(): String? = JasperConfiguration.getSubscriptions()

    internal fun getToastUseCase(): ToastUseCase = toastUseCase.value

    fun getUiLanguage(): Publisher<JasperUILanguage> = uiLanguage

    fun getUserSettingsUseCase(): JasperUserSettingsUseCase = userSettingsUseCase.value

    fun getViewModelControllerFactory(): JasperViewModelControllerFactory = viewModelControllerFactory.value

    /**
     * Passing null clears the listener. The atomic write makes the new value visible to readers on
     * other threads.
     */
    internal fun setCastViewModelListener(listener: JasperCastViewModelListener?) {
        castViewModelListener.value = listener
    }

    /**
     * Only components created after this call pick up the new factory.
     */
    internal fun setHttpRequestFactory(factory: JasperHttpRequestFactory) {
        httpRequestFactory.value = factory
    }

    /**
     * Passing null clears the listener, and getPlayerInstanceListener then returns null.
     */
    internal fun setPlayerInstanceListener(listener: JasperPlayerInstanceListener?) {
        playerInstanceListener.value = listener
    }
}
