package ca.talveno.mobile.android.common

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import ca.talveno.mobile.android.analytics.AndroidAnalyticsProviders
import ca.talveno.mobile.android.analytics.AndroidUmAnalyticsTrackerImpl
import ca.talveno.mobile.android.article.SportsBodyWidgetViewFactory
import ca.talveno.mobile.android.bootstrap.AndroidBootstrap
import ca.talveno.mobile.android.di.components.ApplicationComponent
import ca.talveno.mobile.android.di.components.DaggerApplicationComponent
import ca.talveno.mobile.android.di.modules.TsnModule
import ca.talveno.mobile.android.location.AndroidLocationService
import ca.talveno.mobile.android.main.activity.ArticleDeepLinkHandler
import ca.talveno.mobile.android.notifications.braze.BrazeCustomDeeplinkHandler
import coil3.ImageLoader
import com.braze.ui.BrazeDeeplinkHandler
import com.evtara.media.ads.BMAdConfigurator
import com.evtara.media.ads.configuration.BMAdAmazonAPSConfiguration
import com.evtara.media.ads.configuration.BMAdPrebidConfiguration
import com.evtara.media.ads.configuration.BMAdSize
import com.evtara.media.articles.common.AcAndroidBootstrap
import com.evtara.media.sdk.bootstrap.Bootstrapper
import com.evtara.media.sdk.bootstrap.KoinBootstrap
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.factories.ServiceLocator
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.extensions.toUmRemoteConfiguration
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.startWith
import org.reactivestreams.Publisher
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.bootstrap.UmBootstrapper
import com.evtara.media.um.common.UmAndroidBootStrap
import com.evtara.media.um.servicelocator.UmServiceLocator
import com.evtara.media.widgets.bootstrap.NwBootstrap
import com.evtara.media.widgets.brand.NWBrand
import com.evtara.media.widgets.di.getNativeWidgetModule
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The application: builds the Dagger component and the SDK's service locator when it starts, and
 * holds the configuration the startup screen loaded with the sections and pages it names.
 */
@Instrumented
class App : DaggerApplication(), UmApp {

    @Inject
    lateinit var mDispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var androidAnalyticsProviders: AndroidAnalyticsProviders

    lateinit var serviceLocator: ServiceLocator
        private set

    override lateinit var umServiceLocator: UmServiceLocator
        private set

    /**
     * The Dagger component, for code that is not injected; null until it is built.
     */
    var applicationComponent: ApplicationComponent? = null
        private set

    /**
     * Null until the startup screen hands over the configuration it loaded.
     */
    val configuration: Configuration?
        get() = currentConfiguration

    private var currentConfiguration: Configuration? = null

    /**
     * Menu sections by [MenuSection.key], and the pages of each section (or of each sport template
     * by its identifier) by [Page.getKey].
     */
    private val sections = mutableMapOf<String, MenuSection>()
    private val pages = mutableMapOf<String, MutableMap<String, Page>>()

    /**
     * The player that shows a video now: each player emits itself when it starts and null when it
     * stops, so the others close or reload.
     */
    val videoPlayerOwner = MutableSharedFlow<Any?>(extraBufferCapacity = 2)

    /**
     * The video the fullscreen player shows, so an inline player of the same video steps aside.
     */
    val fullscreenPlayerVideoId = MutableStateFlow<FullscreenPlayerVideoId>(FullscreenPlayerVideoId.NotSet)

    /**
     * True once the app's splash has ended, so the main screen (without a sponsored splash) shows
     * its navigation.
     */
    val splashScreenCompleted = MutableLiveData<Boolean>()

    /**
     * The context of an article being shared, until the chooser reports the app picked.
     */
    var pendingAnalyticsContext: AnalyticsContext? = null

    val imageLoader: ImageLoader by lazy { ImageLoader.Builder(this).build() }

