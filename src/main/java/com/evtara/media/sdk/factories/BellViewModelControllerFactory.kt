package com.evtara.media.sdk.factories

import com.evtara.media.sdk.declarativeviewmodel.debug.DebugViewModelController
import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingViewModelController
import com.evtara.media.sdk.viewmodel.betslip.BetSlipViewModelController
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageViewModelController
import com.evtara.media.sdk.viewmodel.comments.details.CommentsDetailsViewModelController
import com.evtara.media.sdk.viewmodel.comments.login.CommentsLoginViewModelController
import com.evtara.media.sdk.viewmodel.common.LegacyViewModelController
import com.evtara.media.sdk.viewmodel.common.TabbingSectionViewModelController
import com.evtara.media.sdk.viewmodel.dialog.DialogViewModelController
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogViewModelController
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsViewModelController
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.HighlightsViewModelController
import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesViewModelController
import com.evtara.media.sdk.viewmodel.gamestatus.FeedGameStatusViewModelController
import com.evtara.media.sdk.viewmodel.iap.ManageSubscriptionsViewModelController
import com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeViewModelController
import com.evtara.media.sdk.viewmodel.iap.legal.IAPLegalWebViewModelController
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanListViewModelController
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogViewModelController
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModelController
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogViewModelController
import com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModelController
import com.evtara.media.sdk.viewmodel.injuries.TeamInjuriesViewModelController
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersViewModelController
import com.evtara.media.sdk.viewmodel.leagues.LeaguesViewModelController
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonDetailsViewModelController
import com.evtara.media.sdk.viewmodel.more.privacynotice.PrivacyNoticeViewModelController
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexViewModelController
import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerViewModelController
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerViewModelController
import com.evtara.media.sdk.viewmodel.player.videoplayer.VideoPlayerViewModelController
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsViewModelController
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardViewModelController
import com.evtara.media.sdk.viewmodel.scoreboard.ScoresViewModelController
import com.evtara.media.sdk.viewmodel.settings.dialog.MobileNetworksConfirmationDialogViewModelController
import com.evtara.media.sdk.viewmodel.splash.SponsoredSplashPageViewModelController
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelController
import com.evtara.media.sdk.viewmodel.statistics.advancedstatistics.AdvancedStatisticsViewModelController
import com.evtara.media.sdk.viewmodel.statistics.roster.RosterViewModelController
import com.evtara.media.sdk.viewmodel.statistics.standings.StandingsViewModelController
import com.evtara.media.sdk.viewmodel.survey.SurveyDialogViewModelController
import com.evtara.media.sdk.viewmodel.survey.app.AppSurveyDialogViewModelController
import com.evtara.media.sdk.viewmodel.teamdetails.LeagueDetailsViewModelController
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsViewModelController
import com.evtara.media.sdk.viewmodel.teamdetails.TeamScoreboardViewModelController
import com.evtara.media.sdk.viewmodel.teamdetails.TransactionsViewModelController
import com.evtara.media.sdk.viewmodel.timeline.controller.TimelineViewModelController
import com.evtara.media.sdk.viewmodel.tracker.draft.DraftTrackerViewModelController
import com.evtara.media.sdk.viewmodel.tracker.freeagency.FreeAgencyTrackerViewModelController
import com.evtara.media.sdk.viewmodel.tracker.trade.TradeTrackerViewModelController
import com.evtara.media.sdk.viewmodel.tutorial.BetSlipTutorialViewModelController
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubViewModelController
import com.evtara.media.sdk.viewmodel.watchhub.schedule.WatchHubScheduleViewModelController
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListViewModelController
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListViewModelController
import com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.VideoPlayerPageViewModelController
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeViewModelController
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelController
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogViewModelController

/**
 * Creates the view-model controllers for each screen and dialog. Methods that take a String build
 * the controller from serialized data. The no-argument overloads of the same controller use
 * default values. refreshPageViewModelController takes a RefreshPolicy instead of serialized data.
 */
interface BellViewModelControllerFactory {

    // region Common -------------------------------------------------------------------------------

    /** @return a [LegacyViewModelController] */
    fun legacyViewModelController(): LegacyViewModelController

    /** @return a [TabbingSectionViewModelController] */
    fun tabbingSectionViewModelController(): TabbingSectionViewModelController

    /** @return a [DialogViewModelController] with values from the serialized data provided */
    fun dialogViewModelController(serializedData: String): DialogViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Debug --------------------------------------------------------------------------------

