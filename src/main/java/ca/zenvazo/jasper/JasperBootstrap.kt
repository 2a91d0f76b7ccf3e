/*
 * Builds and holds the player's use cases, repositories, data adapters and factories as a single
 * Kotlin object, fed by values read from JasperConfiguration. Most members are created on first
 * read by a private create function, and those functions read other lazy members, so one read can
 * build a whole chain. For example, reading castRemoteUseCase builds the content playback context
 * use case, its data adapter, the cast repository provider, the cast configuration use case, the
 * brand configuration repository and the brand configuration fetcher. Some configuration values
 * are copied once when the object initializes, while getters near the end read JasperConfiguration
 * again on every access. The listeners and the HTTP request factory sit in atomic references so
 * they can be swapped while the player runs.
 */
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
 * Kotlin initializes the object on first access to any member and runs the field initializers in
 * declaration order, so every value copied from JasperConfiguration below is fixed at that moment.
 */
@JasperInternalAPI
@Instrumented
object JasperBootstrap {
    /**
     * Kept as a plain nullable field that starts null, unlike the listener fields below, which are
     * held in atomic references.
     */
    @JasperInternalAPI
    var externalNotificationService: JasperExternalNotificationService? = null

    /**
     * Copied once at initialization, so a later reassignment of
     * JasperConfiguration.platformConfiguration is not seen here or by components built from it.
     */
    private val platformConfiguration: JasperPlatformConfiguration =
        JasperConfiguration.platformConfiguration
    private val deviceScreenSize = JasperConfiguration.deviceScreenSize
    /**
     * Starts with a wrapper around HttpConfiguration.httpRequestFactory as it stands when the
     * object initializes; the httpRequestFactory property below reads and replaces this reference
     * atomically.
     */
    private val httpRequestFactoryRef: AtomicRef<JasperHttpRequestFactory> = atomic(
        JasperHttpRequestFactoryImpl(
            httpRequestFactory = HttpConfiguration.httpRequestFactory
        )
    )
    /**
     * Starts empty, so playerInstanceListener reads null until a caller sets one.
     */
    private val playerInstanceListenerRef: AtomicRef<JasperPlayerInstanceListener?> = atomic(null)
    private val castViewModelListenerRef: AtomicRef<JasperCastViewModelListener?> = atomic(null)
    /**
     * Copied once and handed to the brand configuration fetcher as its fallback when no remote
     * configuration is available.
     */
    private val defaultOfflineRemoteConfiguration =
        JasperConfiguration.defaultOfflineRemoteConfiguration
    /**
     * distinctUntilChanged drops repeats, so a source emitting A, A, B reaches subscribers as A,
     * B; this one publisher is the dataPrivacy given to the cast remote use case.
     */
    val dataPrivacy: Publisher<JasperDataPrivacyConfiguration> = JasperConfiguration.dataPrivacy.distinctUntilChanged()
    /**
     * The same filtered publisher is shared by i18n and by the content playback context, schedule,
     * series and cast remote use cases. A source emitting EN, EN, FR reaches each of them as EN,
     * FR.
     */
    val uiLanguage: Publisher<JasperUILanguage> = JasperConfiguration.uiLanguage.distinctUntilChanged()

    // Dependencies are held in Lazy holders and created on first access.
    val i18n: JasperDynamicI18N by lazy { createDynamicI18n() }
    /**
     * The shared subjects themselves, so a value pushed by any caller reaches every subscriber.
     */
    val debugOverlayVisible: BehaviorSubject<Boolean> = JasperConfiguration.debugOverlayVisible
    /**
     * Same shared subject as in JasperConfiguration, so a value pushed here reaches its
     * subscribers there too.
     */
    val performanceOverlayVisible: BehaviorSubject<Boolean> = JasperConfiguration.performanceOverlayVisible
    val debugModeEnabled: BehaviorSubject<Boolean> = JasperConfiguration.debugModeEnabled
    /**
     * Copied once; createBrandConfigurationRepository maps it to its backend configuration, and
     * createCastConfigurationUseCase passes it through unchanged.
     */
    private val castPlayerConfiguration = JasperConfiguration.castPlayerConfiguration

    /**
     * Built from JasperConfiguration.userSettings at first read, and later handed to the cast
     * remote use case.
     */
    val userSettingsUseCase: JasperUserSettingsUseCase
            by lazy {
                createUserSettingsUseCase()
            }