    override fun onCreate() {
        instance = this
        UmApp.instance = this
        // Injects the fields above (the analytics providers first of all).
        super.onCreate()
        MultiplatformSettingsWorkaround.apply(this)
        // Links in Braze's messages open through the app's handler (Branch links into MainActivity).
        BrazeDeeplinkHandler.setBrazeDeeplinkHandler(BrazeCustomDeeplinkHandler())
        KoinBootstrap.startKoin()
        val bootstrap = AndroidBootstrap(this, androidAnalyticsProviders)
        // User management's definitions first: the SDK's locator takes its use cases.
        UmBootstrapper.initialize(
            UmAndroidBootStrap(
                context = this,
                brand = bootstrap.brand.toUmBrand(),
                environment = bootstrap.environmentRepository.currentEnvironment,
                analyticsTracker = AndroidUmAnalyticsTrackerImpl(this),
                inAppPurchaseRepository = bootstrap.inAppPurchaseRepository,
                dynamicI18N = bootstrap.multiLanguageI18N,
                // The SDK's configuration in user management's sections (the legal footer, links, sign up texts).
                remoteConfiguration = Publisher { serviceLocator.configurationRepository.configuration.map<Configuration, UmRemoteConfiguration> { it.toUmRemoteConfiguration() }.startWith(UmRemoteConfiguration.NotSet).subscribe(it) },
            )
        )
        // The home-screen widgets' definitions before the SDK's, whose own I18N, cache and ArcXP
        // definitions then replace the widgets' copies.
        getNativeWidgetModule(
            NwBootstrap(
                brand = NWBrand.entries.first { it.code == bootstrap.brand.code },
                i18N = bootstrap.multiLanguageI18N.currentI18N,
                observableSettings = bootstrap.settings,
                environmentId = bootstrap.environmentId.value,
            )
        )
        serviceLocator = Bootstrapper.createServiceLocator(bootstrap)
        umServiceLocator = UmBootstrapper.createUmServiceLocator()
        // The SDK's startup services, once its definitions are loaded (iOS's host runs them through SportsIOSKoin).
        com.evtara.media.sdk.service.DefaultStartupService().execute()
        // The home-screen widgets' configuration (their leagues and teams, the favourites flagged), stored for them
        // as the configuration loads and as the favourites change.
        serviceLocator.configurationUseCase.configuration.safeCombine(serviceLocator.favouritesUseCase.favourites)
            .subscribe(CancellableManager()) { (configuration, favourites) ->
                serviceLocator.widgetConfigurationUseCase.generateWidgetConfiguration(configuration, favourites, storeConfiguration = true)
            }
        // The article screens' definitions, over the SDK's services and the app's article screens.
        val brand = serviceLocator.brand
        Bootstrapper.injectArticleModule(
            AcAndroidBootstrap(
                brandCode = brand.code,
                languageCode = brand.locale.language,
                longDateFormat = LocalizedDateTimeFormat.LongDateMonthDayYear.stringFormat(brand.locale),
                blockedSharingProviders = emptyList(),
                analyticsReceiver = serviceLocator.analyticsUseCase,
                bodyWidgetViewModelFactory = serviceLocator.articleBodyWidgetViewModelFactory,
                locationService = serviceLocator.sportsLocationService as AndroidLocationService,
                storageRepository = serviceLocator.articleStorageRepository,
                deepLinkHandler = ArticleDeepLinkHandler,
                externalNavigationDelegate = SportsArticleExternalNavigationDelegate(),
                bodyWidgetViewFactory = SportsBodyWidgetViewFactory(),
                brand = brand.toAcBrand(),
                // An article's video takes over playback, as each player does when it starts.
                onArticleVideoStarted = { videoPlayerOwner.tryEmit(ARTICLE_VIDEO_PLAYER) },
            )
        )
        ca.talveno.mobile.android.grandpool.grandPool.configureGrandPool(this, serviceLocator)
        // The binders' drawables (ImageViewModelBinder, button images): the app's and user management's images by their enum,
        // before Jasper's provider (set up by VideoPlayerHelper.init) keeps it as the one it asks first.
        val appImageProvider = CompoundImageResourceProvider(
            com.evtara.media.sdk.resource.ZenvaZoImageResources::class to AndroidImageResourceProvider(),
            com.evtara.media.um.resource.UmZenvaZoImageResources::class to com.evtara.media.um.common.UmAndroidImageResourceProvider(),
        )
        com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceManager.provider = appImageProvider
        // The rich texts' text appearances (the binders' TextAppearanceResourceTransform ranges).
        com.dralanor.trikot.viewmodels.resources.TextAppearanceSpanResourceManager.provider = AndroidTextAppearanceSpanResourceProvider()
        // The declarative views' drawables (VMDImage): the articles' by their AcImageResource, the SDK's and user management's
        // as the binders' above, the pool game's its own (the fullest provider casts each other resource to a TrikotImageResource).
        com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative.initialize(
            ca.talveno.mobile.android.grandpool.GPImageResourceProvider(VMDImageResourceProvider(appImageProvider))
        )
        ca.talveno.mobile.android.common.utility.VideoPlayerHelper.init(serviceLocator, this, AndroidImageResourceProvider())
        // The app's Vidi player, made at the start so that its brand config has loaded when its screen (VidiPlayerActivity) plays.
        ca.talveno.mobile.android.common.util.VidiHelper.getInstance().vidi
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerApplicationComponent.builder()
            .application(this)
            .tsnModule(TsnModule())
            .build()
            .also { applicationComponent = it }

    /**
     * Keeps the configuration and indexes the sections of its navigation menu and their pages.
     */
    fun setConfiguration(configuration: Configuration) {
        currentConfiguration = configuration
        // The analytics providers start with the configuration's values (each enabled one: mParticle, welredor, ...).
        serviceLocator.analyticsProviders.forEach { it.initialize(configuration) }
        // The ads' slot sizes and header-bidding services (Amazon's, Magnite's Prebid), then started.
        configuration.advertisement?.let { ads ->
            BMAdConfigurator.adSizes = ads.adSizes.mapValues { (_, size) -> BMAdSize(size.width, size.height) }
            BMAdConfigurator.amazonConfiguration = ads.amazonWrapper?.let { BMAdAmazonAPSConfiguration(it.appId).apply { enabled = it.enabled; addSlots(it.slots) } }
            BMAdConfigurator.prebidConfiguration = ads.magnite?.let { BMAdPrebidConfiguration(it.accountId, it.prebidServerURL).apply { enabled = it.enabled; addSlots(it.slots) } }
            BMAdConfigurator.initialize(this)
        }
        sections.clear()
        pages.clear()
        configuration.navigation.menu.allSections.forEach { section ->
            sections[section.key] = section
            addTemplatePages(section.key, section.pages)
        }
    }

    fun getSectionEntity(sectionKey: String): MenuSection? = sections[sectionKey]

    fun getPageEntity(sectionKey: String, pageKey: String): Page? = pages[sectionKey]?.get(pageKey)

    /**
     * The first section of the menu, bottom sections first, whose type is [type] (any case).
     */
    fun findFirstSectionOfType(type: String): MenuSection? =
        configuration?.navigation?.menu?.allSections?.firstOrNull { it.isOfType(type) }

    /**
     * Registers [pages] under [identifier] (a section key or a sport's identifier), so the page
     * fragments built for it find their page again.
     */
    fun addTemplatePages(identifier: String, pages: List<Page>) {
        val byKey = this.pages.getOrPut(identifier) { mutableMapOf() }
        pages.forEach { byKey[it.getKey()] = it }
    }

    companion object {
        /** The owner of video playback while an article's video plays (its player is the articles module's). */
        private const val ARTICLE_VIDEO_PLAYER = "article_video"

        @JvmStatic
        lateinit var instance: App
            private set
    }
}