    /** @return a [DebugViewModelController] */
    fun debugViewModelController(): DebugViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region IAP ----------------------------------------------------------------------------------

    /** @return an [IAPPlanListViewModelController] with values from the serialized data provided */
    fun iapPlanListViewModelController(serializedData: String): IAPPlanListViewModelController

    /** @return an [IAPPlanListViewModelController] with default values */
    fun iapPlanListViewModelController(): IAPPlanListViewModelController

    /** @return an [IAPPlanSelectionViewModelController] with values from the serialized data provided */
    fun iapPlanSelectionViewModelController(serializedData: String): IAPPlanSelectionViewModelController

    /** @return an [IAPPlanSelectionViewModelController] with default values */
    fun iapPlanSelectionViewModelController(): IAPPlanSelectionViewModelController

    /** @return a [ManageSubscriptionsViewModelController] with values from the serialized data provided */
    fun manageSubscriptionsViewModelController(serializedData: String): ManageSubscriptionsViewModelController

    /** @return a [ManageSubscriptionsViewModelController] with default values */
    fun manageSubscriptionsViewModelController(): ManageSubscriptionsViewModelController

    /** @return an [IAPPlanSelectionDowngradeDialogViewModelController]
     *  with values from the serialized data provided */
    fun iapPlanSelectionDowngradeDialogViewModelController(serializedData: String): IAPPlanSelectionDowngradeDialogViewModelController

    /** @return an [IAPLegalWebViewModelController]
     *  with values from the serialized data provided */
    fun iapLegalWebViewModelController(serializedData: String): IAPLegalWebViewModelController

    /** @return an [IAPPlanChangeViewModelController] with values from the serialized data provided */
    fun iapPlanChangeViewModelController(serializedData: String): IAPPlanChangeViewModelController

    /** @return an [IAPPlanChangeViewModelController] with default values */
    fun iapPlanChangeViewModelController(): IAPPlanChangeViewModelController

    /** @return a [ManageBDUDialogViewModelController] with values from the serialized data provided */
    fun manageBDUDialogViewModelController(serializedData: String): ManageBDUDialogViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Confirmation Dialog ------------------------------------------------------------------

    /** @return a [ConfirmationDialogViewModelController] with values from the serialized data provided */
    fun confirmationDialogViewModelController(serializedString: String): ConfirmationDialogViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Page Refresh -------------------------------------------------------------------------

    /** @return a [RefreshPageViewModelController] */
    fun refreshPageViewModelController(refreshPolicy: RefreshPolicy): RefreshPageViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Account Linking ----------------------------------------------------------------------

    /** @return an [AccountLinkingViewModelController]
     *  with values from the serialized data provided */
    fun accountLinkingViewModelController(serializedData: String): AccountLinkingViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Comments Login -----------------------------------------------------------------------

    /** @return an [CommentsLoginViewModelController] */
    fun commentsLoginViewModelController(): CommentsLoginViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Comments Details ---------------------------------------------------------------------

    /** @return a [CommentsDetailsViewModelController] with values from the serialized data provided */
    fun commentsDetailsViewModelController(serializedData: String): CommentsDetailsViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Welcome ------------------------------------------------------------------------------

    /** @return an [AccountWelcomeViewModelController] with values from the serialized data provided */
    fun accountWelcomeViewModelController(serializedData: String): AccountWelcomeViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region BetSlip ------------------------------------------------------------------------------

    /** @return an [BetSlipViewModelController] */
    fun betSlipViewModelController(): BetSlipViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region BetSlip Page -------------------------------------------------------------------------

    /** @return an [BetSlipPageViewModelController] */
    fun betSlipPageViewModelController(): BetSlipPageViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region BetSlip Tutorial ---------------------------------------------------------------------

    /** @return an [BetSlipTutorialViewModelController] */
    fun betSlipTutorialViewModelController(): BetSlipTutorialViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Betting Widget Confirmation Dialog---------------------------------------------------

    /** @return a [BettingWidgetConfirmationDialogViewModelController]
     *  with values from the serialized data provided */
    fun bettingWidgetConfirmationDialogViewModelController(serializedData: String): BettingWidgetConfirmationDialogViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Feed Game Status ---------------------------------------------------------------------

    /** @return a [FeedGameStatusViewModelController]
     *  with values from the serialized data provided */
    fun feedGameStatusViewModelController(serializedData: String): FeedGameStatusViewModelController