    /**
     * One handler instance goes to the license server payload factory, the platform error,
     * authentication and cast remote use cases, and the cast repository provider, so any state it
     * keeps is visible to all of them.
     */
    internal val authTokenHandler: AuthTokenHandler
            by lazy {
                createAuthTokenHandler()
            }

    /**
     * First read also creates authTokenHandler if nothing has created it yet.
     */
    val licenseServerPayloadFactory: JasperLicenseServerPayloadFactory
            by lazy {
                createLicenseServerPayloadFactory()
            }

    /**
     * Creating the fetcher reads platformInformation, which throws IllegalStateException when
     * JasperConfiguration has none. Kotlin's lazy does not store a failed result, so the next read
     * tries to create it again.
     */
    val brandConfigurationFetcher: JasperBrandConfigurationFetcher
            by lazy {
                createBrandConfigurationFetcher()
            }

    /**
     * Held as a Lazy object instead of a delegated property; getBrandConfigurationRepository reads
     * its value, and the cast configuration use case is its only consumer here.
     */
    private val brandConfigurationRepository = lazy {
        createBrandConfigurationRepository()
    }

    /**
     * Reached only through getToastRepository, which is used only when toastUseCase is built.
     */
    private val toastRepository: Lazy<ToastRepository> = lazy { createToastRepository() }

    /**
     * Creating this also creates welredorUseCase and reads platformInformation, so a missing
     * platform information makes the first read throw.
     */
    internal val castRequestUseCase: CastRequestUseCase
            by lazy {
                createCastRequestUseCase()
            }
    /**
     * Its isAuthenticated value is handed to both the content and the series data adapters, which
     * therefore observe the same authentication source.
     */
    val authenticationUseCase: JasperAuthenticationUseCase
            by lazy {
                createAuthenticationUseCase()
            }

    val platformErrorUseCase: JasperPlatformErrorUseCase
            by lazy {
                createPlatformErrorUseCase()
            }

    /**
     * The factory receives the whole bootstrap object, so it can reach any public or internal
     * member declared here.
     */
    val viewModelControllerFactory: JasperViewModelControllerFactory
            by lazy {
                createViewModelControllerFactory()
            }

    internal val toastUseCase: ToastUseCase
            by lazy {
                createToastUseCase()
            }

    val accessibilityUseCase: JasperAccessibilityUseCase
            by lazy {
                createAccessibilityUseCase()
            }

    /**
     * Built with a fixed snapshot version string that this object sets itself and does not take
     * from configuration.
     */
    val instanceSnapshotManagementUseCase: JasperInstanceSnapshotManagementUseCase
            by lazy {
                createInstanceSnapshotManagementUseCase()
            }

    /**
     * Shared by the content, schedule and series data adapters, the cast repository provider and
     * the cast remote use case. First read also builds the brand configuration repository and
     * fetcher.
     */
    internal val castConfigurationUseCase: JasperCastConfigurationUseCase
            by lazy {
                createCastConfigurationUseCase()
            }

    /**
     * Private Lazy read through getPlaybackContextDataAdapter; creating it pulls in the cast
     * repository provider, castConfigurationUseCase and authenticationUseCase.
     */
    private val playbackContextDataAdapter: Lazy<PlaybackContextDataAdapter>
            = lazy {
                createCastContentDataAdapter()
            }

    /**
     * Read only by createCastRemoteUseCase through getContentPlaybackContextUseCase.
     */
    private val contentPlaybackContextUseCase: Lazy<JasperContentPlaybackContextUseCase>
            = lazy {
                createContentPlaybackContextUseCase()
            }

    /**
     * Building this creates the deepest chain in the object. It covers content and schedule use
     * cases with their adapters, the cast request and configuration use cases, the auth handler
     * and user settings.
     */
    val castRemoteUseCase: JasperCastRemoteUseCase
            by lazy {
                createCastRemoteUseCase()
            }

    /**
     * One provider instance is shared by the content, schedule and series data adapters. It
     * captures httpRequestFactory when it is created.
     */
    private val castRepositoryProvider: Lazy<CastRepositoryProvider>
            = lazy {
                createDefaultCastRepositoryProvider()
            }

    /**
     * Private Lazy read through getSeriesDataAdapter, which is used only by createSeriesUseCase.
     */
    private val seriesDataAdapter: Lazy<SeriesDataAdapter>
            = lazy {
                createCastSeriesDataAdapter()
            }

    /**
     * Reading it creates the series adapter, and through it the cast repository provider,
     * castConfigurationUseCase and authenticationUseCase.
     */
    internal val castSeriesUseCase: SeriesUseCase
            by lazy {
                createSeriesUseCase()
            }

