/*
 * Declares the app-wide dependency graph as read-only properties: use cases, repositories, JSON
 * parsers, settings storage, view-model factories, brand and form-factor data, ad flags and a
 * connectivity stream. Implementations supply every value except debugTimeslice. That one has a
 * default getter that reads environmentRepository.currentEnvironment on each access rather than
 * caching a value. Because the interface only exposes values, callers depend on it to reach shared
 * instances without constructing them.
 */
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
import org.reactivestreams.Publisher

@Instrumented
interface ServiceLocator {
    val analyticsUseCase: AnalyticsUseCase
    val analyticsProviders: List<AnalyticsProvider>
    val welredorAnalyticsProvider: WelredorAnalyticsProvider
    val optimizelyUseCase: OptimizelyUseCase
    val favouritesUseCase: FavouritesUseCase
    val authenticationUseCase: UmAuthenticationUseCase
    val appUsageUseCase: AppUsageUseCase
    val appUsagePlaybackUseCase: AppUsagePlaybackUseCase
    val tapadUseCase: TapadUseCase
    val timeFormatter: TimeFormatter
    val mainRiverTopAppBarFactory: MainRiverTopAppBarFactory
    val personalizationTokenUseCase: PersonalizationTokenUseCase
    val analyticsService: AnalyticsService
    /**
     * A second Json instance, configJsonParser, is declared separately. The interface leaves open
     * whether an implementation returns the same parser for both or differently configured ones.
     */
    val jsonParser: Json

    val configJsonParser: Json

    /**
     * The I18N handed to components that are not given one explicitly, such as the preview
     * factory's constructor argument.
     */
    val defaultI18N: I18N
    val promotionPackagesUseCase: PromotionPackagesUseCase

    val articleStorageRepository: ArticleStorageRepository
    /**
     * ObservableSettings from the multiplatform-settings library is a key-value store that also
     * lets callers register listeners for changes to stored keys.
     */
    val settings: ObservableSettings
    val inAppPurchaseRepository: InAppPurchaseRepository
    val tokenUseCase: TokenUseCase

    val onboardingDialogUseCase: OnboardingDialogUseCase
    val dialogCoordinatorUseCase: DialogCoordinatorUseCase
    val formFactor: FormFactor
    val userPreferencesUseCase: UserPreferencesUseCase
    val articleBodyWidgetViewModelFactory: SportsArticleBodyWidgetViewModelFactory
    val platformDateFormatterFactory: PlatformDateFormatterFactory
    val permissionService: PermissionService

    val tabNavigationViewModelFactory: TabNavigationViewModelFactory
    val defaultTabUseCase: DefaultTabUseCase
    /**
     * Two independent flags; nothing in this interface derives one from the other, so an
     * implementation decides each separately.
     */
    val showAdUnits: Boolean
    val showAds: Boolean
    val brand: Brand
    val getCommentsCountUseCase: GetCommentsCountUseCase
    val startupStepsUseCase: StartupStepsUseCase
    val configurationRepository: ConfigurationRepository
    val configurationUseCase: ConfigurationUseCase
    /**
     * debugTimeslice below dereferences this property every time it is read. It therefore has to
     * return a usable repository whenever that flag may be queried, including early in startup.
     */
    val environmentRepository: EnvironmentRepository
    /** The FD player's debug overlays, as the current environment says. */
    val debugTimeslice: Boolean
        get() = environmentRepository.currentEnvironment.debugTimeslice
    val playbackAuthenticationUseCase: PlaybackAuthenticationUseCase
    val nestedCollectionRepository: NestedCollectionRepository
    val sportsLocationService: SportsLocationService
    val baseJasperBrandConfigurationBuilder: BaseJasperBrandConfigurationBuilder
    val appSurveyUseCase : AppSurveyUseCase
    val manageFavouritesOnboardingUseCase: ManageFavouritesOnboardingUseCase
    val viewModelControllerFactory: BellViewModelControllerFactory
    val widgetConfigurationUseCase: WidgetConfigurationUseCase

    /**
     * A Reactive Streams Publisher. Consumers subscribe to it to be pushed ConnectivityState
     * values rather than polling a single current value.
     */
    val connectivityStatePublisher: Publisher<ConnectivityState>
}
