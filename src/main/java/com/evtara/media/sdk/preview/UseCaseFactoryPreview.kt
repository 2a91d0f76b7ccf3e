/*
 * Supplies a full set of use case objects backed by preview implementations. Each constructor
 * property defaults to the preview class for one use case type. A caller can construct the factory
 * with no arguments and get every use case, or pass a named argument to replace just one of them.
 * Use cases that need input at call time, such as account linking view data, a UI state or an I18N
 * instance, are not stored as properties. The three functions build those on demand from their
 * arguments and share no state with the properties.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.usecase.AdInsertionUseCase
import com.evtara.media.sdk.usecase.BetSlipUseCase
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.PrivacyNoticeUseCase
import com.evtara.media.sdk.usecase.ScoreboardUseCase
import com.evtara.media.sdk.usecase.TrackerPickerUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.usecase.WatchHubUseCase
import com.evtara.media.sdk.usecase.account.UMAccountLinkingUseCase
import com.evtara.media.sdk.usecase.account.UMAccountLinkingUseCasePreview
import com.evtara.media.sdk.usecase.account.UMAccountLinkingViewData
import com.evtara.media.sdk.usecase.account.UMUnlinkBduUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.betting.BetSlipContentUseCase
import com.evtara.media.sdk.usecase.betting.BetSlipCountUseCase
import com.evtara.media.sdk.usecase.betting.BetSlipNavigationBarSettingsPopUpUseCase
import com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogUseCase
import com.evtara.media.sdk.usecase.iap.ManageBDUDialogUseCase
import com.evtara.media.sdk.usecase.iap.ManageSubscriptionsUseCase
import com.evtara.media.sdk.usecase.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogUseCase
import com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSettingUseCase
import com.evtara.media.sdk.usecase.more.MorePageSportUseCase
import com.evtara.media.sdk.usecase.more.MorePageUseCase
import com.evtara.media.sdk.usecase.multiplex.MultiplexContentUseCase
import com.evtara.media.sdk.usecase.multiplex.MultiplexDrawerUseCase
import com.evtara.media.sdk.usecase.notifications.SportEventsNotificationsUseCase
import com.evtara.media.sdk.usecase.promotion.PromotionPackagesUseCase
import com.evtara.media.sdk.usecase.search.NewsSearchUseCase
import com.evtara.media.sdk.usecase.search.SearchHistoryUseCase
import com.evtara.media.sdk.usecase.search.SearchUseCase
import com.evtara.media.sdk.usecase.search.TeamAndLeagueSearchUseCase
import com.evtara.media.sdk.usecase.search.TextSimilarityUseCase
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerUseCase
import com.evtara.media.sdk.usecase.sportstracker.freeagency.FreeAgencyTrackerUseCase
import com.evtara.media.sdk.usecase.sportstracker.trade.TradeTrackerUseCase
import com.evtara.media.sdk.usecase.tutorial.TutorialUseCase
import com.evtara.media.sdk.usecase.watchhub.VideoItemDataTimeMetaDataUseCase
import com.evtara.media.sdk.usecase.watchhub.VideoThumbnailProviderUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleDateUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleLiveGridUseCase
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeUseCase
import com.evtara.media.sdk.usecase.widgets.bettingconfirmationdialog.BettingWidgetConfirmationDialogUseCase
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Kotlin evaluates a default argument expression each time a construction leaves that argument
 * out. Every factory instance therefore creates its own preview objects, and two factories share
 * one only if the caller passes the same object to both. All properties are val, so the set is
 * fixed once the factory is built. posterListUseCase is declared with the type
 * PosterListUseCasePreview itself, so any replacement passed for it must be of that type. A new
 * use case added as a parameter with a default keeps existing no-argument and named-argument call
 * sites compiling.
 */