    /**
     * Private Lazy read through getScheduleDataAdapter; shares the cast repository provider with
     * the other adapters.
     */
    private val scheduleDataAdapter: Lazy<ScheduleDataAdapter>
            = lazy {
                createCastScheduleDataAdapter()
            }

    /**
     * Only createCastRemoteUseCase reads it, through getScheduleUseCase.
     */
    private val scheduleUseCase: Lazy<ScheduleUseCase>
            = lazy {
                createScheduleUseCase()
            }
    /**
     * Uses the deviceScreenSize value copied at initialization, not a fresh read from
     * JasperConfiguration.
     */
    val deviceScreenSizeUseCase: DeviceScreenSizeUseCase
            by lazy {
                createDeviceScreenSizeUseCase()
            }

    /**
     * Reached only through getAdsRepository when gamAdsUseCase is created.
     */
    private val adsRepository: Lazy<AdsRepository>
            = lazy {
                createAdsRepository()
            }

    /**
     * Creating it reads platformInformation and JasperConfiguration.urlProvider at that moment and
     * also builds welredorUseCase and platformConfigurationUseCase.
     */
    internal val gamAdsUseCase: GAMAdsUseCase
            by lazy {
                createGamAdsUseCase()
            }

    /**
     * Reads JasperConfiguration.welredorService once, when first created.
     */
    internal val welredorUseCase: WelredorUseCase
            by lazy {
                createWelredorUseCase()
            }

    /**
     * connectivityPublisher and the connectivity service are both read from JasperConfiguration at
     * creation time.
     */
    internal val connectivityUseCase: ConnectivityUseCase
            by lazy {
                createConnectivityUseCase()
            }

    /**
     * Takes the custom interruptions service from JasperConfiguration on first read.
     */
    internal val customInterruptionsUseCase: JasperCustomInterruptionsUseCase
            by lazy {
                createCustomInterruptionsUseCase()
            }

    /**
     * Wraps the platformConfiguration captured at initialization.
     */
    internal val platformConfigurationUseCase: PlatformConfigurationUseCase
            by lazy {
                createPlatformConfigurationUseCase()
            }

    val clipboardUseCase: JasperClipboardUseCase
            by lazy {
                createClipboardUseCase()
            }

    /**
     * Creating it reads platformInformation and so throws if JasperConfiguration has none.
     */
    internal val configurationExplorerUseCase: ConfigurationExplorerUseCase
            by lazy {
                createConfigurationExplorerUseCase()
            }

    /**
     * Takes the detection service from JasperConfiguration at first read.
     */
    internal val rootedDeviceDetectionUseCase: RootedDeviceDetectionUseCase
            by lazy {
                createRootedDeviceDetectionUseCase()
            }

    /**
     * Unlike the read-through getters below, the tracker from the first read is kept even if
     * JasperConfiguration later holds another.
     */
    val memoryTracker: JasperMemoryTracker
            by lazy {
                fetchMemoryTracker()
            }

    private fun getSeriesDataAdapter(): SeriesDataAdapter = seriesDataAdapter.value

    /**
     * Reads JasperConfiguration on each call, but its only caller is a lazy initializer, so in
     * practice it is read once.
     */
    private fun getCastService(): JasperCastService = JasperConfiguration.castService

    private fun getConnectivityService(): JasperConnectivityService = JasperConfiguration.connectivityService

    private fun getCustomInterruptionsService(): JasperCustomInterruptionsService =
            JasperConfiguration.customInterruptionsService

    private fun getWelredorService(): JasperWelredorService = JasperConfiguration.welredorService

    /**
     * Holds two entries, EN and FR, each mapped to the translations JasperConfiguration holds when
     * i18n is first created; they become the i18n overrides.
     */
    private fun createTranslations() = mapOf(
            JasperUILanguage.EN to JasperConfiguration.englishTranslations,
            JasperUILanguage.FR to JasperConfiguration.frenchTranslations
    )

    private fun getToastRepository() = toastRepository.value

    /**
     * Each create function that needs a CancellableManager makes its own new one, so i18n, the
     * brand configuration repository and the cast configuration use case do not share one.
     */
    private fun createDynamicI18n(): JasperDynamicI18NImpl = JasperDynamicI18NImpl(
            language = uiLanguage,
            translationFileLoader = I18NHelper,
            overrides = createTranslations(),
            cancellableManager = CancellableManager()
    )

