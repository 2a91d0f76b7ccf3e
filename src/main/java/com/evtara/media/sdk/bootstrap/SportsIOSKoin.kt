/*
 * Each method resolves one type from the Koin context, which is started elsewhere, by calling
 * KoinComponent.get with the type taken from the method's return type. Methods that take
 * navigation data, a delegate or a parent analytics context pass those values to the Koin
 * definition as parameters, either through parametersOf or through a parameters helper on the view
 * model's companion. The module definitions decide whether a call returns a shared instance or a
 * fresh one. Resolution fails if Koin has not been started or if the type has no definition.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.feed.viewmodel.LinearFeedViewNavigationData
import com.evtara.media.sdk.factories.SportsArticleBodyWidgetViewModelFactory
import com.evtara.media.sdk.service.DefaultStartupService
import com.evtara.media.sdk.service.notifications.BrazePushNotificationService
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.WidgetConfigurationUseCase
import com.evtara.media.sdk.usecase.deeplink.FetchAxisIdUseCase
import com.evtara.media.sdk.usecase.watchhub.CapiVideoUseCase
import com.evtara.media.sdk.viewmodel.arcxplinear.PersonalizedFeedViewModel
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogViewModel
import com.evtara.media.sdk.viewmodel.floatingbar.LeagueFloatingBarViewModel
import com.evtara.media.sdk.viewmodel.leagues.futures.BettingFuturesNavigationData
import com.evtara.media.sdk.viewmodel.leagues.futures.BettingFuturesViewModel
import com.evtara.media.sdk.viewmodel.more.MorePageNavigationDelegate
import com.evtara.media.sdk.viewmodel.more.MorePageSportNavigationData
import com.evtara.media.sdk.viewmodel.more.MorePageSportViewModel
import com.evtara.media.sdk.viewmodel.more.MorePageViewModel
import com.evtara.media.sdk.viewmodel.notifications.SportEventNotificationSettingsViewModel
import com.evtara.media.sdk.viewmodel.promotion.PromotionPackagesViewModel
import com.evtara.media.sdk.viewmodel.search.SearchNavigationData
import com.evtara.media.sdk.viewmodel.search.SearchViewModel
import com.evtara.media.sdk.viewmodel.settings.SettingsViewModel
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionNavigationData
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionViewModel
import com.evtara.media.smartid.SmartIdCache
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.newrelic.agent.android.instrumentation.Instrumented

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * - This class requires a koin Module set up and serves as an
 *   access point for services, use cases and view models provided by koin
 */
@Instrumented
class SportsIOSKoin : KoinComponent {
    /**
     * The declared return type drives the reified get, so changing it changes which definition
     * Koin looks up.
     */
    fun defaultStartupService(): DefaultStartupService {
        return get()
    }

    fun widgetConfigurationUseCase(): WidgetConfigurationUseCase {
        return get()
    }

    fun userPreferenceUseCase(): UserPreferencesUseCase {
        return get()
    }

    fun promotionPackagesViewModel(): PromotionPackagesViewModel {
        return get()
    }

    fun capiVideoUseCase(): CapiVideoUseCase {
        return get()
    }

    fun brazePushNotificationService() : BrazePushNotificationService {
        return get()
    }

    fun settingsViewModel(): SettingsViewModel {
        return get()
    }

    /**
     * parametersOf wraps the navigation data for the definition, which reads it by position; the
     * lambda runs only when Koin builds the instance.
     */
    fun settingsSectionViewModel(
        navigationData: SettingsSectionNavigationData
    ): SettingsSectionViewModel {
        return get(
            parameters = { parametersOf(navigationData) })
    }

    /**
     * The analytics context defaults to null and is still passed as a parameter value, so the
     * definition receives null when the caller gives none.
     */
    fun leagueFloatingBarViewModel(
        parentAnalyticsContext: BmAnalyticsContext? = null
    ): LeagueFloatingBarViewModel {
        return get(
            parameters = { parametersOf(parentAnalyticsContext) })
    }

    /**
     * Both arguments can be omitted; they are handed by position to SearchViewModel.parameters,
     * which decides how they are packed for the definition.
     */
    fun searchViewModel(
        navigationData: SearchNavigationData = SearchNavigationData(),
        parentAnalyticsContext: BmAnalyticsContext? = null
    ): SearchViewModel {
        return get(
            parameters = {
                SearchViewModel.parameters(
                    navigationData,
                    parentAnalyticsContext
                )
            })
    }

    /**
     * The defaults and parameter packing follow the same pattern as searchViewModel, through the
     * BettingFuturesViewModel.parameters helper.
     */
    fun bettingFuturesViewModel(
        navigationData: BettingFuturesNavigationData = BettingFuturesNavigationData(),
        parentAnalyticsContext: BmAnalyticsContext? = null
    ): BettingFuturesViewModel {
        return get(
            parameters = {
                BettingFuturesViewModel.parameters(
                    navigationData,
                    parentAnalyticsContext
                )
            })
    }

    /**
     * Unlike the search and betting futures methods, this one has no default navigation data, so
     * callers must always supply it.
     */
    fun personalizedFeedViewModel(navigationData: LinearFeedViewNavigationData): PersonalizedFeedViewModel {
        return get(
            parameters = {
                PersonalizedFeedViewModel.parameters(
                    navigationData
                )
            })
    }

    fun sportEventNotificationSettingsViewModel(
        parentAnalyticsContext: BmAnalyticsContext? = null
    ): SportEventNotificationSettingsViewModel {
        // Only the optional parent analytics context is forwarded, through the view model's own
        // parameters helper.
        return get(
            parameters = { SportEventNotificationSettingsViewModel.parameters (parentAnalyticsContext)
            }
        )
    }

    @Suppress("unused")
    fun morePageSportViewModel(
        navigationData: MorePageSportNavigationData
    ): MorePageSportViewModel {
        return get(
            parameters = { parametersOf(navigationData) })
    }

    @Suppress("unused")
    fun morePageViewModel(
        navigationDelegate: MorePageNavigationDelegate
    ): MorePageViewModel {
        // The caller's delegate is passed as a definition parameter, so the view model gets the
        // caller's object rather than one resolved from the graph.
        return get(
            parameters = { parametersOf(navigationDelegate) })
    }

    fun smartIdCache(): SmartIdCache {
        return get()
    }

    /**
     * When the caller names no navigation data, this defaults to the AllPushTopics variant.
     */
    fun notificationDialogViewModel(
        navigationData: NotificationDialogNavigationData = NotificationDialogNavigationData.AllPushTopics()
    ): NotificationDialogViewModel {
        return get(
            parameters = { NotificationDialogViewModel.parameters(navigationData) }
        )
    }

    fun fetchAxisIdUseCase(): FetchAxisIdUseCase {
        return get()
    }

    fun sportsArticleBodyWidgetViewModelFactory(): SportsArticleBodyWidgetViewModelFactory {
        return get()
    }
}