    // endregion --------------------------------------------------------------------------------

    // region MobileNetworksConfirmationDialog -----------------------------------------------------

    /** @return an [MobileNetworksConfirmationDialogViewModelController] */
    fun mobileNetworksConfirmationDialogViewModelController(): MobileNetworksConfirmationDialogViewModelController

    // endregion ----------------------------------------------------------------------------------

    // region League Details -----------------------------------------------------------------------

    /** @return a [LeagueDetailsViewModelController] with values from the serialized data provided */
    fun leagueDetailsViewModelController(serializedData: String): LeagueDetailsViewModelController
    // endregion -----------------------------------------------------------------------------------

    // region Team Details -------------------------------------------------------------------------

    /** @return a [TeamDetailsViewModelController] with values from the serialized data provided */
    fun teamDetailsViewModelController(serializedData: String): TeamDetailsViewModelController
    // endregion -----------------------------------------------------------------------------------

    // region Scores Page ---------------------------------------------------------------------------
    /** @return a [ScoresViewModelController] with values from the serialized data provided */
    fun scoresViewModelController(serializedData: String): ScoresViewModelController
    // endregion ------------------------------------------------------------------------------------

    // region Scoreboard ----------------------------------------------------------------------------
    /** @return a [ScoreboardViewModelController] with values from the serialized data provided */
    fun scoreboardViewModelController(serializedData: String): ScoreboardViewModelController
    // endregion ------------------------------------------------------------------------------------

    // region Team Scoreboard Page ------------------------------------------------------------------

    /** @return a [TeamScoreboardViewModelController] with values from the serialized data provided */
    fun teamScoreboardViewModelController(serializedData: String): TeamScoreboardViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Timeline Page ------------------------------------------------------------------------

    /** @return a [TimelineViewModelController] with values from the serialized data provided */
    fun timelineViewModelController(serializedData: String): TimelineViewModelController
    // endregion -----------------------------------------------------------------------------------

    // region Favourites ---------------------------------------------------------------------------
    /** @return a [ManageFavouritesViewModelController] with values from the serialized data provided */
    fun manageFavouritesViewModelController(serializedData: String): ManageFavouritesViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Leagues ------------------------------------------------------------------------------

    /** @return a [LeaguesViewModelController] */
    fun leaguesViewModelController(): LeaguesViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Survey -------------------------------------------------------------------------------
    /** @return an [AppSurveyDialogViewModelController] with values from the serialized data provided */
    fun appSurveyDialogViewModelController(serializedData: String): AppSurveyDialogViewModelController

    /** @return the immersive players' survey dialog controller */
    fun immersiveSurveyDialogViewModelController(): SurveyDialogViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Splash -------------------------------------------------------------------------------

    /** @return a [SponsoredSplashPageViewModelController] */
    fun sponsoredSplashPageViewModelController(): SponsoredSplashPageViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Highlights ------------------------------------------------------------------------------

    /** @return a [HighlightsViewModelController] with values from the serialized data provided */
    fun highlightsViewModelController(serializedData: String): HighlightsViewModelController

    // endregion --------------------------------------------------------------------------------

    // region Free Agency Tracker ------------------------------------------------------------------

    /** @return a [FreeAgencyTrackerViewModelController] with values from the serialized data provided */
    fun freeAgencyTrackerViewModelController(serializedData: String): FreeAgencyTrackerViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Draft Tracker ------------------------------------------------------------------------

    /** @return a [DraftTrackerViewModelController] with values from the serialized data provided */
    fun draftTrackerViewModelController(serializedData: String): DraftTrackerViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Trade Tracker ------------------------------------------------------------------------

    /** @return a [TradeTrackerViewModelController] with values from the serialized data provided */
    fun tradeTrackerViewModelController(serializedData: String): TradeTrackerViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Statistics Details -------------------------------------------------------------------
    /** @return a [StatisticsViewModelController] with values from the serialized data provided */
    fun statisticsViewModelController(serializedData: String): StatisticsViewModelController
    // endregion -----------------------------------------------------------------------------------

    // region Standings ----------------------------------------------------------------------------

    /** @return a [StandingsViewModelController] with values from the serialized data provided */
    fun standingsViewModelController(serializedData: String): StandingsViewModelController
    // endregion -----------------------------------------------------------------------------------

    // region Player Details ----------------------------------------------------------------------