    private fun createInstanceSnapshotManagementUseCase(): InstanceSnapshotManagementUseCaseImpl = InstanceSnapshotManagementUseCaseImpl(
        instanceSnapshotVersion = "v20251209"
    )

    /**
     * Reads authTokenHandler, creating the shared handler if this is its first use.
     */
    private fun createLicenseServerPayloadFactory(): LicenseServerPayloadFactoryImpl = LicenseServerPayloadFactoryImpl(authTokenHandler = authTokenHandler)

    private fun fetchMemoryTracker(): JasperMemoryTracker = JasperConfiguration.memoryTracker

    private fun createWelredorUseCase(): WelredorUseCaseImpl = WelredorUseCaseImpl(jasperWelredorService = getWelredorService())

    private fun createPlatformConfigurationUseCase(): PlatformConfigurationUseCaseImpl = PlatformConfigurationUseCaseImpl(
        platformConfiguration = platformConfiguration
    )

    /**
     * Shares authTokenHandler with authentication and the other token users.
     */
    private fun createPlatformErrorUseCase(): JasperPlatformErrorUseCase = PlatformErrorUseCaseImpl(authTokenHandler = authTokenHandler)

    private fun createRootedDeviceDetectionUseCase(): RootedDeviceDetectionUseCase = RootedDeviceDetectionUseCaseImpl(
        rootDeviceDetectionService = JasperConfiguration.rootedDeviceDetectionService
    )

    private fun createAccessibilityUseCase(): JasperAccessibilityUseCase = AccessibilityUseCaseImpl(accessibilityService = getAccessibilityService())

    private fun createToastRepository(): ToastRepository = ToastRepositoryImpl()

    private fun createAdsRepository(): AdsRepository = AdsRepositoryImpl()

    /**
     * Reads the toast repository value, creating it on first use.
     */
    private fun createToastUseCase(): ToastUseCase = ToastUseCaseImpl(toastRepository = getToastRepository())

    private fun createAuthTokenHandler(): AuthTokenHandler = AuthTokenHandlerImpl()

    private fun createUserSettingsUseCase(): JasperUserSettingsUseCase = UserSettingsUseCaseImpl(userSettings = JasperConfiguration.userSettings)

    private fun createAuthenticationUseCase(): JasperAuthenticationUseCase = AuthenticationUseCaseImpl(authTokenHandler = authTokenHandler)

    private fun createViewModelControllerFactory(): JasperViewModelControllerFactory = ViewModelControllerFactoryImpl(
        bootstrap = this
    )

    /**
     * Reads platformInformation and connectivityPublisher at creation, so the fetcher keeps
     * whatever JasperConfiguration held at that moment.
     */
    private fun createBrandConfigurationFetcher(): JasperBrandConfigurationFetcher = BrandConfigurationFetcherImpl(
        platform = platformInformation.platform,
            connectivityPublisher = connectivityPublisher,
            defaultOfflineBrandConfiguration = defaultOfflineRemoteConfiguration
    )

    /**
     * map derives a publisher that emits only the backendConfiguration part of each cast player
     * configuration; reading brandConfigurationFetcher here builds the fetcher first.
     */
    private fun createBrandConfigurationRepository(): BrandConfigurationRepository = BrandConfigurationRepositoryImpl(
        brandConfigurationFetcher = brandConfigurationFetcher,
            backendConfigurationPublisher =
                castPlayerConfiguration.map { it.backendConfiguration },
            cancellableManager = CancellableManager()
    )

    /**
     * getBrandConfigurationRepository creates the repository, and through it the fetcher, if they
     * do not exist yet.
     */
    private fun createCastConfigurationUseCase(): JasperCastConfigurationUseCase = CastConfigurationUseCaseImpl(
        brandConfigurationRepository = getBrandConfigurationRepository(),
        castPlayerConfiguration = castPlayerConfiguration,
            cancellableManager = CancellableManager()
    )

    /**
     * Reads castConfigurationUseCase and authenticationUseCase, building them on first use;
     * isAuthenticated is taken once at creation.
     */
    private fun createCastContentDataAdapter(): CastContentDataAdapterImpl = CastContentDataAdapterImpl(
            castRepositoryProvider = getCastRepositoryProvider(),
            castConfigurationUseCase = castConfigurationUseCase,
            isAuthenticated = authenticationUseCase.isAuthenticated
    )

