/*
 * Resolves each dependency the ServiceLocator interface exposes from Koin once, while the
 * constructor runs, and keeps it in a read-only property, so callers read plain fields instead of
 * querying Koin. Almost every property uses the same two-step lookup: the object's own scope if it
 * is a KoinScopeComponent, otherwise the root scope of the global Koin instance. Property
 * initializers run top to bottom, so a property that reads another one (the provider list, the two
 * ad flags) must stay below it. Koin must already be started with every needed definition, because
 * a failed lookup throws and aborts construction; the file-level opt-in permits the scopeRegistry
 * access.
 */
@file:OptIn(KoinInternalApi::class)

package com.evtara.media.sdk.factories

import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.helper.formatter.PlatformDateFormatterFactory
import com.evtara.media.sdk.helper.formatter.TimeFormatter
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.repository.ArticleStorageRepository
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.repository.NestedCollectionRepository
import com.evtara.media.sdk.service.AnalyticsService
import com.evtara.media.sdk.service.SportsLocationService
import com.evtara.media.sdk.usecase.AppUsageUseCase
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.GetCommentsCountUseCase
import com.evtara.media.sdk.usecase.ManageFavouritesOnboardingUseCase
import com.evtara.media.sdk.usecase.OnboardingDialogUseCase
import com.evtara.media.sdk.usecase.OptimizelyUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.TapadUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.WidgetConfigurationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.analytics.provider.AnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.FirebaseCrashlyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.MParticleAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.NewRelicAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.WelredorAnalyticsProvider
import com.evtara.media.sdk.usecase.appusage.AppUsagePlaybackUseCase
import com.evtara.media.sdk.usecase.dialog.DialogCoordinatorUseCase
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyUseCase
import com.evtara.media.sdk.usecase.personalization.PersonalizationTokenUseCase
import com.evtara.media.sdk.usecase.promotion.PromotionPackagesUseCase
import com.evtara.media.sdk.usecase.startup.StartupStepsUseCase
import com.evtara.media.sdk.usecase.widgets.DefaultTabUseCase
import com.evtara.media.sdk.viewmodel.common.TabNavigationViewModelFactory
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import com.russhwolf.settings.ObservableSettings
import kotlinx.serialization.json.Json
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.named
import org.reactivestreams.Publisher

/**
 * Every property is a val fixed by the end of construction, so one instance hands out the same
 * objects for its whole lifetime.
 */