@Instrumented
class UseCaseFactoryPreview(
    val watchHubUseCase: WatchHubUseCase = WatchHubUseCasePreview(),
    val videoItemDataTimeMetaDataUseCase: VideoItemDataTimeMetaDataUseCase = VideoItemDataTimeMetaDataUseCasePreview(),
    val accountWelcomeUseCase: AccountWelcomeUseCase = AccountWelcomeUseCasePreview(),
    val manageSubscriptionsUseCase: ManageSubscriptionsUseCase = ManageSubscriptionsUseCasePreview(),
    val analyticsUseCase: AnalyticsUseCase = AnalyticsUseCasePreview(),
    val videoThumbnailProviderUseCase: VideoThumbnailProviderUseCase = VideoThumbnailProviderUseCasePreview(),
    val iapPlanSelectionDowngradeDialogUseCase: IAPPlanSelectionDowngradeDialogUseCase =
        IAPPlanSelectionDowngradeDialogUseCasePreview(),
    val manageBDUDialogUseCase: ManageBDUDialogUseCase = ManageBDUDialogUseCasePreview(),
    val bettingWidgetConfirmationDialogUseCase: BettingWidgetConfirmationDialogUseCase =
        BettingWidgetConfirmationDialogUseCasePreview(),
    val umUnlinkBduUseCase: UMUnlinkBduUseCase = UMUnlinkBduUseCasePreview(),
    val configurationUseCase: ConfigurationUseCase = ConfigurationUseCasePreview(),
    val userPreferencesUseCase: UserPreferencesUseCase = UserPreferencesUseCasePreview(),
    val visitWidgetSponsorUseCase: VisitWidgetSponsorUseCase = VisitWidgetSponsorUseCasePreview(),
    val favouritesUseCase: FavouritesUseCase = FavouritesUseCasePreview(),
    val adInsertionUseCase: AdInsertionUseCase = AdInsertionUseCasePreview(),
    val betSlipUseCase: BetSlipUseCase = BetSlipUseCasePreview(),
    val betSlipCountUseCase: BetSlipCountUseCase = BetSlipCountUseCasePreview(),
    val betSlipContentUseCase: BetSlipContentUseCase = BetSlipContentUseCasePreview(),
    val posterListUseCase: PosterListUseCasePreview = PosterListUseCasePreview(),
    val betSlipNavigationBarSettingsPopUpUseCase: BetSlipNavigationBarSettingsPopUpUseCase =
        BetSlipNavigationBarSettingsPopUpUseCasePreview(),
    val multiplexContentUseCase: MultiplexContentUseCase = MultiplexContentUseCasePreview(),
    val multiplexDrawerUseCase: MultiplexDrawerUseCase = MultiplexDrawerUseCasePreview(),
    val tutorialUseCase: TutorialUseCase = TutorialUseCasePreview(),
    val privacyNoticeUseCase: PrivacyNoticeUseCase = PrivacyNoticeUseCasePreview(),
    val scheduleDateUseCase: WatchHubScheduleDateUseCase = WatchHubScheduleDateUseCasePreview(),
    val scheduleContentUseCase: WatchHubScheduleContentTableUseCase = WatchHubScheduleContentTableUseCasePreview(),
    val scheduleLiveGridUseCase: WatchHubScheduleLiveGridUseCase = WatchHubScheduleLiveGridUseCasePreview(),
    val draftTrackerUseCase: DraftTrackerUseCase = DraftTrackerUseCasePreview(),
    val freeAgencyTrackerUseCase: FreeAgencyTrackerUseCase = FreeAgencyTrackerUseCasePreview(),
    val textSimilarityUseCase: TextSimilarityUseCase = TextSimilarityUseCasePreview(),
    val trackerPickerUseCase: TrackerPickerUseCase = TrackerPickerUseCasePreview(),
    val tradeTrackerUseCase: TradeTrackerUseCase = TradeTrackerUseCasePreview(),
    val newsSearchUseCase: NewsSearchUseCase = NewsSearchUseCasePreview(),
    val searchHistoryUseCase: SearchHistoryUseCase = SearchHistoryUseCasePreview(),
    val teamAndLeagueSearchUseCase: TeamAndLeagueSearchUseCase = TeamAndLeagueSearchUseCasePreview(),
    val sportEventsNotificationSettingsUseCase: SportEventsNotificationsUseCase =
        SportEventNotificationSettingsUseCasePreview(),
    val localNotificationSettingUseCase: LocalNotificationSettingUseCase = LocalNotificationSettingUseCasePreview(),
    val promotionPackagesUseCase: PromotionPackagesUseCase = PromotionPackagesUseCasePreview(),
    val notificationDialogUseCase: NotificationDialogUseCase = NotificationDialogUseCasePreview(),
    val scoreboardUseCase: ScoreboardUseCase = ScoreboardUseCasePreview(),
    val imageProviderUseCase: ImageProviderUseCase = ImageProviderUseCasePreview(),
    val searchUseCase: SearchUseCase = SearchUseCasePreview()

) {

    // Wraps the given view data in a new UMAccountLinkingUseCasePreview on every call and returns
    // it as a UMAccountLinkingUseCase. Nothing is cached, so two calls with the same view data
    // return two distinct objects. The view data is an argument rather than a constructor
    // property, so each caller can supply its own, and the factory keeps no reference to it
    // afterward.
    fun accountLinkingUseCase(accountLinkingViewData: UMAccountLinkingViewData): UMAccountLinkingUseCase =
        UMAccountLinkingUseCasePreview(accountLinkingViewData)

    // Passes uiState and i18N, in that order, to a new MorePageSportUseCasePreview on each call.
    // Like the other builders, it stores neither argument, so the factory is unchanged after the
    // call.
    fun morePageSportUseCase(uiState: UIState, i18N: I18N): MorePageSportUseCase =
        MorePageSportUseCasePreview(uiState, i18N)

    // Builds a fresh MorePageUseCasePreview from uiState on each call. The block body with an
    // explicit return behaves the same as the expression-bodied builders above it.
    fun morePageUseCase(uiState: UIState): MorePageUseCase {
        return MorePageUseCasePreview(uiState)
    }
}