    /**
     * Reads the playback context data adapter value, creating it on first use, and shares the
     * uiLanguage publisher.
     */
    private fun createContentPlaybackContextUseCase(): JasperContentPlaybackContextUseCase = ContentPlaybackContextUseCaseImpl(playbackContextDataAdapter = getPlaybackContextDataAdapter(), uiLanguage = uiLanguage)

    /**
     * Every argument is resolved at creation, so the first read builds all of those dependencies
     * in this order and fails if any of them throws.
     */
    private fun createCastRemoteUseCase(): JasperCastRemoteUseCase = CastRemoteUseCaseImpl(
            castService = getCastService(),
            contentUseCase = getContentPlaybackContextUseCase(),
            scheduleUseCase = getScheduleUseCase(),
            castRequestUseCase = castRequestUseCase,
            configurationUseCase = castConfigurationUseCase,
            authTokenHandler = authTokenHandler,
            userSettingsUseCase = userSettingsUseCase,
            dataPrivacy = dataPrivacy,
            uiLanguage = uiLanguage
    )

    /**
     * httpRequestFactory and platformInformation are read once here, so the provider keeps the
     * factory that was current at this moment.
     */
    private fun createDefaultCastRepositoryProvider(): CastRepositoryProvider = DefaultCastRepositoryProvider(
            httpRequestFactory = httpRequestFactory,
            platformInformation = platformInformation,
            castConfigurationUseCase = castConfigurationUseCase,
            authTokenHandler = authTokenHandler
    )

    /**
     * Identity fields are passed as lambdas, so each request reads the current device, client,
     * account and profile ids and the subscriptions from JasperConfiguration. Data privacy falls
     * back to JasperDataPrivacyConfiguration.none when no current value is set. By contrast, the
     * player version and platform information are fixed at creation.
     */
    private fun createCastRequestUseCase(): CastRequestUseCase = CastRequestUseCaseImpl(
            playerVersion = platformConfiguration.versionName,
            platformInformation = platformInformation,
            getCurrentDeviceId = { this.deviceId },
            getCurrentClientId = { this.clientId },
            getCurrentAccountId = { this.accountId },
            getCurrentProfileId = { this.profileId },
            getCurrentSubscriptions = { this.subscriptions },
            getCurrentDataPrivacy = { JasperConfiguration.currentDataPrivacy ?: JasperDataPrivacyConfiguration.none },
            welredorUseCase = welredorUseCase
    )

    /**
     * Uses the shared cast repository provider and cast configuration use case.
     */
    private fun createCastScheduleDataAdapter(): ScheduleDataAdapter = CastScheduleDataAdapterImpl(
            castRepositoryProvider = getCastRepositoryProvider(),
            castConfigurationUseCase = castConfigurationUseCase
    )

    /**
     * Reads the schedule data adapter, creating it and its provider on first use.
     */
    private fun createScheduleUseCase(): ScheduleUseCase = ScheduleUseCaseImpl(
        scheduleDataAdapter = getScheduleDataAdapter(),
        uiLanguage = uiLanguage
    )

    /**
     * Takes isAuthenticated from the shared authentication use case, like the content adapter.
     */
    private fun createCastSeriesDataAdapter(): SeriesDataAdapter = CastSeriesDataAdapterImpl(
            castRepositoryProvider = getCastRepositoryProvider(),
            isAuthenticated = authenticationUseCase.isAuthenticated,
            castConfigurationUseCase = castConfigurationUseCase
    )

    /**
     * The shared uiLanguage publisher goes in under the parameter name uiLanguages.
     */
    private fun createSeriesUseCase(): SeriesUseCase = SeriesUseCaseImpl(seriesDataAdapter = getSeriesDataAdapter(), uiLanguages = uiLanguage)

    private fun createClipboardUseCase(): JasperClipboardUseCase = ClipboardUseCaseImpl(clipboardService = JasperConfiguration.clipboardService)

    /**
     * Reads JasperConfiguration.browserService, platformInformation and the captured
     * platformConfiguration version name at creation.
     */
    private fun createConfigurationExplorerUseCase(): ConfigurationExplorerUseCase = ConfigurationExplorerUseCaseImpl(
            browserService = JasperConfiguration.browserService,
            platform = platformInformation.platform,
            playerVersion = platformConfiguration.versionName
    )

    /**
     * The same JasperConfiguration connectivity publisher also goes to the brand configuration
     * fetcher.
     */
    private fun createConnectivityUseCase(): ConnectivityUseCase = ConnectivityUseCaseImpl(
            connectivityPublisher = connectivityPublisher,
            jasperConnectivityService = getConnectivityService()
    )