@Instrumented
class ServiceLocatorImpl :
    ServiceLocator,
    KoinComponent {
    /**
     * The safe cast yields null unless this object is also a KoinScopeComponent, and that null
     * skips straight to the elvis branch; get() infers its type argument from the declared
     * property type, so for brand the root scope is asked for a Brand.
     */
    override val brand: Brand = (this as? KoinScopeComponent)?.scope?.get()
        ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    /**
     * Koin matches the requested type, ObservableSettings, so the module must register or bind a
     * definition under that interface; a definition known only by a concrete settings class would
     * not be found.
     */
    override val settings: ObservableSettings = (this as? KoinScopeComponent)?.scope?.get()
        ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    /**
     * Declared before showAds and showAdUnits, which read its currentEnvironment while the
     * constructor runs; moved below them, it would still be uninitialized when they read it.
     */
    override val environmentRepository: EnvironmentRepository = (this as? KoinScopeComponent)?.scope?.get()
        ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val platformDateFormatterFactory: PlatformDateFormatterFactory =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    /**
     * The lookup is keyed by the declared type UmAuthenticationUseCase, not the property name, so
     * renaming the property changes nothing while changing its type changes what Koin resolves.
     */
    override val authenticationUseCase: UmAuthenticationUseCase =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    /**
     * Resolved on its own so the same instance is both exposed here and placed third in
     * analyticsProviders; it must stay above that list, which reads it during initialization.
     */
    override val welredorAnalyticsProvider: WelredorAnalyticsProvider = (this as? KoinScopeComponent)?.scope?.get()
        ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    /**
     * Holds five providers in the order written: mParticle, New Relic, Welredor, Optimizely, then
     * Firebase Crashlytics. Each lookup names its concrete type because the list's element type,
     * AnalyticsProvider, wouldn't tell Koin which definition to return.
     */
    override val analyticsProviders: List<AnalyticsProvider> =
        listOf(
            (this as? KoinScopeComponent)?.scope?.get<MParticleAnalyticsProvider>()
                ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get<MParticleAnalyticsProvider>(),
            (this as? KoinScopeComponent)?.scope?.get<NewRelicAnalyticsProvider>()
                ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get<NewRelicAnalyticsProvider>(),
            welredorAnalyticsProvider,
            (this as? KoinScopeComponent)?.scope?.get<OptimizelyAnalyticsProvider>()
                ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get<OptimizelyAnalyticsProvider>(),
            (this as? KoinScopeComponent)?.scope?.get<FirebaseCrashlyticsProvider>()
                ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get<FirebaseCrashlyticsProvider>(),
        )

    /**
     * Koin keys this definition by type plus the name PUBLISHER_CONNECTIVITY_STATE, so the string
     * must match the qualifier used at registration; the scope branch spells out the type
     * argument, while the root-scope branch infers it from the property type.
     */
    override val connectivityStatePublisher: Publisher<ConnectivityState> =
        (this as? KoinScopeComponent)
            ?.scope
            ?.get<Publisher<ConnectivityState>>(qualifier = named("PUBLISHER_CONNECTIVITY_STATE"))
            ?: (this as KoinComponent)
                .getKoin()
                .scopeRegistry.rootScope
                .get(qualifier = named("PUBLISHER_CONNECTIVITY_STATE"))

    override val defaultI18N: I18N =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    /**
     * Takes the unqualified Json definition, while configJsonParser below asks for the one named
     * JSON_CONFIG, so the two properties can hold differently configured parsers.
     */
    override val jsonParser: Json = (this as? KoinScopeComponent)?.scope?.get()
        ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val configJsonParser: Json = (this as? KoinScopeComponent)
        ?.scope
        ?.get<Json>(
            qualifier = named("JSON_CONFIG"),
        )
        ?: (this as KoinComponent)
            .getKoin()
            .scopeRegistry.rootScope
            .get(
                qualifier = named("JSON_CONFIG"),
            )

    /**
     * Copied once from the environment current at construction; a later change of environment does
     * not update this flag or showAdUnits.
     */
    override val showAds: Boolean = environmentRepository.currentEnvironment.showAds

    override val showAdUnits: Boolean = environmentRepository.currentEnvironment.showAdUnits

    override val timeFormatter: TimeFormatter = (this as? KoinScopeComponent)?.scope?.get()
        ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val nestedCollectionRepository: NestedCollectionRepository =
        (
            (this as? KoinScopeComponent)?.scope?.get()
                ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()
        )

    override val manageFavouritesOnboardingUseCase: ManageFavouritesOnboardingUseCase =
        (
            (this as? KoinScopeComponent)?.scope?.get()
                ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()
        )

    override val formFactor: FormFactor = (this as? KoinScopeComponent)?.scope?.get()
        ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val tokenUseCase: TokenUseCase = (this as? KoinScopeComponent)?.scope?.get()
        ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val configurationRepository: ConfigurationRepository =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val userPreferencesUseCase: UserPreferencesUseCase =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val configurationUseCase: ConfigurationUseCase =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val tapadUseCase: TapadUseCase =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val favouritesUseCase: FavouritesUseCase =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val getCommentsCountUseCase: GetCommentsCountUseCase =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val inAppPurchaseRepository: InAppPurchaseRepository =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val analyticsService: AnalyticsService =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val analyticsUseCase: AnalyticsUseCase =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val optimizelyUseCase: OptimizelyUseCase =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val playbackAuthenticationUseCase: PlaybackAuthenticationUseCase =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    /**
     * BellViewModelControllerFactory and SportsArticleBodyWidgetViewModelFactory need no import
     * because they belong to this same package.
     */
    override val viewModelControllerFactory: BellViewModelControllerFactory =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val appUsagePlaybackUseCase: AppUsagePlaybackUseCase =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val personalizationTokenUseCase: PersonalizationTokenUseCase =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val articleBodyWidgetViewModelFactory: SportsArticleBodyWidgetViewModelFactory =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val sportsLocationService: SportsLocationService =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val appSurveyUseCase: AppSurveyUseCase =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val widgetConfigurationUseCase: WidgetConfigurationUseCase =
        (
            (this as? KoinScopeComponent)?.scope?.get()
                ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()
        )

    override val permissionService: PermissionService =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val dialogCoordinatorUseCase: DialogCoordinatorUseCase =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val promotionPackagesUseCase: PromotionPackagesUseCase =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val appUsageUseCase: AppUsageUseCase =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val defaultTabUseCase: DefaultTabUseCase =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val articleStorageRepository: ArticleStorageRepository =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    override val baseJasperBrandConfigurationBuilder: BaseJasperBrandConfigurationBuilder =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    /**
     * Assigned directly instead of being resolved through Koin, so it needs no module definition
     * and every locator returns this same object.
     */
    override val mainRiverTopAppBarFactory: MainRiverTopAppBarFactory =
        MainRiverTopAppBarFactory

    override val startupStepsUseCase: StartupStepsUseCase =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    /**
     * Whether a lookup gives a shared or a new object depends on how its type is defined in the
     * Koin module; either way this locator keeps the object it got for its own lifetime.
     */
    override val onboardingDialogUseCase: OnboardingDialogUseCase =
        (this as? KoinScopeComponent)?.scope?.get()
            ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()

    /**
     * Retrieves the TabNavigationViewModelFactory instance from Koin.
     */
    override val tabNavigationViewModelFactory: TabNavigationViewModelFactory =
        (
            (this as? KoinScopeComponent)?.scope?.get()
                ?: (this as KoinComponent).getKoin().scopeRegistry.rootScope.get()
        )
}