    /** @return a [PlayerDetailsViewModelController] with values from the serialized data provided */
    fun playerDetailsViewModelController(serializedData: String): PlayerDetailsViewModelController

    // endregion ----------------------------------------------------------------------------------

    // region Privacy Notice -----------------------------------------------------------------------

    /** @return a [PrivacyNoticeViewModelController] */
    fun privacyNoticeViewModelController(): PrivacyNoticeViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region League Event Details -----------------------------------------------------------------

    /** @return a [LeagueEventDetailsViewModelController] with values from the serialized data provided */
    fun leagueEventDetailsViewModelController(serializedData: String): LeagueEventDetailsViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Multiplex ----------------------------------------------------------------------------

    /** @return a [MultiplexViewModelController] with values from the serialized data provided */
    fun multiplexViewModelController(serializedData: String): MultiplexViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Video Player Page --------------------------------------------------------------------

    /** @return a [VideoPlayerPageViewModelController] with values from the serialized data provided */
    fun videoPlayerPageViewModelController(serializedData: String): VideoPlayerPageViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Video Player -------------------------------------------------------------------------

    /** @return a [VideoPlayerViewModelController] with values from the serialized data provided */
    fun videoPlayerViewModelController(serializedData: String): VideoPlayerViewModelController

    /** @return an [ImmersivePlayerViewModelController] (the multiview player) with values from the serialized data provided */
    fun immersivePlayerViewModelController(serializedData: String): ImmersivePlayerViewModelController

    /** @return a [TimeSlicePlayerViewModelController] (the FD player) with values from the serialized data provided */
    fun timeSlicePlayerViewModelController(serializedData: String): TimeSlicePlayerViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Video List Poster --------------------------------------------------------------------

    /** @return a [VideoPosterListViewModelController] with values from the serialized data provided */
    fun videoPosterListViewModelController(serializedData: String): VideoPosterListViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Video List Thumbnail -----------------------------------------------------------------

    /** @return a [VideoThumbnailListViewModelController] with values from the serialized data provided */
    fun videoThumbnailListViewModelController(serializedData: String): VideoThumbnailListViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Advanced Statistics ------------------------------------------------------------------

    /** @return a [AdvancedStatisticsViewModelController] with values from the serialized data provided */
    fun advancedStatisticsViewModelController(serializedData: String): AdvancedStatisticsViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Roster -------------------------------------------------------------------------------

    /** @return an [RosterViewModelController] with values from the serialized data provided */
    fun rosterViewModelController(serializedData: String): RosterViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Transactions -------------------------------------------------------------------------

    /** @return an [TransactionsViewModelController] with values from the serialized data provided */
    fun transactionsViewModelController(serializedData: String): TransactionsViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Injuries -----------------------------------------------------------------------------

    /** @return an [TeamInjuriesViewModelController] with values from the serialized data provided */
    fun teamInjuriesViewModelController(serializedData: String): TeamInjuriesViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Leader Board -------------------------------------------------------------------------

    /** @return an [LeagueLeadersViewModelController] with values from the serialized data provided */
    fun leagueLeadersViewModelController(serializedData: String): LeagueLeadersViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region Injuries -----------------------------------------------------------------------------

    /** @return an [LeagueInjuriesViewModelController] with values from the serialized data provided */
    fun leagueInjuriesViewModelController(serializedData: String): LeagueInjuriesViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region League Season Details ----------------------------------------------------------------

    /** @return an [LeagueSeasonDetailsViewModelController] with values from the serialized data provided */
    fun leagueSeasonDetailsViewModelController(serializedData: String): LeagueSeasonDetailsViewModelController

    // endregion -----------------------------------------------------------------------------------

    // region WatchHub -----------------------------------------------------------------------------
    /** @return a [WatchHubViewModelController] with values from the serialized data provided */
    fun watchHubViewModelController(serializedData: String): WatchHubViewModelController
    // endregion -----------------------------------------------------------------------------------

    // region WatchHubSchedule ---------------------------------------------------------------------
    /** @return a [WatchHubScheduleViewModelController] with values from the serialized data provided */
    fun watchHubScheduleViewModelController(serializedData: String): WatchHubScheduleViewModelController
    // endregion -----------------------------------------------------------------------------------

    // region Dynamic Layout -----------------------------------------------------------------------
    /** @return a [WidgetsViewModelController] with values from the serialized data provided */
    fun widgetsViewModelController(serializedData: String): WidgetsViewModelController
    // endregion -----------------------------------------------------------------------------------
}