    private fun createCustomInterruptionsUseCase(): JasperCustomInterruptionsUseCase = CustomInterruptionsUseCaseImpl(
        jasperCustomInterruptionsService = getCustomInterruptionsService()
    )

    /**
     * deviceScreenSize is the value copied when the object initialized.
     */
    private fun createDeviceScreenSizeUseCase(): DeviceScreenSizeUseCase = DeviceScreenSizeUseCaseImpl(deviceScreenSize)

    /**
     * Shares the one Welredor use case instance with the cast request use case.
     */
    private fun createGamAdsUseCase(): GAMAdsUseCase = GAMAdsUseCaseImpl(
            platformInformation = platformInformation,
            welredorUseCase = welredorUseCase,
            urlProvider = JasperConfiguration.urlProvider,
            repository = getAdsRepository(),
            platformConfigurationUseCase = platformConfigurationUseCase
    )

    private fun getAccessibilityService(): JasperAccessibilityService = JasperConfiguration.accessibilityService

    private fun getAdsRepository(): AdsRepository = adsRepository.value

    /**
     * Reading value builds the repository and its fetcher on first call.
     */
    private fun getBrandConfigurationRepository(): BrandConfigurationRepository = brandConfigurationRepository.value

    private fun getPlaybackContextDataAdapter(): PlaybackContextDataAdapter = playbackContextDataAdapter.value

    private fun getContentPlaybackContextUseCase(): JasperContentPlaybackContextUseCase = contentPlaybackContextUseCase.value

    private fun getCastRepositoryProvider(): CastRepositoryProvider = castRepositoryProvider.value

    private fun getScheduleDataAdapter(): ScheduleDataAdapter = scheduleDataAdapter.value

    private fun getScheduleUseCase(): ScheduleUseCase = scheduleUseCase.value

    /**
     * Read from JasperConfiguration on each access and may be null; the cast request use case
     * reads it through a lambda per request.
     */
    val accountId: String?
        get() = JasperConfiguration.accountId

    val brandImageFlowResourceProvider: JasperImageFlowProvider
        get() = JasperConfiguration.brandImageFlowResourceProvider

    /**
     * Null until a listener is set, and again after it is set to null.
     */
    internal var castViewModelListener: JasperCastViewModelListener?
        get() = castViewModelListenerRef.value
        set(value) {
            // An atomic write, so a reader on another thread sees either the old or the new
            // listener.
            castViewModelListenerRef.value = value
        }

    val clientId: String?
        get() = JasperConfiguration.clientId

    /**
     * Read through on every access; components built from it keep the publisher they got when
     * created.
     */
    val connectivityPublisher: Publisher<ConnectivityState>
        get() = JasperConfiguration.connectivityPublisher

    internal val deviceCapabilityService: JasperDeviceCapabilityService
        get() = JasperConfiguration.deviceCapabilityService

    /**
     * Like the other id getters, this reads JasperConfiguration on every access and can be null.
     */
    val deviceId: String?
        get() = JasperConfiguration.deviceId

    /**
     * Only components created after a new factory is set pick it up.
     */
    internal var httpRequestFactory: JasperHttpRequestFactory
        get() = httpRequestFactoryRef.value
        set(value) {
            // An atomic write; components that already captured the previous factory keep using
            // it.
            httpRequestFactoryRef.value = value
        }

    /**
     * error throws IllegalStateException when JasperConfiguration has no manifest type, instead of
     * returning null.
     */
    val manifestType: JasperManifestType
        get() = JasperConfiguration.manifestType ?: error("Missing bootstrap ManifestType")

    /**
     * Throws IllegalStateException when JasperConfiguration has none. Every create function that
     * reads this fails the same way, so JasperConfiguration must supply the value before those
     * members are first read.
     */
    val platformInformation: JasperPlatformInformation
        get() = JasperConfiguration.platformInformation ?: error("Missing bootstrap JasperPlatformInformation")

    internal var playerInstanceListener: JasperPlayerInstanceListener?
        get() = playerInstanceListenerRef.value
        set(value) {
            // Atomic write; readers see null until a listener is set.
            playerInstanceListenerRef.value = value
        }

    val profileId: String?
        get() = JasperConfiguration.profileId

    /**
     * Read through on each access, so the cast request use case sees updates without being
     * rebuilt.
     */
    val subscriptions: String?
        get() = JasperConfiguration.subscriptions
}
