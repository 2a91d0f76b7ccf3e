/*
 * Turns a layout resource id plus the tag on an inflated root view into an instance of the
 * generated binding class for that layout, and answers the reverse lookups that a binding mapper
 * must provide. A static SparseIntArray first maps each R.layout id to a dense local number from 1
 * to 345. getDataBinder then splits that number into blocks of fifty and passes the view to one of
 * seven private methods. Each of those is a switch that compares the tag with the expected layout
 * string before it constructs the binding. getLayoutId and convertBrIdToString read two nested
 * static tables, and collectDependencies lists further mappers; all tables are filled once in
 * static initializers and only read afterwards.
 */
package ca.talveno.mobile.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ca.talveno.mobile.android.databinding.ActivityIapPlanChangeBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityIapPlanChangeHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityIapPlanListBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityIapPlanSelectionBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityIapTermsBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityMainBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityManageFavouritesBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityMobileDataDialogBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityModalBindingImpl;
import ca.talveno.mobile.android.databinding.ActivitySurveyDialogBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityWebViewModelBindingImpl;
import ca.talveno.mobile.android.databinding.AdLabelBottomBindingImpl;
import ca.talveno.mobile.android.databinding.AdLabelNoneBindingImpl;
import ca.talveno.mobile.android.databinding.AdLabelTopBindingImpl;
import ca.talveno.mobile.android.databinding.BreakingNewsBindingImpl;
import ca.talveno.mobile.android.databinding.EmptyScrollableViewBindingImpl;
import ca.talveno.mobile.android.databinding.EmptyViewBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentCalendarBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentClusterWidgetBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentHighlightsBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentLeadersBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentLeagueDetailsBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentLeagueEventDetailsBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentLeagueInjuriesBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentPlayerDetailsBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentScoreboardBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentSeasonEventDetailsBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentSingleWidgetBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentStatisticsBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentTabbingLayoutBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentTeamDetailsBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentTeamScoreboardBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentTimelineBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentTransactionsBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentWidgetsBindingImpl;
import ca.talveno.mobile.android.databinding.IncludeIapPlanSelectionFooterSharedBindingImpl;
import ca.talveno.mobile.android.databinding.IncludeIapPlanSelectionSharedBindingImpl;
import ca.talveno.mobile.android.databinding.IncludeIapPlansSharedBindingImpl;
import ca.talveno.mobile.android.databinding.LayoutStatisticsScrollContainerBindingImpl;
import ca.talveno.mobile.android.databinding.LayoutStatisticsTableBindingImpl;
import ca.talveno.mobile.android.databinding.MediaRouteButtonBlackBindingImpl;
import ca.talveno.mobile.android.databinding.MediaRouteButtonWhiteBindingImpl;
import ca.talveno.mobile.android.databinding.MultiplexPlayerItemBindingImpl;
import ca.talveno.mobile.android.databinding.RowPageMenuCategoryBindingImpl;
import ca.talveno.mobile.android.databinding.RowPageMenuSectionBindingImpl;
import ca.talveno.mobile.android.databinding.TablayoutIapSubscriptionTabBindingImpl;
import ca.talveno.mobile.android.databinding.TablayoutTeamTabBindingImpl;
import ca.talveno.mobile.android.databinding.ViewArticleCommentsButtonBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBaseballDiamondBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBettingLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabRowBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBettingOverUnderOddsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBettingOverUnderOddsSingleBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBettingOverUnderTabBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBettingSpreadTabBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBettingTeamLogoBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBottomNavigationBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBottomNavigationRegularItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBottomSheetHandleBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedDualItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedDualItemDonutBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDonutBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsLabelsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsPlotsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedItemSideBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedTripleVerticalItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsRegularItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsTeamHeaderItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsVerticalItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewContainerAccentBindingImpl;
import ca.talveno.mobile.android.databinding.ViewContainerAccentLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewDonutStatBindingImpl;
import ca.talveno.mobile.android.databinding.ViewDonutStatListLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewDonutStatLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewEmptyContentBindingImpl;
import ca.talveno.mobile.android.databinding.ViewErrorBindingImpl;
import ca.talveno.mobile.android.databinding.ViewEventItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewFavouriteItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewFavouriteOptionGridItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewFavouriteOptionHeaderItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewFavouritesDividerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewFavouritesHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewGameFlowBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHighlightItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHighlightItemBindingW460dpImpl;
import ca.talveno.mobile.android.databinding.ViewHighlightItemBindingW720dpImpl;
import ca.talveno.mobile.android.databinding.ViewHighlightsHorizontalListBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHighlightsHorizontalListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHighlightsHorizontalSelectableListBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHighlightsHorizontalSelectableListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHomeDividerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHomeLoadingArticleHorizontalBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHomeLoadingArticleVerticalBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHomeLoadingGridBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHomeLoadingLinearBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHomeLoadingScoreboardBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHomeScoreboardBindingImpl;
import ca.talveno.mobile.android.databinding.ViewIapEmptyPlanBindingImpl;
import ca.talveno.mobile.android.databinding.ViewIapLoadingPlanBindingImpl;
import ca.talveno.mobile.android.databinding.ViewIapPlanBindingImpl;
import ca.talveno.mobile.android.databinding.ViewIapPlanContentBindingImpl;
import ca.talveno.mobile.android.databinding.ViewIapPlanSeparatorBindingImpl;
import ca.talveno.mobile.android.databinding.ViewInjuriesLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewInjuryItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewInjuryItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewItemDividerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewItemDividerNotableDividerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewItemDividerProjectedCutsDividerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewItemsCarouselLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeadersSectionBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeadersSectionLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeadersSubleaderListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeadersSubleaderListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueEventBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueEventContentBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsHeaderLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsImmersiveArHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsImmersiveArHeaderBindingW720dpImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsPlayerThumbnailBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueEventLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueEventMotionBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeaguesAdItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeaguesBottomSheetBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeaguesBottomSheetGroupDetailsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeaguesBottomSheetLeaguesBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLoadingButtonBindingImpl;
import ca.talveno.mobile.android.databinding.ViewManageFavouritesBottomSheetBindingImpl;
import ca.talveno.mobile.android.databinding.ViewManageFavouritesBottomSheetGridCellBindingImpl;
import ca.talveno.mobile.android.databinding.ViewMoneyTabValuesColumnBindingImpl;
import ca.talveno.mobile.android.databinding.ViewMultiLabelButtonBindingImpl;
import ca.talveno.mobile.android.databinding.ViewNewsFeedGameStatusCardBindingImpl;
import ca.talveno.mobile.android.databinding.ViewNewsFeedGameStatusHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerDetailsHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerDetailsHeaderInfoBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerDetailsHeaderInfoContentBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerDetailsHeaderInfoLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewRecommendationsHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewRetryableErrorGenericBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScheduleRacingFutureBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScheduleRacingMainBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScheduleRacingPastBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardBlankGameBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardButtonBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardDateBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardDividerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardEmptyBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardLabelBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardLeagueOrderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardPlayerCellBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardPlayerFlagBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardReorderHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardSectionBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardSinglePlayerGameBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardTeamGameBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardTennisGameBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardTennisGamePlayerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardTennisGamePlayerSetBindingImpl;
import ca.talveno.mobile.android.databinding.ViewSearchEmptyBindingImpl;
import ca.talveno.mobile.android.databinding.ViewSearchTextInputBindingImpl;
import ca.talveno.mobile.android.databinding.ViewShotsChartNotablePlayBindingImpl;
import ca.talveno.mobile.android.databinding.ViewShotsChartNotablePlayLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewShowcasedEventsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewStatBindingImpl;
import ca.talveno.mobile.android.databinding.ViewStatsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewStatsFilterBottomSheetBindingImpl;
import ca.talveno.mobile.android.databinding.ViewStatsFilterItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewStatsFilterTitleBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTabLayoutLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTeamDetailsHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTextAndIconTabBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTimelineBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTimelineEventBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTimelineLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTimelineMarkerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTimelineMarkerCircleBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTimelineMarkerFilledBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTransactionItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTransactionTitleBindingImpl;
import ca.talveno.mobile.android.databinding.ViewVideoHighlightThumbnailCBindingImpl;
import ca.talveno.mobile.android.databinding.ViewVideoHighlightThumbnailOriginalBindingImpl;
import ca.talveno.mobile.android.databinding.ViewVideoLoadingIndicatorBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAdLabelBottomBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAdLabelNoneBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAdLabelTopBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAtBatBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAtBatLeftPlayerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAtBatLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAtBatPlayerStatBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAtBatRightPlayerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAtBatStatBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAtBatStatCircleBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetBettingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetBioBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetBioInfoBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetBioLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetComparativeStatsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetComparativeStatsLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetComparativeStatsLoadingItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetGameFlowBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetGameFlowChartItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetGameFlowLegendBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetGameFlowLegendItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetHorizontalStatListBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLastGameResultBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLastGameResultLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLastGamesBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLastGamesListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLastGamesListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLastGamesLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLeadersBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLeadersListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLeadersListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLeadersLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetListItemNavigationButtonBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetMatchUpsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetMatchUpsHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetMatchUpsLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetMatchUpsRowBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetMatchUpsRowLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerDetailsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerDetailsLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerDoubleTextListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerDoubleTextListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportBodyListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportBodyListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportFooterListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportFooterListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportHeaderListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportHeaderListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerVerticalDoubleTextListBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerVerticalDoubleTextListLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPodiumBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPodiumListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPodiumListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPodiumLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetRaceLeadersBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetRaceLeadersColumnsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetRaceLeadersContentBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetRaceLeadersContentLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetRaceLeadersListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetRaceLeadersListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetRacingStandingsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScheduleBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScheduleLoadingMainGameBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScheduleLoadingOtherGameBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScheduleMainGameBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScheduleOtherGameBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScoreByPeriodBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScoreByPeriodLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScoringSummaryBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScoringSummaryEmptyPeriodBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScoringSummaryLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScoringSummaryPeriodHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScoringSummaryPeriodTitleBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScoringSummaryPlayBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonMatchUpsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonMatchUpsItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonMatchUpsLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonMatchUpsLoadingEventBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodTeamBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetShotsChartBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetShotsChartCountDoubleTextBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetShotsChartCountDoubleTextLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetShotsChartCountSectionBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetShotsChartCountSectionLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetShotsChartItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetShotsChartLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSoccerCardsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSoccerCardsItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSoccerCardsItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSoccerCardsLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSoccerSubstitutionsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSoccerSubstitutionsItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSoccerSubstitutionsItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSoccerSubstitutionsLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStartingGridBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStartingGridListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStartingGridListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStartingGridListRowLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStartingGridLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStartingGridPageBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStartingLineupBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStartingLineupLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStatsTableBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStatsTableLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersLeftPlayerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersLoadingStatBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersRightPlayerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTestBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemDividerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetVerticalListBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetVmdContentBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetWinProbabilityBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetWinProbabilityLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetWinProbabilityTeamDetailsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWinProbabilityNotablePlayBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityImmersiveEligibilityDialogBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityImmersiveSurveyDialogBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityNexplayerBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentArticleBindingW720dpLandImpl;
import ca.talveno.mobile.android.databinding.FragmentArticleBindingW720dpImpl;
import ca.talveno.mobile.android.databinding.FragmentArticleBindingImpl;
import ca.talveno.mobile.android.databinding.LayoutImmersiveEligibilityAutoEligibleBindingImpl;
import ca.talveno.mobile.android.databinding.LayoutImmersiveEligibilityAutoErrorBindingImpl;
import ca.talveno.mobile.android.databinding.LayoutImmersiveEligibilityAutoNotEligibleBindingImpl;
import ca.talveno.mobile.android.databinding.LayoutImmersiveEligibilityDeviceCapabilityBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsImmersiveGameHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewMultiViewCameraItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewMultiViewHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewMultiViewTimesliceButtonBindingImpl;
import ca.talveno.mobile.android.databinding.ViewNewsFeedGameStatusImmersiveFeaturesBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerFullscreenBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerImmersiveOverlayBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerInlineOverlayBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerInterruptionToastBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerRetryableErrorBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerTimesliceCameraGroupBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerTimesliceCameraGroupingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreIndicatorBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreIndicatorTeamBindingImpl;
import ca.talveno.mobile.android.databinding.ViewSharedPlayersBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTimesliceBroadcastVideoBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTimesliceButtonBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTimesliceDebugBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityFdplayerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerTimesliceOnboardingCameraGroupBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerTimesliceOnboardingGestureBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerTimesliceOnboardingMultiViewBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerTimesliceOnboardingWelcomeBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerTimesliceOverlayBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerTimesliceTutorialOverlayBindingImpl;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * Maps layout identifiers to binding implementations for views and tags.
 */
@Instrumented
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout resource id to this class's own layout number, which the switch cases below use.
   * SparseIntArray.get returns 0 for a missing key, so 0 must never be a real mapped number; the
   * cases shown start at 1. The 345 is only the starting capacity, and the array grows if more
   * entries are put in.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(345);

  static {
    // Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
    // getDataBinder treats 0 as a layout it does not own. Number 1 falls in block (1 - 1) / 50 =
    // 0, so its case lives in the four-argument getDataBinder overload.
    layoutIds.put(ca.talveno.mobile.android.R.layout.activity_iap_plan_change, 1);
    // Each put pairs a generated R.layout id, which is an arbitrary large int, with a small dense
    // number. The dense numbers are what let the block methods switch over compact ranges such as
    // 1 to 50.
    layoutIds.put(ca.talveno.mobile.android.R.layout.activity_iap_plan_change_header, 2);
    layoutIds.put(ca.talveno.mobile.android.R.layout.activity_iap_plan_list, 3);
    layoutIds.put(ca.talveno.mobile.android.R.layout.activity_iap_plan_selection, 4);
    layoutIds.put(ca.talveno.mobile.android.R.layout.activity_iap_terms, 5);
    // activity_main gets 6, which also puts it in block 0: (6 - 1) / 50 = 0. The number is only a
    // switch label, so any renumbering must be mirrored in the case label that builds
    // ActivityMainBindingImpl.
    layoutIds.put(ca.talveno.mobile.android.R.layout.activity_main, 6);
    layoutIds.put(ca.talveno.mobile.android.R.layout.activity_manage_favourites, 7);
    layoutIds.put(ca.talveno.mobile.android.R.layout.activity_mobile_data_dialog, 8);
    layoutIds.put(ca.talveno.mobile.android.R.layout.activity_modal, 9);
    layoutIds.put(ca.talveno.mobile.android.R.layout.activity_survey_dialog, 10);
    layoutIds.put(ca.talveno.mobile.android.R.layout.activity_web_view_model, 11);
    layoutIds.put(ca.talveno.mobile.android.R.layout.ad_label_bottom, 12);
    layoutIds.put(ca.talveno.mobile.android.R.layout.ad_label_none, 13);
    layoutIds.put(ca.talveno.mobile.android.R.layout.ad_label_top, 14);
    // breaking_news, number 15, is one of the layouts whose binding is built from a View array. It
    // therefore has a case in the View[] getDataBinder and another in the block-0 method, where
    // the single root is wrapped as new View[]{view}.
    layoutIds.put(ca.talveno.mobile.android.R.layout.breaking_news, 15);
    layoutIds.put(ca.talveno.mobile.android.R.layout.empty_scrollable_view, 16);
    layoutIds.put(ca.talveno.mobile.android.R.layout.empty_view, 17);
    // Numbers 18 to 35 cover the fragment layouts. All of them are still in block 0, since (35 -
    // 1) / 50 = 0.
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_calendar, 18);
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_cluster_widget, 19);
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_highlights, 20);
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_leaders, 21);
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_league_details, 22);
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_league_event_details, 23);
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_league_injuries, 24);
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_player_details, 25);
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_scoreboard, 26);
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_season_event_details, 27);
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_single_widget, 28);
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_statistics, 29);
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_tabbing_layout, 30);
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_team_details, 31);
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_team_scoreboard, 32);
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_timeline, 33);
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_transactions, 34);
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_widgets, 35);
    // The three include_ layouts (36 to 38) are ordinary single-root layouts in block 0. Their
    // cases pass the view straight to the constructor.
    layoutIds.put(ca.talveno.mobile.android.R.layout.include_iap_plan_selection_footer_shared, 36);
    layoutIds.put(ca.talveno.mobile.android.R.layout.include_iap_plan_selection_shared, 37);
    layoutIds.put(ca.talveno.mobile.android.R.layout.include_iap_plans_shared, 38);
    layoutIds.put(ca.talveno.mobile.android.R.layout.layout_statistics_scroll_container, 39);
    layoutIds.put(ca.talveno.mobile.android.R.layout.layout_statistics_table, 40);
    layoutIds.put(ca.talveno.mobile.android.R.layout.media_route_button_black, 41);
    layoutIds.put(ca.talveno.mobile.android.R.layout.media_route_button_white, 42);
    layoutIds.put(ca.talveno.mobile.android.R.layout.multiplex_player_item, 43);
    layoutIds.put(ca.talveno.mobile.android.R.layout.row_page_menu_category, 44);
    layoutIds.put(ca.talveno.mobile.android.R.layout.row_page_menu_section, 45);
    layoutIds.put(ca.talveno.mobile.android.R.layout.tablayout_iap_subscription_tab, 46);
    layoutIds.put(ca.talveno.mobile.android.R.layout.tablayout_team_tab, 47);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_article_comments_button, 48);
    // view_baseball_diamond, number 49, is the second and last View-array layout in block 0, after
    // 15. Its block-0 case wraps the root in a one-element array.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_baseball_diamond, 49);
    // 50 is the last number in block 0: (50 - 1) / 50 = 49 / 50 = 0. Without the minus one, 50
    // would land in block 1 while 0 would have to start block 0, so the subtraction is what keeps
    // blocks at 1-50, 51-100 and so on.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_betting_loading, 50);
    // 51 opens block 1, which createLayoutBinding handles: (51 - 1) / 50 = 1.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_betting_money_lines_tab, 51);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_betting_money_lines_tab_row, 52);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_betting_over_under_odds, 53);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_betting_over_under_odds_single, 54);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_betting_over_under_tab, 55);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_betting_spread_tab, 56);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_betting_team_logo, 57);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_bottom_navigation, 58);
    // Number 59 is one of two View-array layouts in block 1, the other being 99. Both are handled
    // in createLayoutBinding by wrapping the root view in an array.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_bottom_navigation_regular_item, 59);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_bottom_sheet_handle, 60);
    // The comparative-stats layouts take 61 to 73 in a row, all in block 1, since (73 - 1) / 50 =
    // 1.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_dual_item, 61);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_dual_item_donut, 62);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_expected_goals, 63);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_expected_goals_donut, 64);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_expected_goals_double_text, 65);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_expected_goals_labels, 66);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_expected_goals_plots, 67);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_item, 68);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_item_side, 69);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_triple_vertical_item, 70);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_comparative_stats_regular_item, 71);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_comparative_stats_team_header_item, 72);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_comparative_stats_vertical_item, 73);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_container_accent, 74);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_container_accent_loading, 75);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_donut_stat, 76);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_donut_stat_list_loading, 77);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_donut_stat_loading, 78);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_empty_content, 79);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_error, 80);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_event_item, 81);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_favourite_item, 82);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_favourite_option_grid_item, 83);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_favourite_option_header_item, 84);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_favourites_divider, 85);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_favourites_header, 86);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_game_flow, 87);
    // view_highlight_item, number 88, is the only layout in block 1 with more than one accepted
    // tag. The w720dp, w460dp and default variants share this single R.layout id, so they share
    // one local number and are told apart only by the tag string.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_highlight_item, 88);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_highlights_horizontal_list, 89);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_highlights_horizontal_list_item, 90);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_highlights_horizontal_selectable_list, 91);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_highlights_horizontal_selectable_list_item, 92);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_home_divider, 93);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_home_loading_article_horizontal, 94);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_home_loading_article_vertical, 95);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_home_loading_grid, 96);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_home_loading_linear, 97);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_home_loading_scoreboard, 98);
    // view_home_scoreboard, number 99, is the second View-array layout in block 1.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_home_scoreboard, 99);
    // 100 closes block 1 because (100 - 1) / 50 = 1. Renumbering it to 101 would send it to
    // internalGetViewDataBinding1, so its case would have to move too.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_iap_empty_plan, 100);
    // 101 opens block 2: (101 - 1) / 50 = 2, so its case belongs in internalGetViewDataBinding1.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_iap_loading_plan, 101);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_iap_plan, 102);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_iap_plan_content, 103);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_iap_plan_separator, 104);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_injuries_loading, 105);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_injury_item, 106);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_injury_item_loading, 107);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_item_divider, 108);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_item_divider_notable_divider, 109);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_item_divider_projected_cuts_divider, 110);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_items_carousel_loading, 111);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_leaders_section, 112);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_leaders_section_loading, 113);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_leaders_subleader_list_item, 114);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_leaders_subleader_list_item_loading, 115);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_league_event, 116);
    // 117 is the first of five View-array layouts in block 2, the others being 125, 128, 132 and
    // 134.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_league_event_content, 117);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_league_event_details_header_loading, 118);
    // Number 119 is shared by the default immersive AR header layout and its w720dp variant. Both
    // resolve to this one R.layout id, so the block-2 case checks two tags.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_league_event_details_immersive_ar_header, 119);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_league_event_details_player_thumbnail, 120);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_league_event_loading, 121);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_league_event_motion, 122);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_league_item, 123);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_leagues_ad_item, 124);
    // 125 is a View-array layout; its single-view case wraps the root.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_leagues_bottom_sheet, 125);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_leagues_bottom_sheet_group_details, 126);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_leagues_bottom_sheet_leagues, 127);
    // 128 is a View-array layout; its single-view case wraps the root.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_loading_button, 128);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_manage_favourites_bottom_sheet, 129);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_manage_favourites_bottom_sheet_grid_cell, 130);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_money_tab_values_column, 131);
    // 132 is a View-array layout; its single-view case wraps the root.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_multi_label_button, 132);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_news_feed_game_status_card, 133);
    // 134 is the last View-array layout in block 2.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_news_feed_game_status_header, 134);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_player_details_header, 135);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_player_details_header_info, 136);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_player_details_header_info_content, 137);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_player_details_header_info_loading, 138);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_recommendations_header, 139);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_retryable_error_generic, 140);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_schedule_racing_future, 141);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_schedule_racing_main, 142);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_schedule_racing_past, 143);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_scoreboard_blank_game, 144);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_scoreboard_button, 145);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_scoreboard_date, 146);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_scoreboard_divider, 147);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_scoreboard_empty, 148);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_scoreboard_label, 149);
    // 150 ends block 2: (150 - 1) / 50 = 149 / 50 = 2.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_scoreboard_league_order, 150);
    // 151 opens block 3, handled by createLayoutBinding3: (151 - 1) / 50 = 3.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_scoreboard_player_cell, 151);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_scoreboard_player_flag, 152);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_scoreboard_reorder_header, 153);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_scoreboard_section, 154);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_scoreboard_single_player_game, 155);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_scoreboard_team_game, 156);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_scoreboard_tennis_game, 157);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_scoreboard_tennis_game_player, 158);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_scoreboard_tennis_game_player_set, 159);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_search_empty, 160);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_search_text_input, 161);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_shots_chart_notable_play, 162);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_shots_chart_notable_play_loading, 163);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_showcased_events, 164);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_stat, 165);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_stats, 166);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_stats_filter_bottom_sheet, 167);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_stats_filter_item, 168);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_stats_filter_title, 169);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_tab_layout_loading, 170);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_team_details_header, 171);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_text_and_icon_tab, 172);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_timeline, 173);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_timeline_event, 174);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_timeline_loading, 175);
    // view_timeline_marker and view_timeline_marker_filled sit at 176 and 177, while
    // view_timeline_marker_circle is numbered 345 at the very end. Numbers do not have to follow
    // name order; each one only has to agree with the case label that builds its binding.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_timeline_marker, 176);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_timeline_marker_filled, 177);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_transaction_item, 178);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_transaction_title, 179);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_video_highlight_thumbnail_c, 180);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_video_highlight_thumbnail_original, 181);
    // 182 is the only View-array layout in block 3, so it is the only block-3 case that wraps its
    // root in an array.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_video_loading_indicator, 182);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_ad_label_bottom, 183);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_ad_label_none, 184);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_ad_label_top, 185);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_at_bat, 186);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_at_bat_left_player, 187);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_at_bat_loading, 188);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_at_bat_player_stat, 189);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_at_bat_right_player, 190);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_at_bat_stat, 191);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_at_bat_stat_circle, 192);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_betting, 193);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_bio, 194);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_bio_info, 195);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_bio_loading, 196);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_comparative_stats, 197);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_comparative_stats_loading, 198);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_comparative_stats_loading_item, 199);
    // 200 closes block 3: (200 - 1) / 50 = 3.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_game_flow, 200);
    // 201 opens block 4. In createLayoutBinding4 the case labels are named constants rather than
    // literals, and LAYOUT_VIEWWIDGETGAMEFLOWCHARTITEM holds this same 201. The put here and that
    // constant must stay equal, or the case is never reached and the layout falls through to null.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_game_flow_chart_item, 201);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_game_flow_legend, 202);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_game_flow_legend_item, 203);
    // view_widget_header is 204 here and in LAYOUT_VIEWWIDGETHEADER; the two are independent
    // literals that must agree.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_header, 204);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_horizontal_stat_list, 205);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_last_game_result, 206);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_last_game_result_loading, 207);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_last_games, 208);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_last_games_list_item, 209);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_last_games_list_item_loading, 210);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_last_games_loading, 211);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_leaders, 212);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_leaders_list_item, 213);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_leaders_list_item_loading, 214);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_leaders_loading, 215);
    // 216 here must equal LAYOUT_VIEWWIDGETLISTITEMNAVIGATIONBUTTON for the navigation button case
    // to match.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_list_item_navigation_button, 216);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_match_ups, 217);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_match_ups_header, 218);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_match_ups_loading, 219);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_match_ups_row, 220);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_match_ups_row_loading, 221);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_player_details, 222);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_player_details_loading, 223);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_player_double_text_list_item, 224);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_player_double_text_list_item_loading, 225);
    // 226 must equal LAYOUT_VIEWWIDGETPLAYERNEWSREPORT, the first of eight player-news-report
    // constants from 226 to 233.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_player_news_report, 226);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_player_news_report_body_list_item, 227);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_player_news_report_body_list_item_loading, 228);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_player_news_report_footer_list_item, 229);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_player_news_report_footer_list_item_loading, 230);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_player_news_report_header_list_item, 231);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_player_news_report_header_list_item_loading, 232);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_player_news_report_loading, 233);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_player_vertical_double_text_list, 234);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_player_vertical_double_text_list_loading, 235);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_podium, 236);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_podium_list_item, 237);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_podium_list_item_loading, 238);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_podium_loading, 239);
    // 240 must equal LAYOUT_VIEWWIDGETRACELEADERS; the race-leaders family runs 240 to 245 in both
    // places.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_race_leaders, 240);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_race_leaders_columns, 241);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_race_leaders_content, 242);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_race_leaders_content_loading, 243);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_race_leaders_list_item, 244);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_race_leaders_list_item_loading, 245);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_racing_standings, 246);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_schedule, 247);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_schedule_loading_main_game, 248);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_schedule_loading_other_game, 249);
    // 250 ends block 4 and matches LAYOUT_VIEWWIDGETSCHEDULEMAINGAME, the last named constant:
    // (250 - 1) / 50 = 4.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_schedule_main_game, 250);
    // 251 opens block 5, handled by createBinding2, whose labels are plain literals again: (251 -
    // 1) / 50 = 5.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_schedule_other_game, 251);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_score_by_period, 252);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_score_by_period_loading, 253);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_scoring_summary, 254);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_scoring_summary_empty_period, 255);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_scoring_summary_loading, 256);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_scoring_summary_period_header, 257);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_scoring_summary_period_title, 258);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_scoring_summary_play, 259);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_season_match_ups, 260);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_season_match_ups_item, 261);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_season_match_ups_loading, 262);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_season_match_ups_loading_event, 263);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period, 264);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period_loading, 265);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period_loading_team_bottom, 266);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period_loading_team_middle, 267);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period_loading_team_top, 268);
    // 269 is the only View-array layout in block 5.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period_team, 269);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_shots_chart, 270);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_shots_chart_count_double_text, 271);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_shots_chart_count_double_text_loading, 272);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_shots_chart_count_section, 273);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_shots_chart_count_section_loading, 274);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_shots_chart_item, 275);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_shots_chart_loading, 276);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_soccer_cards, 277);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_soccer_cards_item, 278);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_soccer_cards_item_loading, 279);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_soccer_cards_loading, 280);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_soccer_substitutions, 281);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_soccer_substitutions_item, 282);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_soccer_substitutions_item_loading, 283);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_soccer_substitutions_loading, 284);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_starting_grid, 285);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_starting_grid_list_item, 286);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_starting_grid_list_item_loading, 287);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_starting_grid_list_row_loading, 288);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_starting_grid_loading, 289);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_starting_grid_page, 290);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_starting_lineup, 291);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_starting_lineup_loading, 292);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_stats_table, 293);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_stats_table_loading, 294);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_team_leaders, 295);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_team_leaders_item, 296);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_team_leaders_left_player, 297);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_team_leaders_loading, 298);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_team_leaders_loading_stat, 299);
    // 300 ends block 5: (300 - 1) / 50 = 5.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_team_leaders_right_player, 300);
    // 301 opens block 6, the last block, handled by createViewWidgetBinding: (301 - 1) / 50 = 6.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_test, 301);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_track_info, 302);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_track_info_item, 303);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_track_info_item_divider, 304);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_track_info_loading, 305);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_vertical_list, 306);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_vmd_content, 307);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_win_probability, 308);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_win_probability_loading, 309);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_widget_win_probability_team_details, 310);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_win_probability_notable_play, 311);
    // From 312 on, the numbers continue past the alphabetical run above. The order of puts carries
    // no meaning; only each key-to-number pair does, and a key put twice would keep only the later
    // number.
    layoutIds.put(ca.talveno.mobile.android.R.layout.activity_immersive_eligibility_dialog, 312);
    layoutIds.put(ca.talveno.mobile.android.R.layout.activity_immersive_survey_dialog, 313);
    layoutIds.put(ca.talveno.mobile.android.R.layout.activity_nexplayer, 314);
    // fragment_article, 315, accepts three tags (w720dp-land, w720dp and the default folder), all
    // keyed by this one R.layout id.
    layoutIds.put(ca.talveno.mobile.android.R.layout.fragment_article, 315);
    // 316 to 319 are four consecutive View-array layouts, all built in createViewWidgetBinding by
    // wrapping the root, and all present in the View[] getDataBinder as well.
    layoutIds.put(ca.talveno.mobile.android.R.layout.layout_immersive_eligibility_auto_eligible, 316);
    layoutIds.put(ca.talveno.mobile.android.R.layout.layout_immersive_eligibility_auto_error, 317);
    layoutIds.put(ca.talveno.mobile.android.R.layout.layout_immersive_eligibility_auto_not_eligible, 318);
    layoutIds.put(ca.talveno.mobile.android.R.layout.layout_immersive_eligibility_device_capability, 319);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_league_event_details_immersive_game_header, 320);
    // 321 is a View-array layout handled in block 6.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_multi_view_camera_item, 321);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_multi_view_header, 322);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_multi_view_timeslice_button, 323);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_news_feed_game_status_immersive_features, 324);
    // 325 is a View-array layout handled in block 6.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_player_fullscreen, 325);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_player_immersive_overlay, 326);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_player_inline_overlay, 327);
    // 328 to 332 form a run of five View-array layouts.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_player_interruption_toast, 328);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_player_retryable_error, 329);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_player_timeslice_camera_group, 330);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_player_timeslice_camera_grouping, 331);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_score_indicator, 332);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_score_indicator_team, 333);
    // 334 and 335 are the last View-array layouts. Block 6 holds thirteen of them in all.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_shared_players, 334);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_timeslice_broadcast_video, 335);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_timeslice_button, 336);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_timeslice_debug, 337);
    // activity_fdplayer at 338 is a single-root layout, so its case passes the view directly.
    layoutIds.put(ca.talveno.mobile.android.R.layout.activity_fdplayer, 338);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_player_timeslice_onboarding_camera_group, 339);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_player_timeslice_onboarding_gesture, 340);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_player_timeslice_onboarding_multi_view, 341);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_player_timeslice_onboarding_welcome, 342);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_player_timeslice_overlay, 343);
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_player_timeslice_tutorial_overlay, 344);
    // 345 is the highest number: (345 - 1) / 50 = 6. A new layout numbered 346 to 350 would still
    // fall in block 6. Number 351 gives (351 - 1) / 50 = 7, and the dispatch switch has no case 7,
    // so getDataBinder would return null for it.
    layoutIds.put(ca.talveno.mobile.android.R.layout.view_timeline_marker_circle, 345);
  }

  // Finds the layout's own number and hands the view to the method that holds its case, fifty
  // numbers a method (1-50, 51-100, ... 301-345).
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the app-wide R.layout id into this mapper's local number. A key that was never
    // put, such as a layout handled by one of the dependency mappers, yields 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive numbers belong to this mapper. A 0 skips the tag check entirely and falls to
    // the final return null, so an unknown layout never throws here.
    if(localizedLayoutId > 0) {
      // The tag is read from the root once and passed down, so the block methods never read the
      // view's tag themselves.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag fails here with a RuntimeException rather than
      // returning null. The check runs before the block is chosen, so it applies to every block
      // alike.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division by 50 picks the block. Local 119 gives (119 - 1) / 50 = 2, so
      // internalGetViewDataBinding1 handles it; local 50 gives 49 / 50 = 0 and stays in the first
      // block; local 345 gives 344 / 50 = 6.
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 (1 to 50) goes to the private getDataBinder overload. Java picks it over the
        // public one because it is the only version with a fourth Object parameter.
        case 0: return getDataBinder(component, view, localizedLayoutId, tag);
        // Block 1 (51 to 100) goes to createLayoutBinding.
        case 1: return createLayoutBinding(component, view, localizedLayoutId, tag);
        // Block 2 (101 to 150) goes to internalGetViewDataBinding1.
        case 2: return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        // Block 3 (151 to 200) goes to createLayoutBinding3.
        case 3: return createLayoutBinding3(component, view, localizedLayoutId, tag);
        // Block 4 (201 to 250) goes to createLayoutBinding4, whose cases use the LAYOUT_
        // constants.
        case 4: return createLayoutBinding4(component, view, localizedLayoutId, tag);
        // Block 5 (251 to 300) goes to createBinding2.
        case 5: return createBinding2(component, view, localizedLayoutId, tag);
        // Block 6 (301 to 345) goes to createViewWidgetBinding. No case 7 exists, so a local
        // number of 351 or more would drop out of this switch and reach return null.
        case 6: return createViewWidgetBinding(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for an id that is not in layoutIds, or for a block number this switch does not list.
    return null;
  }

  /**
   * Builds bindings for the layouts whose generated classes take several root views. The local
   * numbers handled here are exactly those whose single-view cases wrap the view as new
   * View[]{view}: 15, 49, 59, 99, 117, 125, 128, 132, 134, 182, 269, 316 to 319, 321, 325, 328 to
   * 332, 334 and 335.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Check for a valid array of views
    if(views == null || views.length == 0) {
        // A null or empty array returns null before the lookup, so views[0] below is never read
        // from an empty array.
        return null;
    }
    // Determine if a view can be bound to the given layout.
    int localizedLayoutId = layoutIds.get(layoutId);
    // As in the single-view path, a lookup result of 0 means the layout is not ours, and the
    // method returns null without checking any tag.
    if(localizedLayoutId > 0) {
      // Only the first view's tag decides the match. The tags of views[1] onward are not read
      // here.
      final Object tag = views[0].getTag();
      // A null first tag throws, as in the single-view overload, even when the later views carry
      // tags.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Unlike the single-view path, this switch is on the local number directly, with no division
      // into blocks, because it holds only twenty-four cases.
      switch(localizedLayoutId) {
        // breaking_news (15) passes the whole array to the constructor. The block-0 method builds
        // the same class from a one-element array, so both overloads end in the same View[]
        // constructor.
        case 15: {
          if ("layout/breaking_news_0".equals(tag)) {
            return new BreakingNewsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for breaking_news is invalid. Received: " + tag);
        }
        // view_baseball_diamond (49); its single-view counterpart is also in block 0, in the
        // private getDataBinder.
        case 49: {
          if ("layout/view_baseball_diamond_0".equals(tag)) {
            return new ViewBaseballDiamondBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_baseball_diamond is invalid. Received: " + tag);
        }
        // view_bottom_navigation_regular_item (59); its single-view counterpart is in
        // createLayoutBinding.
        case 59: {
          if ("layout/view_bottom_navigation_regular_item_0".equals(tag)) {
            return new ViewBottomNavigationRegularItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_bottom_navigation_regular_item is invalid. Received: " + tag);
        }
        // view_home_scoreboard (99); its single-view counterpart is in createLayoutBinding, at the
        // end of block 1.
        case 99: {
          if ("layout/view_home_scoreboard_0".equals(tag)) {
            return new ViewHomeScoreboardBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_home_scoreboard is invalid. Received: " + tag);
        }
        // view_league_event_content (117); its single-view counterpart is in
        // internalGetViewDataBinding1.
        case 117: {
          if ("layout/view_league_event_content_0".equals(tag)) {
            return new ViewLeagueEventContentBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_league_event_content is invalid. Received: " + tag);
        }
        // view_leagues_bottom_sheet (125); its single-view counterpart is in
        // internalGetViewDataBinding1.
        case 125: {
          if ("layout/view_leagues_bottom_sheet_0".equals(tag)) {
            return new ViewLeaguesBottomSheetBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_leagues_bottom_sheet is invalid. Received: " + tag);
        }
        // view_loading_button (128); its single-view counterpart is in
        // internalGetViewDataBinding1.
        case 128: {
          if ("layout/view_loading_button_0".equals(tag)) {
            return new ViewLoadingButtonBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_loading_button is invalid. Received: " + tag);
        }
        // view_multi_label_button (132); its single-view counterpart is in
        // internalGetViewDataBinding1.
        case 132: {
          if ("layout/view_multi_label_button_0".equals(tag)) {
            return new ViewMultiLabelButtonBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_multi_label_button is invalid. Received: " + tag);
        }
        // view_news_feed_game_status_header (134); its single-view counterpart is in
        // internalGetViewDataBinding1.
        case 134: {
          if ("layout/view_news_feed_game_status_header_0".equals(tag)) {
            return new ViewNewsFeedGameStatusHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_news_feed_game_status_header is invalid. Received: " + tag);
        }
        // view_video_loading_indicator (182); its single-view counterpart is in
        // createLayoutBinding3.
        case 182: {
          if ("layout/view_video_loading_indicator_0".equals(tag)) {
            return new ViewVideoLoadingIndicatorBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_video_loading_indicator is invalid. Received: " + tag);
        }
        // view_widget_season_stats_per_period_team (269); its single-view counterpart is in
        // createBinding2.
        case 269: {
          if ("layout/view_widget_season_stats_per_period_team_0".equals(tag)) {
            return new ViewWidgetSeasonStatsPerPeriodTeamBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_widget_season_stats_per_period_team is invalid. Received: " + tag);
        }
        // 316 starts the four layout_immersive_eligibility cases. Each has its single-view
        // counterpart in createViewWidgetBinding.
        case 316: {
          if ("layout/layout_immersive_eligibility_auto_eligible_0".equals(tag)) {
            return new LayoutImmersiveEligibilityAutoEligibleBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_immersive_eligibility_auto_eligible is invalid. Received: " + tag);
        }
        // 317; same pattern as 316, with a one-element-array counterpart in block 6.
        case 317: {
          if ("layout/layout_immersive_eligibility_auto_error_0".equals(tag)) {
            return new LayoutImmersiveEligibilityAutoErrorBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_immersive_eligibility_auto_error is invalid. Received: " + tag);
        }
        // 318; same pattern, with its counterpart in block 6.
        case 318: {
          if ("layout/layout_immersive_eligibility_auto_not_eligible_0".equals(tag)) {
            return new LayoutImmersiveEligibilityAutoNotEligibleBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_immersive_eligibility_auto_not_eligible is invalid. Received: " + tag);
        }
        // 319 closes the eligibility run; its counterpart is in block 6.
        case 319: {
          if ("layout/layout_immersive_eligibility_device_capability_0".equals(tag)) {
            return new LayoutImmersiveEligibilityDeviceCapabilityBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_immersive_eligibility_device_capability is invalid. Received: " + tag);
        }
        // view_multi_view_camera_item (321); its single-view counterpart is in
        // createViewWidgetBinding.
        case 321: {
          if ("layout/view_multi_view_camera_item_0".equals(tag)) {
            return new ViewMultiViewCameraItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_multi_view_camera_item is invalid. Received: " + tag);
        }
        // view_player_fullscreen (325); its single-view counterpart is in createViewWidgetBinding.
        case 325: {
          if ("layout/view_player_fullscreen_0".equals(tag)) {
            return new ViewPlayerFullscreenBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_player_fullscreen is invalid. Received: " + tag);
        }
        // view_player_interruption_toast (328) opens the run of five View-array cases up to 332.
        case 328: {
          if ("layout/view_player_interruption_toast_0".equals(tag)) {
            return new ViewPlayerInterruptionToastBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_player_interruption_toast is invalid. Received: " + tag);
        }
        // view_player_retryable_error (329); its counterpart is in block 6.
        case 329: {
          if ("layout/view_player_retryable_error_0".equals(tag)) {
            return new ViewPlayerRetryableErrorBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_player_retryable_error is invalid. Received: " + tag);
        }
        // view_player_timeslice_camera_group (330); its counterpart is in block 6.
        case 330: {
          if ("layout/view_player_timeslice_camera_group_0".equals(tag)) {
            return new ViewPlayerTimesliceCameraGroupBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_player_timeslice_camera_group is invalid. Received: " + tag);
        }
        // view_player_timeslice_camera_grouping (331); its counterpart is in block 6.
        case 331: {
          if ("layout/view_player_timeslice_camera_grouping_0".equals(tag)) {
            return new ViewPlayerTimesliceCameraGroupingBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_player_timeslice_camera_grouping is invalid. Received: " + tag);
        }
        // view_score_indicator (332). view_score_indicator_team (333) is single-root, so it has no
        // case here.
        case 332: {
          if ("layout/view_score_indicator_0".equals(tag)) {
            return new ViewScoreIndicatorBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_score_indicator is invalid. Received: " + tag);
        }
        // view_shared_players (334); its counterpart is in block 6.
        case 334: {
          if ("layout/view_shared_players_0".equals(tag)) {
            return new ViewSharedPlayersBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_shared_players is invalid. Received: " + tag);
        }
        // view_timeslice_broadcast_video (335), the highest local number handled by this overload.
        case 335: {
          if ("layout/view_timeslice_broadcast_video_0".equals(tag)) {
            return new ViewTimesliceBroadcastVideoBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_timeslice_broadcast_video is invalid. Received: " + tag);
        }
      }
    }
    // A layout this mapper owns but whose class takes a single view, such as activity_main (local
    // 6), has no case here and gets null even when its tag is correct.
    return null;
  }

  // Binds a single root view for the first group of layout identifiers.
  private final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Every case from 1 to 50 either returns a binding or throws, so a mismatched tag for a known
    // layout becomes an IllegalArgumentException that quotes the received tag.
    switch(layoutId) {
        // Case 1 accepts only the exact string for the default layout folder. String.equals
        // returns false for a tag that is not a String, so such a tag also reaches the throw.
        case 1: {
          if ("layout/activity_iap_plan_change_0".equals(tag)) {
            return new ActivityIapPlanChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_plan_change is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_iap_plan_change_header_0".equals(tag)) {
            return new ActivityIapPlanChangeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_plan_change_header is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_iap_plan_list_0".equals(tag)) {
            return new ActivityIapPlanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_plan_list is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_iap_plan_selection_0".equals(tag)) {
            return new ActivityIapPlanSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_plan_selection is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_iap_terms_0".equals(tag)) {
            return new ActivityIapTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_terms is invalid. Received: " + tag);
        }
        // activity_main (6) has a single accepted tag; there is no width-qualified variant for it
        // in this mapper.
        case 6: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_manage_favourites_0".equals(tag)) {
            return new ActivityManageFavouritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_favourites is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/activity_mobile_data_dialog_0".equals(tag)) {
            return new ActivityMobileDataDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mobile_data_dialog is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/activity_modal_0".equals(tag)) {
            return new ActivityModalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modal is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/activity_survey_dialog_0".equals(tag)) {
            return new ActivitySurveyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_survey_dialog is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/activity_web_view_model_0".equals(tag)) {
            return new ActivityWebViewModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view_model is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/ad_label_bottom_0".equals(tag)) {
            return new AdLabelBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_label_bottom is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/ad_label_none_0".equals(tag)) {
            return new AdLabelNoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_label_none is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/ad_label_top_0".equals(tag)) {
            return new AdLabelTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_label_top is invalid. Received: " + tag);
        }
        // breaking_news (15) wraps the single root into an array, so the same View[] constructor
        // serves both overloads of getDataBinder.
        case 15: {
          if ("layout/breaking_news_0".equals(tag)) {
            return new BreakingNewsBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for breaking_news is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/empty_scrollable_view_0".equals(tag)) {
            return new EmptyScrollableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_scrollable_view is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/empty_view_0".equals(tag)) {
            return new EmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/fragment_calendar_0".equals(tag)) {
            return new FragmentCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/fragment_cluster_widget_0".equals(tag)) {
            return new FragmentClusterWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cluster_widget is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/fragment_highlights_0".equals(tag)) {
            return new FragmentHighlightsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_highlights is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/fragment_leaders_0".equals(tag)) {
            return new FragmentLeadersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leaders is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/fragment_league_details_0".equals(tag)) {
            return new FragmentLeagueDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_league_details is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/fragment_league_event_details_0".equals(tag)) {
            return new FragmentLeagueEventDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_league_event_details is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/fragment_league_injuries_0".equals(tag)) {
            return new FragmentLeagueInjuriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_league_injuries is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/fragment_player_details_0".equals(tag)) {
            return new FragmentPlayerDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player_details is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/fragment_scoreboard_0".equals(tag)) {
            return new FragmentScoreboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scoreboard is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/fragment_season_event_details_0".equals(tag)) {
            return new FragmentSeasonEventDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_season_event_details is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/fragment_single_widget_0".equals(tag)) {
            return new FragmentSingleWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_widget is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/fragment_statistics_0".equals(tag)) {
            return new FragmentStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statistics is invalid. Received: " + tag);
        }
        // fragment_tabbing_layout (30) is an ordinary single-root case; a tag from any other
        // layout fails the comparison and throws.
        case 30: {
          if ("layout/fragment_tabbing_layout_0".equals(tag)) {
            return new FragmentTabbingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tabbing_layout is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/fragment_team_details_0".equals(tag)) {
            return new FragmentTeamDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_team_details is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/fragment_team_scoreboard_0".equals(tag)) {
            return new FragmentTeamScoreboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_team_scoreboard is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/fragment_timeline_0".equals(tag)) {
            return new FragmentTimelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timeline is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/fragment_transactions_0".equals(tag)) {
            return new FragmentTransactionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transactions is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/fragment_widgets_0".equals(tag)) {
            return new FragmentWidgetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_widgets is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/include_iap_plan_selection_footer_shared_0".equals(tag)) {
            return new IncludeIapPlanSelectionFooterSharedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_iap_plan_selection_footer_shared is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/include_iap_plan_selection_shared_0".equals(tag)) {
            return new IncludeIapPlanSelectionSharedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_iap_plan_selection_shared is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/include_iap_plans_shared_0".equals(tag)) {
            return new IncludeIapPlansSharedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_iap_plans_shared is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/layout_statistics_scroll_container_0".equals(tag)) {
            return new LayoutStatisticsScrollContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_statistics_scroll_container is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/layout_statistics_table_0".equals(tag)) {
            return new LayoutStatisticsTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_statistics_table is invalid. Received: " + tag);
        }
        // The two media_route_button layouts (41, 42) are separate entries with separate binding
        // classes, not variants of one layout.
        case 41: {
          if ("layout/media_route_button_black_0".equals(tag)) {
            return new MediaRouteButtonBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for media_route_button_black is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/media_route_button_white_0".equals(tag)) {
            return new MediaRouteButtonWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for media_route_button_white is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/multiplex_player_item_0".equals(tag)) {
            return new MultiplexPlayerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for multiplex_player_item is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/row_page_menu_category_0".equals(tag)) {
            return new RowPageMenuCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_page_menu_category is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/row_page_menu_section_0".equals(tag)) {
            return new RowPageMenuSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_page_menu_section is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/tablayout_iap_subscription_tab_0".equals(tag)) {
            return new TablayoutIapSubscriptionTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tablayout_iap_subscription_tab is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/tablayout_team_tab_0".equals(tag)) {
            return new TablayoutTeamTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tablayout_team_tab is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/view_article_comments_button_0".equals(tag)) {
            return new ViewArticleCommentsButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_article_comments_button is invalid. Received: " + tag);
        }
        // view_baseball_diamond (49) also wraps its root, matching the View[] overload's case 49.
        case 49: {
          if ("layout/view_baseball_diamond_0".equals(tag)) {
            return new ViewBaseballDiamondBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_baseball_diamond is invalid. Received: " + tag);
        }
        // 50 is the last case in this block; 51 is routed to createLayoutBinding.
        case 50: {
          if ("layout/view_betting_loading_0".equals(tag)) {
            return new ViewBettingLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_betting_loading is invalid. Received: " + tag);
        }
    }
    // Only reached for a number outside 1 to 50. The dispatcher never passes one, because it sends
    // only block 0 here.
    return null;
  }

  // Turns a layout id and its tag into the matching generated binding.
  private final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent, View root,
      int localizedLayoutId, Object tag) {
    // Handles local numbers 51 to 100. The parameter names differ from the other block methods but
    // hold the same values: the component, the root view, the local number and its tag.
    switch (localizedLayoutId) {
      // 51 is the first case of block 1: (51 - 1) / 50 = 1.
      case 51: {
        if ("layout/view_betting_money_lines_tab_0".equals(tag)) {
          return new ViewBettingMoneyLinesTabBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_betting_money_lines_tab is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/view_betting_money_lines_tab_row_0".equals(tag)) {
          return new ViewBettingMoneyLinesTabRowBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_betting_money_lines_tab_row is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/view_betting_over_under_odds_0".equals(tag)) {
          return new ViewBettingOverUnderOddsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_betting_over_under_odds is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/view_betting_over_under_odds_single_0".equals(tag)) {
          return new ViewBettingOverUnderOddsSingleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_betting_over_under_odds_single is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/view_betting_over_under_tab_0".equals(tag)) {
          return new ViewBettingOverUnderTabBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_betting_over_under_tab is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/view_betting_spread_tab_0".equals(tag)) {
          return new ViewBettingSpreadTabBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_betting_spread_tab is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/view_betting_team_logo_0".equals(tag)) {
          return new ViewBettingTeamLogoBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_betting_team_logo is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/view_bottom_navigation_0".equals(tag)) {
          return new ViewBottomNavigationBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_bottom_navigation is invalid. Received: " + tag);
      }
      // view_bottom_navigation_regular_item (59) wraps the root in an array, matching case 59 of
      // the View[] overload.
      case 59: {
        if ("layout/view_bottom_navigation_regular_item_0".equals(tag)) {
          return new ViewBottomNavigationRegularItemBindingImpl(bindingComponent, new View[]{root});
        }
        throw new IllegalArgumentException("The tag for view_bottom_navigation_regular_item is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/view_bottom_sheet_handle_0".equals(tag)) {
          return new ViewBottomSheetHandleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_bottom_sheet_handle is invalid. Received: " + tag);
      }
      // The comparative-stats cases 61 to 73 each accept one default tag; none of them has a width
      // variant.
      case 61: {
        if ("layout/view_comparative_stats_featured_dual_item_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedDualItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_dual_item is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/view_comparative_stats_featured_dual_item_donut_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedDualItemDonutBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_dual_item_donut is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/view_comparative_stats_featured_expected_goals_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedExpectedGoalsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_expected_goals is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/view_comparative_stats_featured_expected_goals_donut_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedExpectedGoalsDonutBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_expected_goals_donut is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/view_comparative_stats_featured_expected_goals_double_text_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_expected_goals_double_text is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/view_comparative_stats_featured_expected_goals_labels_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedExpectedGoalsLabelsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_expected_goals_labels is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/view_comparative_stats_featured_expected_goals_plots_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedExpectedGoalsPlotsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_expected_goals_plots is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/view_comparative_stats_featured_item_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_item is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/view_comparative_stats_featured_item_side_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedItemSideBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_item_side is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/view_comparative_stats_featured_triple_vertical_item_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedTripleVerticalItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_triple_vertical_item is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/view_comparative_stats_regular_item_0".equals(tag)) {
          return new ViewComparativeStatsRegularItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_regular_item is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/view_comparative_stats_team_header_item_0".equals(tag)) {
          return new ViewComparativeStatsTeamHeaderItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_team_header_item is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/view_comparative_stats_vertical_item_0".equals(tag)) {
          return new ViewComparativeStatsVerticalItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_vertical_item is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/view_container_accent_0".equals(tag)) {
          return new ViewContainerAccentBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_container_accent is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/view_container_accent_loading_0".equals(tag)) {
          return new ViewContainerAccentLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_container_accent_loading is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/view_donut_stat_0".equals(tag)) {
          return new ViewDonutStatBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_donut_stat is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/view_donut_stat_list_loading_0".equals(tag)) {
          return new ViewDonutStatListLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_donut_stat_list_loading is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/view_donut_stat_loading_0".equals(tag)) {
          return new ViewDonutStatLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_donut_stat_loading is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/view_empty_content_0".equals(tag)) {
          return new ViewEmptyContentBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_empty_content is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/view_error_0".equals(tag)) {
          return new ViewErrorBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_error is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/view_event_item_0".equals(tag)) {
          return new ViewEventItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_event_item is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/view_favourite_item_0".equals(tag)) {
          return new ViewFavouriteItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_favourite_item is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/view_favourite_option_grid_item_0".equals(tag)) {
          return new ViewFavouriteOptionGridItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_favourite_option_grid_item is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/view_favourite_option_header_item_0".equals(tag)) {
          return new ViewFavouriteOptionHeaderItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_favourite_option_header_item is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/view_favourites_divider_0".equals(tag)) {
          return new ViewFavouritesDividerBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_favourites_divider is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/view_favourites_header_0".equals(tag)) {
          return new ViewFavouritesHeaderBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_favourites_header is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/view_game_flow_0".equals(tag)) {
          return new ViewGameFlowBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_game_flow is invalid. Received: " + tag);
      }
      // view_highlight_item checks three tags in turn. Because equals is exact, at most one branch
      // can match, so the order only decides how many comparisons run: a w460dp tag costs two and
      // the default tag three. Each tag picks a different generated class, while all three share
      // local number 88.
      case 88: {
        if ("layout-w720dp/view_highlight_item_0".equals(tag)) {
          return new ViewHighlightItemBindingW720dpImpl(bindingComponent, root);
        }
        if ("layout-w460dp/view_highlight_item_0".equals(tag)) {
          return new ViewHighlightItemBindingW460dpImpl(bindingComponent, root);
        }
        if ("layout/view_highlight_item_0".equals(tag)) {
          return new ViewHighlightItemBindingImpl(bindingComponent, root);
        }
        // Reached when the tag is none of the three variants, for example a tag from another
        // layout or a non-String tag.
        throw new IllegalArgumentException("The tag for view_highlight_item is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/view_highlights_horizontal_list_0".equals(tag)) {
          return new ViewHighlightsHorizontalListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_highlights_horizontal_list is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/view_highlights_horizontal_list_item_0".equals(tag)) {
          return new ViewHighlightsHorizontalListItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_highlights_horizontal_list_item is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/view_highlights_horizontal_selectable_list_0".equals(tag)) {
          return new ViewHighlightsHorizontalSelectableListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_highlights_horizontal_selectable_list is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/view_highlights_horizontal_selectable_list_item_0".equals(tag)) {
          return new ViewHighlightsHorizontalSelectableListItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_highlights_horizontal_selectable_list_item is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/view_home_divider_0".equals(tag)) {
          return new ViewHomeDividerBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_home_divider is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/view_home_loading_article_horizontal_0".equals(tag)) {
          return new ViewHomeLoadingArticleHorizontalBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_home_loading_article_horizontal is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/view_home_loading_article_vertical_0".equals(tag)) {
          return new ViewHomeLoadingArticleVerticalBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_home_loading_article_vertical is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/view_home_loading_grid_0".equals(tag)) {
          return new ViewHomeLoadingGridBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_home_loading_grid is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/view_home_loading_linear_0".equals(tag)) {
          return new ViewHomeLoadingLinearBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_home_loading_linear is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/view_home_loading_scoreboard_0".equals(tag)) {
          return new ViewHomeLoadingScoreboardBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_home_loading_scoreboard is invalid. Received: " + tag);
      }
      // view_home_scoreboard (99) wraps the root in an array, matching case 99 of the View[]
      // overload.
      case 99: {
        if ("layout/view_home_scoreboard_0".equals(tag)) {
          return new ViewHomeScoreboardBindingImpl(bindingComponent, new View[]{root});
        }
        throw new IllegalArgumentException("The tag for view_home_scoreboard is invalid. Received: " + tag);
      }
      // 100 closes block 1; 101 goes to internalGetViewDataBinding1.
      case 100: {
        if ("layout/view_iap_empty_plan_0".equals(tag)) {
          return new ViewIapEmptyPlanBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_iap_empty_plan is invalid. Received: " + tag);
      }
    }
    // Only reached for a number outside 51 to 100, which the dispatcher never sends here.
    return null;
  }

  // Creates the binding for layout ids 101 to 150 after checking the view's layout tag.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Handles local numbers 101 to 150, the numbers for which (n - 1) / 50 = 2.
    switch(internalId) {
      // 101 is the first case of block 2: (101 - 1) / 50 = 2.
      case 101: {
        if ("layout/view_iap_loading_plan_0".equals(tag)) {
          return new ViewIapLoadingPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_iap_loading_plan is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/view_iap_plan_0".equals(tag)) {
          return new ViewIapPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_iap_plan is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/view_iap_plan_content_0".equals(tag)) {
          return new ViewIapPlanContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_iap_plan_content is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/view_iap_plan_separator_0".equals(tag)) {
          return new ViewIapPlanSeparatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_iap_plan_separator is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/view_injuries_loading_0".equals(tag)) {
          return new ViewInjuriesLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_injuries_loading is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/view_injury_item_0".equals(tag)) {
          return new ViewInjuryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_injury_item is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/view_injury_item_loading_0".equals(tag)) {
          return new ViewInjuryItemLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_injury_item_loading is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/view_item_divider_0".equals(tag)) {
          return new ViewItemDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_divider is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/view_item_divider_notable_divider_0".equals(tag)) {
          return new ViewItemDividerNotableDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_divider_notable_divider is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/view_item_divider_projected_cuts_divider_0".equals(tag)) {
          return new ViewItemDividerProjectedCutsDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_divider_projected_cuts_divider is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/view_items_carousel_loading_0".equals(tag)) {
          return new ViewItemsCarouselLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_items_carousel_loading is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/view_leaders_section_0".equals(tag)) {
          return new ViewLeadersSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_leaders_section is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/view_leaders_section_loading_0".equals(tag)) {
          return new ViewLeadersSectionLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_leaders_section_loading is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/view_leaders_subleader_list_item_0".equals(tag)) {
          return new ViewLeadersSubleaderListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_leaders_subleader_list_item is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/view_leaders_subleader_list_item_loading_0".equals(tag)) {
          return new ViewLeadersSubleaderListItemLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_leaders_subleader_list_item_loading is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/view_league_event_0".equals(tag)) {
          return new ViewLeagueEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_league_event is invalid. Received: " + tag);
      }
      // view_league_event_content (117) wraps its root, matching the View[] overload.
      case 117: {
        if ("layout/view_league_event_content_0".equals(tag)) {
          return new ViewLeagueEventContentBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_league_event_content is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/view_league_event_details_header_loading_0".equals(tag)) {
          return new ViewLeagueEventDetailsHeaderLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_league_event_details_header_loading is invalid. Received: " + tag);
      }
      // Case 119 tries the default tag before the w720dp one, the reverse of case 88's order. The
      // match is exact equality, so the order does not change which class is chosen.
      case 119: {
        if ("layout/view_league_event_details_immersive_ar_header_0".equals(tag)) {
          return new ViewLeagueEventDetailsImmersiveArHeaderBindingImpl(component, view);
        }
        if ("layout-w720dp/view_league_event_details_immersive_ar_header_0".equals(tag)) {
          return new ViewLeagueEventDetailsImmersiveArHeaderBindingW720dpImpl(component, view);
        }
        // Reached when the tag is neither of the two accepted header variants.
        throw new IllegalArgumentException("The tag for view_league_event_details_immersive_ar_header is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/view_league_event_details_player_thumbnail_0".equals(tag)) {
          return new ViewLeagueEventDetailsPlayerThumbnailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_league_event_details_player_thumbnail is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/view_league_event_loading_0".equals(tag)) {
          return new ViewLeagueEventLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_league_event_loading is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/view_league_event_motion_0".equals(tag)) {
          return new ViewLeagueEventMotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_league_event_motion is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/view_league_item_0".equals(tag)) {
          return new ViewLeagueItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_league_item is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/view_leagues_ad_item_0".equals(tag)) {
          return new ViewLeaguesAdItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_leagues_ad_item is invalid. Received: " + tag);
      }
      // view_leagues_bottom_sheet (125) wraps its root in an array.
      case 125: {
        if ("layout/view_leagues_bottom_sheet_0".equals(tag)) {
          return new ViewLeaguesBottomSheetBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_leagues_bottom_sheet is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/view_leagues_bottom_sheet_group_details_0".equals(tag)) {
          return new ViewLeaguesBottomSheetGroupDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_leagues_bottom_sheet_group_details is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/view_leagues_bottom_sheet_leagues_0".equals(tag)) {
          return new ViewLeaguesBottomSheetLeaguesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_leagues_bottom_sheet_leagues is invalid. Received: " + tag);
      }
      // view_loading_button (128) wraps its root in an array.
      case 128: {
        if ("layout/view_loading_button_0".equals(tag)) {
          return new ViewLoadingButtonBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_loading_button is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/view_manage_favourites_bottom_sheet_0".equals(tag)) {
          return new ViewManageFavouritesBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_manage_favourites_bottom_sheet is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/view_manage_favourites_bottom_sheet_grid_cell_0".equals(tag)) {
          return new ViewManageFavouritesBottomSheetGridCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_manage_favourites_bottom_sheet_grid_cell is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/view_money_tab_values_column_0".equals(tag)) {
          return new ViewMoneyTabValuesColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_money_tab_values_column is invalid. Received: " + tag);
      }
      // view_multi_label_button (132) wraps its root in an array.
      case 132: {
        if ("layout/view_multi_label_button_0".equals(tag)) {
          return new ViewMultiLabelButtonBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_multi_label_button is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/view_news_feed_game_status_card_0".equals(tag)) {
          return new ViewNewsFeedGameStatusCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_news_feed_game_status_card is invalid. Received: " + tag);
      }
      // view_news_feed_game_status_header (134) wraps its root, the last such case in block 2.
      case 134: {
        if ("layout/view_news_feed_game_status_header_0".equals(tag)) {
          return new ViewNewsFeedGameStatusHeaderBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_news_feed_game_status_header is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/view_player_details_header_0".equals(tag)) {
          return new ViewPlayerDetailsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_details_header is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/view_player_details_header_info_0".equals(tag)) {
          return new ViewPlayerDetailsHeaderInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_details_header_info is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/view_player_details_header_info_content_0".equals(tag)) {
          return new ViewPlayerDetailsHeaderInfoContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_details_header_info_content is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/view_player_details_header_info_loading_0".equals(tag)) {
          return new ViewPlayerDetailsHeaderInfoLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_details_header_info_loading is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/view_recommendations_header_0".equals(tag)) {
          return new ViewRecommendationsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_recommendations_header is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/view_retryable_error_generic_0".equals(tag)) {
          return new ViewRetryableErrorGenericBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_retryable_error_generic is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/view_schedule_racing_future_0".equals(tag)) {
          return new ViewScheduleRacingFutureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_schedule_racing_future is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/view_schedule_racing_main_0".equals(tag)) {
          return new ViewScheduleRacingMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_schedule_racing_main is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/view_schedule_racing_past_0".equals(tag)) {
          return new ViewScheduleRacingPastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_schedule_racing_past is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/view_scoreboard_blank_game_0".equals(tag)) {
          return new ViewScoreboardBlankGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_blank_game is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/view_scoreboard_button_0".equals(tag)) {
          return new ViewScoreboardButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_button is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/view_scoreboard_date_0".equals(tag)) {
          return new ViewScoreboardDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_date is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/view_scoreboard_divider_0".equals(tag)) {
          return new ViewScoreboardDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_divider is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/view_scoreboard_empty_0".equals(tag)) {
          return new ViewScoreboardEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_empty is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/view_scoreboard_label_0".equals(tag)) {
          return new ViewScoreboardLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_label is invalid. Received: " + tag);
      }
      // 150 is the last case of block 2: (150 - 1) / 50 = 2.
      case 150: {
        if ("layout/view_scoreboard_league_order_0".equals(tag)) {
          return new ViewScoreboardLeagueOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_league_order is invalid. Received: " + tag);
      }
    }
    // Only reached for a number outside 101 to 150, which the dispatcher never sends here.
    return null;
  }


  /*
   * Maps layout ids 151 to 200 to their generated binding classes, checking the root view's
   * layout tag first.
   */
  private final ViewDataBinding createLayoutBinding3(DataBindingComponent bindingComponent,
      View root, int layoutId, Object tag) {
    // Handles local numbers 151 to 200, the numbers for which (n - 1) / 50 = 3.
    switch (layoutId) {
      // 151 is the first case of block 3.
      case 151: {
        if ("layout/view_scoreboard_player_cell_0".equals(tag)) {
          return new ViewScoreboardPlayerCellBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_player_cell is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/view_scoreboard_player_flag_0".equals(tag)) {
          return new ViewScoreboardPlayerFlagBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_player_flag is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/view_scoreboard_reorder_header_0".equals(tag)) {
          return new ViewScoreboardReorderHeaderBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_reorder_header is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/view_scoreboard_section_0".equals(tag)) {
          return new ViewScoreboardSectionBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_section is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/view_scoreboard_single_player_game_0".equals(tag)) {
          return new ViewScoreboardSinglePlayerGameBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_single_player_game is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/view_scoreboard_team_game_0".equals(tag)) {
          return new ViewScoreboardTeamGameBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_team_game is invalid. Received: " + tag);
      }
      // The tennis scoreboard layouts (157 to 159) are three separate layouts with separate
      // bindings, each with one accepted tag.
      case 157: {
        if ("layout/view_scoreboard_tennis_game_0".equals(tag)) {
          return new ViewScoreboardTennisGameBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_tennis_game is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/view_scoreboard_tennis_game_player_0".equals(tag)) {
          return new ViewScoreboardTennisGamePlayerBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_tennis_game_player is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/view_scoreboard_tennis_game_player_set_0".equals(tag)) {
          return new ViewScoreboardTennisGamePlayerSetBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_tennis_game_player_set is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/view_search_empty_0".equals(tag)) {
          return new ViewSearchEmptyBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_search_empty is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/view_search_text_input_0".equals(tag)) {
          return new ViewSearchTextInputBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_search_text_input is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/view_shots_chart_notable_play_0".equals(tag)) {
          return new ViewShotsChartNotablePlayBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_shots_chart_notable_play is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/view_shots_chart_notable_play_loading_0".equals(tag)) {
          return new ViewShotsChartNotablePlayLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_shots_chart_notable_play_loading is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/view_showcased_events_0".equals(tag)) {
          return new ViewShowcasedEventsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_showcased_events is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/view_stat_0".equals(tag)) {
          return new ViewStatBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_stat is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/view_stats_0".equals(tag)) {
          return new ViewStatsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_stats is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/view_stats_filter_bottom_sheet_0".equals(tag)) {
          return new ViewStatsFilterBottomSheetBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_stats_filter_bottom_sheet is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/view_stats_filter_item_0".equals(tag)) {
          return new ViewStatsFilterItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_stats_filter_item is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/view_stats_filter_title_0".equals(tag)) {
          return new ViewStatsFilterTitleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_stats_filter_title is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/view_tab_layout_loading_0".equals(tag)) {
          return new ViewTabLayoutLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_tab_layout_loading is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/view_team_details_header_0".equals(tag)) {
          return new ViewTeamDetailsHeaderBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_team_details_header is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/view_text_and_icon_tab_0".equals(tag)) {
          return new ViewTextAndIconTabBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_text_and_icon_tab is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/view_timeline_0".equals(tag)) {
          return new ViewTimelineBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_timeline is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/view_timeline_event_0".equals(tag)) {
          return new ViewTimelineEventBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_timeline_event is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/view_timeline_loading_0".equals(tag)) {
          return new ViewTimelineLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_timeline_loading is invalid. Received: " + tag);
      }
      case 176: {
        if ("layout/view_timeline_marker_0".equals(tag)) {
          return new ViewTimelineMarkerBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_timeline_marker is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/view_timeline_marker_filled_0".equals(tag)) {
          return new ViewTimelineMarkerFilledBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_timeline_marker_filled is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/view_transaction_item_0".equals(tag)) {
          return new ViewTransactionItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_transaction_item is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/view_transaction_title_0".equals(tag)) {
          return new ViewTransactionTitleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_transaction_title is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/view_video_highlight_thumbnail_c_0".equals(tag)) {
          return new ViewVideoHighlightThumbnailCBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_video_highlight_thumbnail_c is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/view_video_highlight_thumbnail_original_0".equals(tag)) {
          return new ViewVideoHighlightThumbnailOriginalBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_video_highlight_thumbnail_original is invalid. Received: " + tag);
      }
      // view_video_loading_indicator (182) is the only block-3 case that wraps its root in an
      // array.
      case 182: {
        if ("layout/view_video_loading_indicator_0".equals(tag)) {
          return new ViewVideoLoadingIndicatorBindingImpl(bindingComponent, new View[]{root});
        }
        throw new IllegalArgumentException("The tag for view_video_loading_indicator is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/view_widget_ad_label_bottom_0".equals(tag)) {
          return new ViewWidgetAdLabelBottomBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_ad_label_bottom is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/view_widget_ad_label_none_0".equals(tag)) {
          return new ViewWidgetAdLabelNoneBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_ad_label_none is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/view_widget_ad_label_top_0".equals(tag)) {
          return new ViewWidgetAdLabelTopBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_ad_label_top is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/view_widget_at_bat_0".equals(tag)) {
          return new ViewWidgetAtBatBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_at_bat is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/view_widget_at_bat_left_player_0".equals(tag)) {
          return new ViewWidgetAtBatLeftPlayerBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_at_bat_left_player is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/view_widget_at_bat_loading_0".equals(tag)) {
          return new ViewWidgetAtBatLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_at_bat_loading is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/view_widget_at_bat_player_stat_0".equals(tag)) {
          return new ViewWidgetAtBatPlayerStatBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_at_bat_player_stat is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/view_widget_at_bat_right_player_0".equals(tag)) {
          return new ViewWidgetAtBatRightPlayerBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_at_bat_right_player is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/view_widget_at_bat_stat_0".equals(tag)) {
          return new ViewWidgetAtBatStatBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_at_bat_stat is invalid. Received: " + tag);
      }
      case 192: {
        if ("layout/view_widget_at_bat_stat_circle_0".equals(tag)) {
          return new ViewWidgetAtBatStatCircleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_at_bat_stat_circle is invalid. Received: " + tag);
      }
      case 193: {
        if ("layout/view_widget_betting_0".equals(tag)) {
          return new ViewWidgetBettingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_betting is invalid. Received: " + tag);
      }
      case 194: {
        if ("layout/view_widget_bio_0".equals(tag)) {
          return new ViewWidgetBioBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_bio is invalid. Received: " + tag);
      }
      case 195: {
        if ("layout/view_widget_bio_info_0".equals(tag)) {
          return new ViewWidgetBioInfoBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_bio_info is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/view_widget_bio_loading_0".equals(tag)) {
          return new ViewWidgetBioLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_bio_loading is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/view_widget_comparative_stats_0".equals(tag)) {
          return new ViewWidgetComparativeStatsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_comparative_stats is invalid. Received: " + tag);
      }
      case 198: {
        if ("layout/view_widget_comparative_stats_loading_0".equals(tag)) {
          return new ViewWidgetComparativeStatsLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_comparative_stats_loading is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/view_widget_comparative_stats_loading_item_0".equals(tag)) {
          return new ViewWidgetComparativeStatsLoadingItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_comparative_stats_loading_item is invalid. Received: " + tag);
      }
      // 200 is the last case of block 3; 201 is handled by createLayoutBinding4.
      case 200: {
        if ("layout/view_widget_game_flow_0".equals(tag)) {
          return new ViewWidgetGameFlowBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_game_flow is invalid. Received: " + tag);
      }
    }
    // Only reached for a number outside 151 to 200, which the dispatcher never sends here.
    return null;
  }


  /**
   * Named labels for local numbers 201 to 250, used only by createLayoutBinding4. Each must equal
   * the number put for the same layout in the layoutIds static block; this one matches
   * view_widget_game_flow_chart_item at 201.
   */
  private static final int LAYOUT_VIEWWIDGETGAMEFLOWCHARTITEM = 201;

  private static final int LAYOUT_VIEWWIDGETGAMEFLOWLEGEND = 202;

  private static final int LAYOUT_VIEWWIDGETGAMEFLOWLEGENDITEM = 203;

  /**
   * Must match the 204 put for view_widget_header.
   */
  private static final int LAYOUT_VIEWWIDGETHEADER = 204;

  private static final int LAYOUT_VIEWWIDGETHORIZONTALSTATLIST = 205;

  private static final int LAYOUT_VIEWWIDGETLASTGAMERESULT = 206;

  private static final int LAYOUT_VIEWWIDGETLASTGAMERESULTLOADING = 207;

  private static final int LAYOUT_VIEWWIDGETLASTGAMES = 208;

  private static final int LAYOUT_VIEWWIDGETLASTGAMESLISTITEM = 209;

  private static final int LAYOUT_VIEWWIDGETLASTGAMESLISTITEMLOADING = 210;

  private static final int LAYOUT_VIEWWIDGETLASTGAMESLOADING = 211;

  /**
   * Must match the 212 put for view_widget_leaders; the leaders family runs 212 to 215.
   */
  private static final int LAYOUT_VIEWWIDGETLEADERS = 212;

  private static final int LAYOUT_VIEWWIDGETLEADERSLISTITEM = 213;

  private static final int LAYOUT_VIEWWIDGETLEADERSLISTITEMLOADING = 214;

  private static final int LAYOUT_VIEWWIDGETLEADERSLOADING = 215;

  /**
   * Must match the 216 put for view_widget_list_item_navigation_button.
   */
  private static final int LAYOUT_VIEWWIDGETLISTITEMNAVIGATIONBUTTON = 216;

  private static final int LAYOUT_VIEWWIDGETMATCHUPS = 217;

  private static final int LAYOUT_VIEWWIDGETMATCHUPSHEADER = 218;

  private static final int LAYOUT_VIEWWIDGETMATCHUPSLOADING = 219;

  private static final int LAYOUT_VIEWWIDGETMATCHUPSROW = 220;

  private static final int LAYOUT_VIEWWIDGETMATCHUPSROWLOADING = 221;

  /**
   * Must match the 222 put for view_widget_player_details.
   */
  private static final int LAYOUT_VIEWWIDGETPLAYERDETAILS = 222;

  private static final int LAYOUT_VIEWWIDGETPLAYERDETAILSLOADING = 223;

  private static final int LAYOUT_VIEWWIDGETPLAYERDOUBLETEXTLISTITEM = 224;

  private static final int LAYOUT_VIEWWIDGETPLAYERDOUBLETEXTLISTITEMLOADING = 225;

  /**
   * Must match the 226 put for view_widget_player_news_report; the news-report family runs 226 to
   * 233.
   */
  private static final int LAYOUT_VIEWWIDGETPLAYERNEWSREPORT = 226;

  private static final int LAYOUT_VIEWWIDGETPLAYERNEWSREPORTBODYLISTITEM = 227;

  private static final int LAYOUT_VIEWWIDGETPLAYERNEWSREPORTBODYLISTITEMLOADING = 228;

  private static final int LAYOUT_VIEWWIDGETPLAYERNEWSREPORTFOOTERLISTITEM = 229;

  private static final int LAYOUT_VIEWWIDGETPLAYERNEWSREPORTFOOTERLISTITEMLOADING = 230;

  private static final int LAYOUT_VIEWWIDGETPLAYERNEWSREPORTHEADERLISTITEM = 231;

  private static final int LAYOUT_VIEWWIDGETPLAYERNEWSREPORTHEADERLISTITEMLOADING = 232;

  private static final int LAYOUT_VIEWWIDGETPLAYERNEWSREPORTLOADING = 233;

  private static final int LAYOUT_VIEWWIDGETPLAYERVERTICALDOUBLETEXTLIST = 234;

  private static final int LAYOUT_VIEWWIDGETPLAYERVERTICALDOUBLETEXTLISTLOADING = 235;

  /**
   * Must match the 236 put for view_widget_podium; the podium family runs 236 to 239.
   */
  private static final int LAYOUT_VIEWWIDGETPODIUM = 236;

  private static final int LAYOUT_VIEWWIDGETPODIUMLISTITEM = 237;

  private static final int LAYOUT_VIEWWIDGETPODIUMLISTITEMLOADING = 238;

  private static final int LAYOUT_VIEWWIDGETPODIUMLOADING = 239;

  /**
   * Must match the 240 put for view_widget_race_leaders.
   */
  private static final int LAYOUT_VIEWWIDGETRACELEADERS = 240;

  private static final int LAYOUT_VIEWWIDGETRACELEADERSCOLUMNS = 241;

  private static final int LAYOUT_VIEWWIDGETRACELEADERSCONTENT = 242;

  private static final int LAYOUT_VIEWWIDGETRACELEADERSCONTENTLOADING = 243;

  private static final int LAYOUT_VIEWWIDGETRACELEADERSLISTITEM = 244;

  private static final int LAYOUT_VIEWWIDGETRACELEADERSLISTITEMLOADING = 245;

  /**
   * Must match the 246 put for view_widget_racing_standings.
   */
  private static final int LAYOUT_VIEWWIDGETRACINGSTANDINGS = 246;

  private static final int LAYOUT_VIEWWIDGETSCHEDULE = 247;

  private static final int LAYOUT_VIEWWIDGETSCHEDULELOADINGMAINGAME = 248;

  private static final int LAYOUT_VIEWWIDGETSCHEDULELOADINGOTHERGAME = 249;

  /**
   * 250 is the last constant; 251 and above use literal labels in createBinding2.
   */
  private static final int LAYOUT_VIEWWIDGETSCHEDULEMAINGAME = 250;

  // Builds the binding for each widget layout id from 201 to 250, checking the layout tag first.
  private final ViewDataBinding createLayoutBinding4(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // The case labels here are the LAYOUT_ constants. Java accepts them because they are static
    // final ints set from literals, and two constants with the same value would stop compilation
    // with a duplicate-label error.
    switch(internalId) {
      // 201 opens block 4: (201 - 1) / 50 = 4.
      case LAYOUT_VIEWWIDGETGAMEFLOWCHARTITEM: {
        if ("layout/view_widget_game_flow_chart_item_0".equals(tag)) {
          return new ViewWidgetGameFlowChartItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_game_flow_chart_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETGAMEFLOWLEGEND: {
        if ("layout/view_widget_game_flow_legend_0".equals(tag)) {
          return new ViewWidgetGameFlowLegendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_game_flow_legend is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETGAMEFLOWLEGENDITEM: {
        if ("layout/view_widget_game_flow_legend_item_0".equals(tag)) {
          return new ViewWidgetGameFlowLegendItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_game_flow_legend_item is invalid. Received: " + tag);
      }
      // view_widget_header (204) accepts a single default tag.
      case LAYOUT_VIEWWIDGETHEADER: {
        if ("layout/view_widget_header_0".equals(tag)) {
          return new ViewWidgetHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_header is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETHORIZONTALSTATLIST: {
        if ("layout/view_widget_horizontal_stat_list_0".equals(tag)) {
          return new ViewWidgetHorizontalStatListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_horizontal_stat_list is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETLASTGAMERESULT: {
        if ("layout/view_widget_last_game_result_0".equals(tag)) {
          return new ViewWidgetLastGameResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_last_game_result is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETLASTGAMERESULTLOADING: {
        if ("layout/view_widget_last_game_result_loading_0".equals(tag)) {
          return new ViewWidgetLastGameResultLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_last_game_result_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETLASTGAMES: {
        if ("layout/view_widget_last_games_0".equals(tag)) {
          return new ViewWidgetLastGamesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_last_games is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETLASTGAMESLISTITEM: {
        if ("layout/view_widget_last_games_list_item_0".equals(tag)) {
          return new ViewWidgetLastGamesListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_last_games_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETLASTGAMESLISTITEMLOADING: {
        if ("layout/view_widget_last_games_list_item_loading_0".equals(tag)) {
          return new ViewWidgetLastGamesListItemLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_last_games_list_item_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETLASTGAMESLOADING: {
        if ("layout/view_widget_last_games_loading_0".equals(tag)) {
          return new ViewWidgetLastGamesLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_last_games_loading is invalid. Received: " + tag);
      }
      // view_widget_leaders (212); the list-item, list-item-loading and loading variants follow as
      // separate layouts with their own numbers.
      case LAYOUT_VIEWWIDGETLEADERS: {
        if ("layout/view_widget_leaders_0".equals(tag)) {
          return new ViewWidgetLeadersBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_leaders is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETLEADERSLISTITEM: {
        if ("layout/view_widget_leaders_list_item_0".equals(tag)) {
          return new ViewWidgetLeadersListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_leaders_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETLEADERSLISTITEMLOADING: {
        if ("layout/view_widget_leaders_list_item_loading_0".equals(tag)) {
          return new ViewWidgetLeadersListItemLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_leaders_list_item_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETLEADERSLOADING: {
        if ("layout/view_widget_leaders_loading_0".equals(tag)) {
          return new ViewWidgetLeadersLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_leaders_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETLISTITEMNAVIGATIONBUTTON: {
        if ("layout/view_widget_list_item_navigation_button_0".equals(tag)) {
          return new ViewWidgetListItemNavigationButtonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_list_item_navigation_button is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETMATCHUPS: {
        if ("layout/view_widget_match_ups_0".equals(tag)) {
          return new ViewWidgetMatchUpsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_match_ups is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETMATCHUPSHEADER: {
        if ("layout/view_widget_match_ups_header_0".equals(tag)) {
          return new ViewWidgetMatchUpsHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_match_ups_header is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETMATCHUPSLOADING: {
        if ("layout/view_widget_match_ups_loading_0".equals(tag)) {
          return new ViewWidgetMatchUpsLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_match_ups_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETMATCHUPSROW: {
        if ("layout/view_widget_match_ups_row_0".equals(tag)) {
          return new ViewWidgetMatchUpsRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_match_ups_row is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETMATCHUPSROWLOADING: {
        if ("layout/view_widget_match_ups_row_loading_0".equals(tag)) {
          return new ViewWidgetMatchUpsRowLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_match_ups_row_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERDETAILS: {
        if ("layout/view_widget_player_details_0".equals(tag)) {
          return new ViewWidgetPlayerDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_details is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERDETAILSLOADING: {
        if ("layout/view_widget_player_details_loading_0".equals(tag)) {
          return new ViewWidgetPlayerDetailsLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_details_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERDOUBLETEXTLISTITEM: {
        if ("layout/view_widget_player_double_text_list_item_0".equals(tag)) {
          return new ViewWidgetPlayerDoubleTextListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_double_text_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERDOUBLETEXTLISTITEMLOADING: {
        if ("layout/view_widget_player_double_text_list_item_loading_0".equals(tag)) {
          return new ViewWidgetPlayerDoubleTextListItemLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_double_text_list_item_loading is invalid. Received: " + tag);
      }
      // view_widget_player_news_report (226) starts eight consecutive news-report cases, each a
      // separate layout with its own tag.
      case LAYOUT_VIEWWIDGETPLAYERNEWSREPORT: {
        if ("layout/view_widget_player_news_report_0".equals(tag)) {
          return new ViewWidgetPlayerNewsReportBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_news_report is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERNEWSREPORTBODYLISTITEM: {
        if ("layout/view_widget_player_news_report_body_list_item_0".equals(tag)) {
          return new ViewWidgetPlayerNewsReportBodyListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_news_report_body_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERNEWSREPORTBODYLISTITEMLOADING: {
        if ("layout/view_widget_player_news_report_body_list_item_loading_0".equals(tag)) {
          return new ViewWidgetPlayerNewsReportBodyListItemLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_news_report_body_list_item_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERNEWSREPORTFOOTERLISTITEM: {
        if ("layout/view_widget_player_news_report_footer_list_item_0".equals(tag)) {
          return new ViewWidgetPlayerNewsReportFooterListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_news_report_footer_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERNEWSREPORTFOOTERLISTITEMLOADING: {
        if ("layout/view_widget_player_news_report_footer_list_item_loading_0".equals(tag)) {
          return new ViewWidgetPlayerNewsReportFooterListItemLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_news_report_footer_list_item_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERNEWSREPORTHEADERLISTITEM: {
        if ("layout/view_widget_player_news_report_header_list_item_0".equals(tag)) {
          return new ViewWidgetPlayerNewsReportHeaderListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_news_report_header_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERNEWSREPORTHEADERLISTITEMLOADING: {
        if ("layout/view_widget_player_news_report_header_list_item_loading_0".equals(tag)) {
          return new ViewWidgetPlayerNewsReportHeaderListItemLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_news_report_header_list_item_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERNEWSREPORTLOADING: {
        if ("layout/view_widget_player_news_report_loading_0".equals(tag)) {
          return new ViewWidgetPlayerNewsReportLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_news_report_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERVERTICALDOUBLETEXTLIST: {
        if ("layout/view_widget_player_vertical_double_text_list_0".equals(tag)) {
          return new ViewWidgetPlayerVerticalDoubleTextListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_vertical_double_text_list is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERVERTICALDOUBLETEXTLISTLOADING: {
        if ("layout/view_widget_player_vertical_double_text_list_loading_0".equals(tag)) {
          return new ViewWidgetPlayerVerticalDoubleTextListLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_vertical_double_text_list_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPODIUM: {
        if ("layout/view_widget_podium_0".equals(tag)) {
          return new ViewWidgetPodiumBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_podium is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPODIUMLISTITEM: {
        if ("layout/view_widget_podium_list_item_0".equals(tag)) {
          return new ViewWidgetPodiumListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_podium_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPODIUMLISTITEMLOADING: {
        if ("layout/view_widget_podium_list_item_loading_0".equals(tag)) {
          return new ViewWidgetPodiumListItemLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_podium_list_item_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPODIUMLOADING: {
        if ("layout/view_widget_podium_loading_0".equals(tag)) {
          return new ViewWidgetPodiumLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_podium_loading is invalid. Received: " + tag);
      }
      // view_widget_race_leaders (240) starts the six race-leaders cases up to 245.
      case LAYOUT_VIEWWIDGETRACELEADERS: {
        if ("layout/view_widget_race_leaders_0".equals(tag)) {
          return new ViewWidgetRaceLeadersBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_race_leaders is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETRACELEADERSCOLUMNS: {
        if ("layout/view_widget_race_leaders_columns_0".equals(tag)) {
          return new ViewWidgetRaceLeadersColumnsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_race_leaders_columns is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETRACELEADERSCONTENT: {
        if ("layout/view_widget_race_leaders_content_0".equals(tag)) {
          return new ViewWidgetRaceLeadersContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_race_leaders_content is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETRACELEADERSCONTENTLOADING: {
        if ("layout/view_widget_race_leaders_content_loading_0".equals(tag)) {
          return new ViewWidgetRaceLeadersContentLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_race_leaders_content_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETRACELEADERSLISTITEM: {
        if ("layout/view_widget_race_leaders_list_item_0".equals(tag)) {
          return new ViewWidgetRaceLeadersListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_race_leaders_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETRACELEADERSLISTITEMLOADING: {
        if ("layout/view_widget_race_leaders_list_item_loading_0".equals(tag)) {
          return new ViewWidgetRaceLeadersListItemLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_race_leaders_list_item_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETRACINGSTANDINGS: {
        if ("layout/view_widget_racing_standings_0".equals(tag)) {
          return new ViewWidgetRacingStandingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_racing_standings is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETSCHEDULE: {
        if ("layout/view_widget_schedule_0".equals(tag)) {
          return new ViewWidgetScheduleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_schedule is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETSCHEDULELOADINGMAINGAME: {
        if ("layout/view_widget_schedule_loading_main_game_0".equals(tag)) {
          return new ViewWidgetScheduleLoadingMainGameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_schedule_loading_main_game is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETSCHEDULELOADINGOTHERGAME: {
        if ("layout/view_widget_schedule_loading_other_game_0".equals(tag)) {
          return new ViewWidgetScheduleLoadingOtherGameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_schedule_loading_other_game is invalid. Received: " + tag);
      }
      // view_widget_schedule_main_game (250) is the last case of block 4.
      case LAYOUT_VIEWWIDGETSCHEDULEMAINGAME: {
        if ("layout/view_widget_schedule_main_game_0".equals(tag)) {
          return new ViewWidgetScheduleMainGameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_schedule_main_game is invalid. Received: " + tag);
      }
    }
    // Only reached for a number outside 201 to 250, which the dispatcher never sends here.
    return null;
  }

    
    // Creates the binding for layout indexes 251 to 300 after checking the view's tag.
    private final ViewDataBinding createBinding2(DataBindingComponent component, View view, int localizedLayoutIndex, Object tag) {
        // Handles local numbers 251 to 300, the numbers for which (n - 1) / 50 = 5; the labels are
        // literals again.
        switch(localizedLayoutIndex) {
                // 251 is the first case of block 5.
                case  251: {
                    if ("layout/view_widget_schedule_other_game_0".equals(tag)) {
                    return new ViewWidgetScheduleOtherGameBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_schedule_other_game is invalid. Received: " + tag);
                }
                case  252: {
                    if ("layout/view_widget_score_by_period_0".equals(tag)) {
                    return new ViewWidgetScoreByPeriodBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_score_by_period is invalid. Received: " + tag);
                }
                case  253: {
                    if ("layout/view_widget_score_by_period_loading_0".equals(tag)) {
                    return new ViewWidgetScoreByPeriodLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_score_by_period_loading is invalid. Received: " + tag);
                }
                case  254: {
                    if ("layout/view_widget_scoring_summary_0".equals(tag)) {
                    return new ViewWidgetScoringSummaryBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_scoring_summary is invalid. Received: " + tag);
                }
                case  255: {
                    if ("layout/view_widget_scoring_summary_empty_period_0".equals(tag)) {
                    return new ViewWidgetScoringSummaryEmptyPeriodBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_scoring_summary_empty_period is invalid. Received: " + tag);
                }
                case  256: {
                    if ("layout/view_widget_scoring_summary_loading_0".equals(tag)) {
                    return new ViewWidgetScoringSummaryLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_scoring_summary_loading is invalid. Received: " + tag);
                }
                case  257: {
                    if ("layout/view_widget_scoring_summary_period_header_0".equals(tag)) {
                    return new ViewWidgetScoringSummaryPeriodHeaderBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_scoring_summary_period_header is invalid. Received: " + tag);
                }
                case  258: {
                    if ("layout/view_widget_scoring_summary_period_title_0".equals(tag)) {
                    return new ViewWidgetScoringSummaryPeriodTitleBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_scoring_summary_period_title is invalid. Received: " + tag);
                }
                case  259: {
                    if ("layout/view_widget_scoring_summary_play_0".equals(tag)) {
                    return new ViewWidgetScoringSummaryPlayBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_scoring_summary_play is invalid. Received: " + tag);
                }
                case  260: {
                    if ("layout/view_widget_season_match_ups_0".equals(tag)) {
                    return new ViewWidgetSeasonMatchUpsBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_match_ups is invalid. Received: " + tag);
                }
                case  261: {
                    if ("layout/view_widget_season_match_ups_item_0".equals(tag)) {
                    return new ViewWidgetSeasonMatchUpsItemBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_match_ups_item is invalid. Received: " + tag);
                }
                case  262: {
                    if ("layout/view_widget_season_match_ups_loading_0".equals(tag)) {
                    return new ViewWidgetSeasonMatchUpsLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_match_ups_loading is invalid. Received: " + tag);
                }
                case  263: {
                    if ("layout/view_widget_season_match_ups_loading_event_0".equals(tag)) {
                    return new ViewWidgetSeasonMatchUpsLoadingEventBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_match_ups_loading_event is invalid. Received: " + tag);
                }
                // The season-stats-per-period family runs 264 to 269; only 269 is built from a
                // View array.
                case  264: {
                    if ("layout/view_widget_season_stats_per_period_0".equals(tag)) {
                    return new ViewWidgetSeasonStatsPerPeriodBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_stats_per_period is invalid. Received: " + tag);
                }
                case  265: {
                    if ("layout/view_widget_season_stats_per_period_loading_0".equals(tag)) {
                    return new ViewWidgetSeasonStatsPerPeriodLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_stats_per_period_loading is invalid. Received: " + tag);
                }
                case  266: {
                    if ("layout/view_widget_season_stats_per_period_loading_team_bottom_0".equals(tag)) {
                    return new ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_stats_per_period_loading_team_bottom is invalid. Received: " + tag);
                }
                case  267: {
                    if ("layout/view_widget_season_stats_per_period_loading_team_middle_0".equals(tag)) {
                    return new ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_stats_per_period_loading_team_middle is invalid. Received: " + tag);
                }
                case  268: {
                    if ("layout/view_widget_season_stats_per_period_loading_team_top_0".equals(tag)) {
                    return new ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_stats_per_period_loading_team_top is invalid. Received: " + tag);
                }
                // view_widget_season_stats_per_period_team (269) wraps its root, matching case 269
                // of the View[] overload.
                case  269: {
                    if ("layout/view_widget_season_stats_per_period_team_0".equals(tag)) {
                    return new ViewWidgetSeasonStatsPerPeriodTeamBindingImpl(component, new View[]{view});
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_stats_per_period_team is invalid. Received: " + tag);
                }
                case  270: {
                    if ("layout/view_widget_shots_chart_0".equals(tag)) {
                    return new ViewWidgetShotsChartBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_shots_chart is invalid. Received: " + tag);
                }
                case  271: {
                    if ("layout/view_widget_shots_chart_count_double_text_0".equals(tag)) {
                    return new ViewWidgetShotsChartCountDoubleTextBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_shots_chart_count_double_text is invalid. Received: " + tag);
                }
                case  272: {
                    if ("layout/view_widget_shots_chart_count_double_text_loading_0".equals(tag)) {
                    return new ViewWidgetShotsChartCountDoubleTextLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_shots_chart_count_double_text_loading is invalid. Received: " + tag);
                }
                case  273: {
                    if ("layout/view_widget_shots_chart_count_section_0".equals(tag)) {
                    return new ViewWidgetShotsChartCountSectionBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_shots_chart_count_section is invalid. Received: " + tag);
                }
                case  274: {
                    if ("layout/view_widget_shots_chart_count_section_loading_0".equals(tag)) {
                    return new ViewWidgetShotsChartCountSectionLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_shots_chart_count_section_loading is invalid. Received: " + tag);
                }
                case  275: {
                    if ("layout/view_widget_shots_chart_item_0".equals(tag)) {
                    return new ViewWidgetShotsChartItemBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_shots_chart_item is invalid. Received: " + tag);
                }
                case  276: {
                    if ("layout/view_widget_shots_chart_loading_0".equals(tag)) {
                    return new ViewWidgetShotsChartLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_shots_chart_loading is invalid. Received: " + tag);
                }
                case  277: {
                    if ("layout/view_widget_soccer_cards_0".equals(tag)) {
                    return new ViewWidgetSoccerCardsBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_soccer_cards is invalid. Received: " + tag);
                }
                case  278: {
                    if ("layout/view_widget_soccer_cards_item_0".equals(tag)) {
                    return new ViewWidgetSoccerCardsItemBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_soccer_cards_item is invalid. Received: " + tag);
                }
                case  279: {
                    if ("layout/view_widget_soccer_cards_item_loading_0".equals(tag)) {
                    return new ViewWidgetSoccerCardsItemLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_soccer_cards_item_loading is invalid. Received: " + tag);
                }
                case  280: {
                    if ("layout/view_widget_soccer_cards_loading_0".equals(tag)) {
                    return new ViewWidgetSoccerCardsLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_soccer_cards_loading is invalid. Received: " + tag);
                }
                case  281: {
                    if ("layout/view_widget_soccer_substitutions_0".equals(tag)) {
                    return new ViewWidgetSoccerSubstitutionsBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_soccer_substitutions is invalid. Received: " + tag);
                }
                case  282: {
                    if ("layout/view_widget_soccer_substitutions_item_0".equals(tag)) {
                    return new ViewWidgetSoccerSubstitutionsItemBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_soccer_substitutions_item is invalid. Received: " + tag);
                }
                case  283: {
                    if ("layout/view_widget_soccer_substitutions_item_loading_0".equals(tag)) {
                    return new ViewWidgetSoccerSubstitutionsItemLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_soccer_substitutions_item_loading is invalid. Received: " + tag);
                }
                case  284: {
                    if ("layout/view_widget_soccer_substitutions_loading_0".equals(tag)) {
                    return new ViewWidgetSoccerSubstitutionsLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_soccer_substitutions_loading is invalid. Received: " + tag);
                }
                // The starting-grid family runs 285 to 290, six layouts each with one default tag.
                case  285: {
                    if ("layout/view_widget_starting_grid_0".equals(tag)) {
                    return new ViewWidgetStartingGridBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_starting_grid is invalid. Received: " + tag);
                }
                case  286: {
                    if ("layout/view_widget_starting_grid_list_item_0".equals(tag)) {
                    return new ViewWidgetStartingGridListItemBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_starting_grid_list_item is invalid. Received: " + tag);
                }
                case  287: {
                    if ("layout/view_widget_starting_grid_list_item_loading_0".equals(tag)) {
                    return new ViewWidgetStartingGridListItemLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_starting_grid_list_item_loading is invalid. Received: " + tag);
                }
                case  288: {
                    if ("layout/view_widget_starting_grid_list_row_loading_0".equals(tag)) {
                    return new ViewWidgetStartingGridListRowLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_starting_grid_list_row_loading is invalid. Received: " + tag);
                }
                case  289: {
                    if ("layout/view_widget_starting_grid_loading_0".equals(tag)) {
                    return new ViewWidgetStartingGridLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_starting_grid_loading is invalid. Received: " + tag);
                }
                case  290: {
                    if ("layout/view_widget_starting_grid_page_0".equals(tag)) {
                    return new ViewWidgetStartingGridPageBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_starting_grid_page is invalid. Received: " + tag);
                }
                case  291: {
                    if ("layout/view_widget_starting_lineup_0".equals(tag)) {
                    return new ViewWidgetStartingLineupBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_starting_lineup is invalid. Received: " + tag);
                }
                case  292: {
                    if ("layout/view_widget_starting_lineup_loading_0".equals(tag)) {
                    return new ViewWidgetStartingLineupLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_starting_lineup_loading is invalid. Received: " + tag);
                }
                case  293: {
                    if ("layout/view_widget_stats_table_0".equals(tag)) {
                    return new ViewWidgetStatsTableBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_stats_table is invalid. Received: " + tag);
                }
                case  294: {
                    if ("layout/view_widget_stats_table_loading_0".equals(tag)) {
                    return new ViewWidgetStatsTableLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_stats_table_loading is invalid. Received: " + tag);
                }
                case  295: {
                    if ("layout/view_widget_team_leaders_0".equals(tag)) {
                    return new ViewWidgetTeamLeadersBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_team_leaders is invalid. Received: " + tag);
                }
                case  296: {
                    if ("layout/view_widget_team_leaders_item_0".equals(tag)) {
                    return new ViewWidgetTeamLeadersItemBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_team_leaders_item is invalid. Received: " + tag);
                }
                case  297: {
                    if ("layout/view_widget_team_leaders_left_player_0".equals(tag)) {
                    return new ViewWidgetTeamLeadersLeftPlayerBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_team_leaders_left_player is invalid. Received: " + tag);
                }
                case  298: {
                    if ("layout/view_widget_team_leaders_loading_0".equals(tag)) {
                    return new ViewWidgetTeamLeadersLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_team_leaders_loading is invalid. Received: " + tag);
                }
                case  299: {
                    if ("layout/view_widget_team_leaders_loading_stat_0".equals(tag)) {
                    return new ViewWidgetTeamLeadersLoadingStatBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_team_leaders_loading_stat is invalid. Received: " + tag);
                }
                // 300 is the last case of block 5; 301 goes to createViewWidgetBinding.
                case  300: {
                    if ("layout/view_widget_team_leaders_right_player_0".equals(tag)) {
                    return new ViewWidgetTeamLeadersRightPlayerBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_team_leaders_right_player is invalid. Received: " + tag);
                }
        }
        // Only reached for a number outside 251 to 300, which the dispatcher never sends here.
        return null;
    }


  // Maps layout tags to layout ids.
  private abstract static class LayoutIdLookup {
    /**
     * Maps each tag string to its R.layout id for getLayoutId. It is a raw HashMap, so values come
     * back as Object and getLayoutId casts them to Integer. 348 is only the initial capacity, and
     * the map grows once its load threshold is passed.
     */
    static final HashMap layoutIds = new HashMap<>(348);

    static {
      // Width-qualified variants map to the same id as their default tag. The w720dp and w460dp
      // highlight tags here, and layout/view_highlight_item_0 further down, all give
      // R.layout.view_highlight_item.
      layoutIds.put("layout-w720dp/view_highlight_item_0", ca.talveno.mobile.android.R.layout.view_highlight_item);
      layoutIds.put("layout-w460dp/view_highlight_item_0", ca.talveno.mobile.android.R.layout.view_highlight_item);
      // The w720dp immersive AR header tag resolves to the same id as its default tag further
      // down.
      layoutIds.put("layout-w720dp/view_league_event_details_immersive_ar_header_0", ca.talveno.mobile.android.R.layout.view_league_event_details_immersive_ar_header);
      // The default-folder tags follow, mostly in name order. The order of puts does not matter,
      // but a key put twice would keep only the later value.
      layoutIds.put("layout/activity_iap_plan_change_0", ca.talveno.mobile.android.R.layout.activity_iap_plan_change);
      layoutIds.put("layout/activity_iap_plan_change_header_0", ca.talveno.mobile.android.R.layout.activity_iap_plan_change_header);
      layoutIds.put("layout/activity_iap_plan_list_0", ca.talveno.mobile.android.R.layout.activity_iap_plan_list);
      layoutIds.put("layout/activity_iap_plan_selection_0", ca.talveno.mobile.android.R.layout.activity_iap_plan_selection);
      layoutIds.put("layout/activity_iap_terms_0", ca.talveno.mobile.android.R.layout.activity_iap_terms);
      layoutIds.put("layout/activity_main_0", ca.talveno.mobile.android.R.layout.activity_main);
      layoutIds.put("layout/activity_manage_favourites_0", ca.talveno.mobile.android.R.layout.activity_manage_favourites);
      layoutIds.put("layout/activity_mobile_data_dialog_0", ca.talveno.mobile.android.R.layout.activity_mobile_data_dialog);
      layoutIds.put("layout/activity_modal_0", ca.talveno.mobile.android.R.layout.activity_modal);
      layoutIds.put("layout/activity_survey_dialog_0", ca.talveno.mobile.android.R.layout.activity_survey_dialog);
      layoutIds.put("layout/activity_web_view_model_0", ca.talveno.mobile.android.R.layout.activity_web_view_model);
      layoutIds.put("layout/ad_label_bottom_0", ca.talveno.mobile.android.R.layout.ad_label_bottom);
      layoutIds.put("layout/ad_label_none_0", ca.talveno.mobile.android.R.layout.ad_label_none);
      layoutIds.put("layout/ad_label_top_0", ca.talveno.mobile.android.R.layout.ad_label_top);
      // Tags of View-array layouts, such as breaking_news, are listed like any other; this map
      // does not distinguish single-root from multi-root layouts.
      layoutIds.put("layout/breaking_news_0", ca.talveno.mobile.android.R.layout.breaking_news);
      layoutIds.put("layout/empty_scrollable_view_0", ca.talveno.mobile.android.R.layout.empty_scrollable_view);
      layoutIds.put("layout/empty_view_0", ca.talveno.mobile.android.R.layout.empty_view);
      layoutIds.put("layout/fragment_calendar_0", ca.talveno.mobile.android.R.layout.fragment_calendar);
      layoutIds.put("layout/fragment_cluster_widget_0", ca.talveno.mobile.android.R.layout.fragment_cluster_widget);
      layoutIds.put("layout/fragment_highlights_0", ca.talveno.mobile.android.R.layout.fragment_highlights);
      layoutIds.put("layout/fragment_leaders_0", ca.talveno.mobile.android.R.layout.fragment_leaders);
      layoutIds.put("layout/fragment_league_details_0", ca.talveno.mobile.android.R.layout.fragment_league_details);
      layoutIds.put("layout/fragment_league_event_details_0", ca.talveno.mobile.android.R.layout.fragment_league_event_details);
      layoutIds.put("layout/fragment_league_injuries_0", ca.talveno.mobile.android.R.layout.fragment_league_injuries);
      layoutIds.put("layout/fragment_player_details_0", ca.talveno.mobile.android.R.layout.fragment_player_details);
      layoutIds.put("layout/fragment_scoreboard_0", ca.talveno.mobile.android.R.layout.fragment_scoreboard);
      layoutIds.put("layout/fragment_season_event_details_0", ca.talveno.mobile.android.R.layout.fragment_season_event_details);
      layoutIds.put("layout/fragment_single_widget_0", ca.talveno.mobile.android.R.layout.fragment_single_widget);
      layoutIds.put("layout/fragment_statistics_0", ca.talveno.mobile.android.R.layout.fragment_statistics);
      layoutIds.put("layout/fragment_tabbing_layout_0", ca.talveno.mobile.android.R.layout.fragment_tabbing_layout);
      layoutIds.put("layout/fragment_team_details_0", ca.talveno.mobile.android.R.layout.fragment_team_details);
      layoutIds.put("layout/fragment_team_scoreboard_0", ca.talveno.mobile.android.R.layout.fragment_team_scoreboard);
      layoutIds.put("layout/fragment_timeline_0", ca.talveno.mobile.android.R.layout.fragment_timeline);
      layoutIds.put("layout/fragment_transactions_0", ca.talveno.mobile.android.R.layout.fragment_transactions);
      layoutIds.put("layout/fragment_widgets_0", ca.talveno.mobile.android.R.layout.fragment_widgets);
      layoutIds.put("layout/include_iap_plan_selection_footer_shared_0", ca.talveno.mobile.android.R.layout.include_iap_plan_selection_footer_shared);
      layoutIds.put("layout/include_iap_plan_selection_shared_0", ca.talveno.mobile.android.R.layout.include_iap_plan_selection_shared);
      layoutIds.put("layout/include_iap_plans_shared_0", ca.talveno.mobile.android.R.layout.include_iap_plans_shared);
      layoutIds.put("layout/layout_statistics_scroll_container_0", ca.talveno.mobile.android.R.layout.layout_statistics_scroll_container);
      layoutIds.put("layout/layout_statistics_table_0", ca.talveno.mobile.android.R.layout.layout_statistics_table);
      layoutIds.put("layout/media_route_button_black_0", ca.talveno.mobile.android.R.layout.media_route_button_black);
      layoutIds.put("layout/media_route_button_white_0", ca.talveno.mobile.android.R.layout.media_route_button_white);
      layoutIds.put("layout/multiplex_player_item_0", ca.talveno.mobile.android.R.layout.multiplex_player_item);
      layoutIds.put("layout/row_page_menu_category_0", ca.talveno.mobile.android.R.layout.row_page_menu_category);
      layoutIds.put("layout/row_page_menu_section_0", ca.talveno.mobile.android.R.layout.row_page_menu_section);
      layoutIds.put("layout/tablayout_iap_subscription_tab_0", ca.talveno.mobile.android.R.layout.tablayout_iap_subscription_tab);
      layoutIds.put("layout/tablayout_team_tab_0", ca.talveno.mobile.android.R.layout.tablayout_team_tab);
      layoutIds.put("layout/view_article_comments_button_0", ca.talveno.mobile.android.R.layout.view_article_comments_button);
      layoutIds.put("layout/view_baseball_diamond_0", ca.talveno.mobile.android.R.layout.view_baseball_diamond);
      layoutIds.put("layout/view_betting_loading_0", ca.talveno.mobile.android.R.layout.view_betting_loading);
      layoutIds.put("layout/view_betting_money_lines_tab_0", ca.talveno.mobile.android.R.layout.view_betting_money_lines_tab);
      layoutIds.put("layout/view_betting_money_lines_tab_row_0", ca.talveno.mobile.android.R.layout.view_betting_money_lines_tab_row);
      layoutIds.put("layout/view_betting_over_under_odds_0", ca.talveno.mobile.android.R.layout.view_betting_over_under_odds);
      layoutIds.put("layout/view_betting_over_under_odds_single_0", ca.talveno.mobile.android.R.layout.view_betting_over_under_odds_single);
      layoutIds.put("layout/view_betting_over_under_tab_0", ca.talveno.mobile.android.R.layout.view_betting_over_under_tab);
      layoutIds.put("layout/view_betting_spread_tab_0", ca.talveno.mobile.android.R.layout.view_betting_spread_tab);
      layoutIds.put("layout/view_betting_team_logo_0", ca.talveno.mobile.android.R.layout.view_betting_team_logo);
      layoutIds.put("layout/view_bottom_navigation_0", ca.talveno.mobile.android.R.layout.view_bottom_navigation);
      layoutIds.put("layout/view_bottom_navigation_regular_item_0", ca.talveno.mobile.android.R.layout.view_bottom_navigation_regular_item);
      layoutIds.put("layout/view_bottom_sheet_handle_0", ca.talveno.mobile.android.R.layout.view_bottom_sheet_handle);
      layoutIds.put("layout/view_comparative_stats_featured_dual_item_0", ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_dual_item);
      layoutIds.put("layout/view_comparative_stats_featured_dual_item_donut_0", ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_dual_item_donut);
      layoutIds.put("layout/view_comparative_stats_featured_expected_goals_0", ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_expected_goals);
      layoutIds.put("layout/view_comparative_stats_featured_expected_goals_donut_0", ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_expected_goals_donut);
      layoutIds.put("layout/view_comparative_stats_featured_expected_goals_double_text_0", ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_expected_goals_double_text);
      layoutIds.put("layout/view_comparative_stats_featured_expected_goals_labels_0", ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_expected_goals_labels);
      layoutIds.put("layout/view_comparative_stats_featured_expected_goals_plots_0", ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_expected_goals_plots);
      layoutIds.put("layout/view_comparative_stats_featured_item_0", ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_item);
      layoutIds.put("layout/view_comparative_stats_featured_item_side_0", ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_item_side);
      layoutIds.put("layout/view_comparative_stats_featured_triple_vertical_item_0", ca.talveno.mobile.android.R.layout.view_comparative_stats_featured_triple_vertical_item);
      layoutIds.put("layout/view_comparative_stats_regular_item_0", ca.talveno.mobile.android.R.layout.view_comparative_stats_regular_item);
      layoutIds.put("layout/view_comparative_stats_team_header_item_0", ca.talveno.mobile.android.R.layout.view_comparative_stats_team_header_item);
      layoutIds.put("layout/view_comparative_stats_vertical_item_0", ca.talveno.mobile.android.R.layout.view_comparative_stats_vertical_item);
      layoutIds.put("layout/view_container_accent_0", ca.talveno.mobile.android.R.layout.view_container_accent);
      layoutIds.put("layout/view_container_accent_loading_0", ca.talveno.mobile.android.R.layout.view_container_accent_loading);
      layoutIds.put("layout/view_donut_stat_0", ca.talveno.mobile.android.R.layout.view_donut_stat);
      layoutIds.put("layout/view_donut_stat_list_loading_0", ca.talveno.mobile.android.R.layout.view_donut_stat_list_loading);
      layoutIds.put("layout/view_donut_stat_loading_0", ca.talveno.mobile.android.R.layout.view_donut_stat_loading);
      layoutIds.put("layout/view_empty_content_0", ca.talveno.mobile.android.R.layout.view_empty_content);
      layoutIds.put("layout/view_error_0", ca.talveno.mobile.android.R.layout.view_error);
      layoutIds.put("layout/view_event_item_0", ca.talveno.mobile.android.R.layout.view_event_item);
      layoutIds.put("layout/view_favourite_item_0", ca.talveno.mobile.android.R.layout.view_favourite_item);
      layoutIds.put("layout/view_favourite_option_grid_item_0", ca.talveno.mobile.android.R.layout.view_favourite_option_grid_item);
      layoutIds.put("layout/view_favourite_option_header_item_0", ca.talveno.mobile.android.R.layout.view_favourite_option_header_item);
      layoutIds.put("layout/view_favourites_divider_0", ca.talveno.mobile.android.R.layout.view_favourites_divider);
      layoutIds.put("layout/view_favourites_header_0", ca.talveno.mobile.android.R.layout.view_favourites_header);
      layoutIds.put("layout/view_game_flow_0", ca.talveno.mobile.android.R.layout.view_game_flow);
      // The default highlight tag; together with the two variants above, three keys share this
      // value.
      layoutIds.put("layout/view_highlight_item_0", ca.talveno.mobile.android.R.layout.view_highlight_item);
      layoutIds.put("layout/view_highlights_horizontal_list_0", ca.talveno.mobile.android.R.layout.view_highlights_horizontal_list);
      layoutIds.put("layout/view_highlights_horizontal_list_item_0", ca.talveno.mobile.android.R.layout.view_highlights_horizontal_list_item);
      layoutIds.put("layout/view_highlights_horizontal_selectable_list_0", ca.talveno.mobile.android.R.layout.view_highlights_horizontal_selectable_list);
      layoutIds.put("layout/view_highlights_horizontal_selectable_list_item_0", ca.talveno.mobile.android.R.layout.view_highlights_horizontal_selectable_list_item);
      layoutIds.put("layout/view_home_divider_0", ca.talveno.mobile.android.R.layout.view_home_divider);
      layoutIds.put("layout/view_home_loading_article_horizontal_0", ca.talveno.mobile.android.R.layout.view_home_loading_article_horizontal);
      layoutIds.put("layout/view_home_loading_article_vertical_0", ca.talveno.mobile.android.R.layout.view_home_loading_article_vertical);
      layoutIds.put("layout/view_home_loading_grid_0", ca.talveno.mobile.android.R.layout.view_home_loading_grid);
      layoutIds.put("layout/view_home_loading_linear_0", ca.talveno.mobile.android.R.layout.view_home_loading_linear);
      layoutIds.put("layout/view_home_loading_scoreboard_0", ca.talveno.mobile.android.R.layout.view_home_loading_scoreboard);
      layoutIds.put("layout/view_home_scoreboard_0", ca.talveno.mobile.android.R.layout.view_home_scoreboard);
      layoutIds.put("layout/view_iap_empty_plan_0", ca.talveno.mobile.android.R.layout.view_iap_empty_plan);
      layoutIds.put("layout/view_iap_loading_plan_0", ca.talveno.mobile.android.R.layout.view_iap_loading_plan);
      layoutIds.put("layout/view_iap_plan_0", ca.talveno.mobile.android.R.layout.view_iap_plan);
      layoutIds.put("layout/view_iap_plan_content_0", ca.talveno.mobile.android.R.layout.view_iap_plan_content);
      layoutIds.put("layout/view_iap_plan_separator_0", ca.talveno.mobile.android.R.layout.view_iap_plan_separator);
      layoutIds.put("layout/view_injuries_loading_0", ca.talveno.mobile.android.R.layout.view_injuries_loading);
      layoutIds.put("layout/view_injury_item_0", ca.talveno.mobile.android.R.layout.view_injury_item);
      layoutIds.put("layout/view_injury_item_loading_0", ca.talveno.mobile.android.R.layout.view_injury_item_loading);
      layoutIds.put("layout/view_item_divider_0", ca.talveno.mobile.android.R.layout.view_item_divider);
      layoutIds.put("layout/view_item_divider_notable_divider_0", ca.talveno.mobile.android.R.layout.view_item_divider_notable_divider);
      layoutIds.put("layout/view_item_divider_projected_cuts_divider_0", ca.talveno.mobile.android.R.layout.view_item_divider_projected_cuts_divider);
      layoutIds.put("layout/view_items_carousel_loading_0", ca.talveno.mobile.android.R.layout.view_items_carousel_loading);
      layoutIds.put("layout/view_leaders_section_0", ca.talveno.mobile.android.R.layout.view_leaders_section);
      layoutIds.put("layout/view_leaders_section_loading_0", ca.talveno.mobile.android.R.layout.view_leaders_section_loading);
      layoutIds.put("layout/view_leaders_subleader_list_item_0", ca.talveno.mobile.android.R.layout.view_leaders_subleader_list_item);
      layoutIds.put("layout/view_leaders_subleader_list_item_loading_0", ca.talveno.mobile.android.R.layout.view_leaders_subleader_list_item_loading);
      layoutIds.put("layout/view_league_event_0", ca.talveno.mobile.android.R.layout.view_league_event);
      layoutIds.put("layout/view_league_event_content_0", ca.talveno.mobile.android.R.layout.view_league_event_content);
      layoutIds.put("layout/view_league_event_details_header_loading_0", ca.talveno.mobile.android.R.layout.view_league_event_details_header_loading);
      // The default immersive AR header tag shares its value with the w720dp key near the top.
      layoutIds.put("layout/view_league_event_details_immersive_ar_header_0", ca.talveno.mobile.android.R.layout.view_league_event_details_immersive_ar_header);
      layoutIds.put("layout/view_league_event_details_player_thumbnail_0", ca.talveno.mobile.android.R.layout.view_league_event_details_player_thumbnail);
      layoutIds.put("layout/view_league_event_loading_0", ca.talveno.mobile.android.R.layout.view_league_event_loading);
      layoutIds.put("layout/view_league_event_motion_0", ca.talveno.mobile.android.R.layout.view_league_event_motion);
      layoutIds.put("layout/view_league_item_0", ca.talveno.mobile.android.R.layout.view_league_item);
      layoutIds.put("layout/view_leagues_ad_item_0", ca.talveno.mobile.android.R.layout.view_leagues_ad_item);
      layoutIds.put("layout/view_leagues_bottom_sheet_0", ca.talveno.mobile.android.R.layout.view_leagues_bottom_sheet);
      layoutIds.put("layout/view_leagues_bottom_sheet_group_details_0", ca.talveno.mobile.android.R.layout.view_leagues_bottom_sheet_group_details);
      layoutIds.put("layout/view_leagues_bottom_sheet_leagues_0", ca.talveno.mobile.android.R.layout.view_leagues_bottom_sheet_leagues);
      layoutIds.put("layout/view_loading_button_0", ca.talveno.mobile.android.R.layout.view_loading_button);
      layoutIds.put("layout/view_manage_favourites_bottom_sheet_0", ca.talveno.mobile.android.R.layout.view_manage_favourites_bottom_sheet);
      layoutIds.put("layout/view_manage_favourites_bottom_sheet_grid_cell_0", ca.talveno.mobile.android.R.layout.view_manage_favourites_bottom_sheet_grid_cell);
      layoutIds.put("layout/view_money_tab_values_column_0", ca.talveno.mobile.android.R.layout.view_money_tab_values_column);
      layoutIds.put("layout/view_multi_label_button_0", ca.talveno.mobile.android.R.layout.view_multi_label_button);
      layoutIds.put("layout/view_news_feed_game_status_card_0", ca.talveno.mobile.android.R.layout.view_news_feed_game_status_card);
      layoutIds.put("layout/view_news_feed_game_status_header_0", ca.talveno.mobile.android.R.layout.view_news_feed_game_status_header);
      layoutIds.put("layout/view_player_details_header_0", ca.talveno.mobile.android.R.layout.view_player_details_header);
      layoutIds.put("layout/view_player_details_header_info_0", ca.talveno.mobile.android.R.layout.view_player_details_header_info);
      layoutIds.put("layout/view_player_details_header_info_content_0", ca.talveno.mobile.android.R.layout.view_player_details_header_info_content);
      layoutIds.put("layout/view_player_details_header_info_loading_0", ca.talveno.mobile.android.R.layout.view_player_details_header_info_loading);
      layoutIds.put("layout/view_recommendations_header_0", ca.talveno.mobile.android.R.layout.view_recommendations_header);
      layoutIds.put("layout/view_retryable_error_generic_0", ca.talveno.mobile.android.R.layout.view_retryable_error_generic);
      layoutIds.put("layout/view_schedule_racing_future_0", ca.talveno.mobile.android.R.layout.view_schedule_racing_future);
      layoutIds.put("layout/view_schedule_racing_main_0", ca.talveno.mobile.android.R.layout.view_schedule_racing_main);
      layoutIds.put("layout/view_schedule_racing_past_0", ca.talveno.mobile.android.R.layout.view_schedule_racing_past);
      layoutIds.put("layout/view_scoreboard_blank_game_0", ca.talveno.mobile.android.R.layout.view_scoreboard_blank_game);
      layoutIds.put("layout/view_scoreboard_button_0", ca.talveno.mobile.android.R.layout.view_scoreboard_button);
      layoutIds.put("layout/view_scoreboard_date_0", ca.talveno.mobile.android.R.layout.view_scoreboard_date);
      layoutIds.put("layout/view_scoreboard_divider_0", ca.talveno.mobile.android.R.layout.view_scoreboard_divider);
      layoutIds.put("layout/view_scoreboard_empty_0", ca.talveno.mobile.android.R.layout.view_scoreboard_empty);
      layoutIds.put("layout/view_scoreboard_label_0", ca.talveno.mobile.android.R.layout.view_scoreboard_label);
      layoutIds.put("layout/view_scoreboard_league_order_0", ca.talveno.mobile.android.R.layout.view_scoreboard_league_order);
      layoutIds.put("layout/view_scoreboard_player_cell_0", ca.talveno.mobile.android.R.layout.view_scoreboard_player_cell);
      layoutIds.put("layout/view_scoreboard_player_flag_0", ca.talveno.mobile.android.R.layout.view_scoreboard_player_flag);
      layoutIds.put("layout/view_scoreboard_reorder_header_0", ca.talveno.mobile.android.R.layout.view_scoreboard_reorder_header);
      layoutIds.put("layout/view_scoreboard_section_0", ca.talveno.mobile.android.R.layout.view_scoreboard_section);
      layoutIds.put("layout/view_scoreboard_single_player_game_0", ca.talveno.mobile.android.R.layout.view_scoreboard_single_player_game);
      layoutIds.put("layout/view_scoreboard_team_game_0", ca.talveno.mobile.android.R.layout.view_scoreboard_team_game);
      layoutIds.put("layout/view_scoreboard_tennis_game_0", ca.talveno.mobile.android.R.layout.view_scoreboard_tennis_game);
      layoutIds.put("layout/view_scoreboard_tennis_game_player_0", ca.talveno.mobile.android.R.layout.view_scoreboard_tennis_game_player);
      layoutIds.put("layout/view_scoreboard_tennis_game_player_set_0", ca.talveno.mobile.android.R.layout.view_scoreboard_tennis_game_player_set);
      layoutIds.put("layout/view_search_empty_0", ca.talveno.mobile.android.R.layout.view_search_empty);
      layoutIds.put("layout/view_search_text_input_0", ca.talveno.mobile.android.R.layout.view_search_text_input);
      layoutIds.put("layout/view_shots_chart_notable_play_0", ca.talveno.mobile.android.R.layout.view_shots_chart_notable_play);
      layoutIds.put("layout/view_shots_chart_notable_play_loading_0", ca.talveno.mobile.android.R.layout.view_shots_chart_notable_play_loading);
      layoutIds.put("layout/view_showcased_events_0", ca.talveno.mobile.android.R.layout.view_showcased_events);
      layoutIds.put("layout/view_stat_0", ca.talveno.mobile.android.R.layout.view_stat);
      layoutIds.put("layout/view_stats_0", ca.talveno.mobile.android.R.layout.view_stats);
      layoutIds.put("layout/view_stats_filter_bottom_sheet_0", ca.talveno.mobile.android.R.layout.view_stats_filter_bottom_sheet);
      layoutIds.put("layout/view_stats_filter_item_0", ca.talveno.mobile.android.R.layout.view_stats_filter_item);
      layoutIds.put("layout/view_stats_filter_title_0", ca.talveno.mobile.android.R.layout.view_stats_filter_title);
      layoutIds.put("layout/view_tab_layout_loading_0", ca.talveno.mobile.android.R.layout.view_tab_layout_loading);
      layoutIds.put("layout/view_team_details_header_0", ca.talveno.mobile.android.R.layout.view_team_details_header);
      layoutIds.put("layout/view_text_and_icon_tab_0", ca.talveno.mobile.android.R.layout.view_text_and_icon_tab);
      layoutIds.put("layout/view_timeline_0", ca.talveno.mobile.android.R.layout.view_timeline);
      layoutIds.put("layout/view_timeline_event_0", ca.talveno.mobile.android.R.layout.view_timeline_event);
      layoutIds.put("layout/view_timeline_loading_0", ca.talveno.mobile.android.R.layout.view_timeline_loading);
      layoutIds.put("layout/view_timeline_marker_0", ca.talveno.mobile.android.R.layout.view_timeline_marker);
      // view_timeline_marker_circle sits here in name order, though its local number in the other
      // table is 345. The two tables are independent, so neither one's order affects the other.
      layoutIds.put("layout/view_timeline_marker_circle_0", ca.talveno.mobile.android.R.layout.view_timeline_marker_circle);
      layoutIds.put("layout/view_timeline_marker_filled_0", ca.talveno.mobile.android.R.layout.view_timeline_marker_filled);
      layoutIds.put("layout/view_transaction_item_0", ca.talveno.mobile.android.R.layout.view_transaction_item);
      layoutIds.put("layout/view_transaction_title_0", ca.talveno.mobile.android.R.layout.view_transaction_title);
      layoutIds.put("layout/view_video_highlight_thumbnail_c_0", ca.talveno.mobile.android.R.layout.view_video_highlight_thumbnail_c);
      layoutIds.put("layout/view_video_highlight_thumbnail_original_0", ca.talveno.mobile.android.R.layout.view_video_highlight_thumbnail_original);
      layoutIds.put("layout/view_video_loading_indicator_0", ca.talveno.mobile.android.R.layout.view_video_loading_indicator);
      layoutIds.put("layout/view_widget_ad_label_bottom_0", ca.talveno.mobile.android.R.layout.view_widget_ad_label_bottom);
      layoutIds.put("layout/view_widget_ad_label_none_0", ca.talveno.mobile.android.R.layout.view_widget_ad_label_none);
      layoutIds.put("layout/view_widget_ad_label_top_0", ca.talveno.mobile.android.R.layout.view_widget_ad_label_top);
      layoutIds.put("layout/view_widget_at_bat_0", ca.talveno.mobile.android.R.layout.view_widget_at_bat);
      layoutIds.put("layout/view_widget_at_bat_left_player_0", ca.talveno.mobile.android.R.layout.view_widget_at_bat_left_player);
      layoutIds.put("layout/view_widget_at_bat_loading_0", ca.talveno.mobile.android.R.layout.view_widget_at_bat_loading);
      layoutIds.put("layout/view_widget_at_bat_player_stat_0", ca.talveno.mobile.android.R.layout.view_widget_at_bat_player_stat);
      layoutIds.put("layout/view_widget_at_bat_right_player_0", ca.talveno.mobile.android.R.layout.view_widget_at_bat_right_player);
      layoutIds.put("layout/view_widget_at_bat_stat_0", ca.talveno.mobile.android.R.layout.view_widget_at_bat_stat);
      layoutIds.put("layout/view_widget_at_bat_stat_circle_0", ca.talveno.mobile.android.R.layout.view_widget_at_bat_stat_circle);
      layoutIds.put("layout/view_widget_betting_0", ca.talveno.mobile.android.R.layout.view_widget_betting);
      layoutIds.put("layout/view_widget_bio_0", ca.talveno.mobile.android.R.layout.view_widget_bio);
      layoutIds.put("layout/view_widget_bio_info_0", ca.talveno.mobile.android.R.layout.view_widget_bio_info);
      layoutIds.put("layout/view_widget_bio_loading_0", ca.talveno.mobile.android.R.layout.view_widget_bio_loading);
      layoutIds.put("layout/view_widget_comparative_stats_0", ca.talveno.mobile.android.R.layout.view_widget_comparative_stats);
      layoutIds.put("layout/view_widget_comparative_stats_loading_0", ca.talveno.mobile.android.R.layout.view_widget_comparative_stats_loading);
      layoutIds.put("layout/view_widget_comparative_stats_loading_item_0", ca.talveno.mobile.android.R.layout.view_widget_comparative_stats_loading_item);
      layoutIds.put("layout/view_widget_game_flow_0", ca.talveno.mobile.android.R.layout.view_widget_game_flow);
      layoutIds.put("layout/view_widget_game_flow_chart_item_0", ca.talveno.mobile.android.R.layout.view_widget_game_flow_chart_item);
      layoutIds.put("layout/view_widget_game_flow_legend_0", ca.talveno.mobile.android.R.layout.view_widget_game_flow_legend);
      layoutIds.put("layout/view_widget_game_flow_legend_item_0", ca.talveno.mobile.android.R.layout.view_widget_game_flow_legend_item);
      layoutIds.put("layout/view_widget_header_0", ca.talveno.mobile.android.R.layout.view_widget_header);
      layoutIds.put("layout/view_widget_horizontal_stat_list_0", ca.talveno.mobile.android.R.layout.view_widget_horizontal_stat_list);
      layoutIds.put("layout/view_widget_last_game_result_0", ca.talveno.mobile.android.R.layout.view_widget_last_game_result);
      layoutIds.put("layout/view_widget_last_game_result_loading_0", ca.talveno.mobile.android.R.layout.view_widget_last_game_result_loading);
      layoutIds.put("layout/view_widget_last_games_0", ca.talveno.mobile.android.R.layout.view_widget_last_games);
      layoutIds.put("layout/view_widget_last_games_list_item_0", ca.talveno.mobile.android.R.layout.view_widget_last_games_list_item);
      layoutIds.put("layout/view_widget_last_games_list_item_loading_0", ca.talveno.mobile.android.R.layout.view_widget_last_games_list_item_loading);
      layoutIds.put("layout/view_widget_last_games_loading_0", ca.talveno.mobile.android.R.layout.view_widget_last_games_loading);
      layoutIds.put("layout/view_widget_leaders_0", ca.talveno.mobile.android.R.layout.view_widget_leaders);
      layoutIds.put("layout/view_widget_leaders_list_item_0", ca.talveno.mobile.android.R.layout.view_widget_leaders_list_item);
      layoutIds.put("layout/view_widget_leaders_list_item_loading_0", ca.talveno.mobile.android.R.layout.view_widget_leaders_list_item_loading);
      layoutIds.put("layout/view_widget_leaders_loading_0", ca.talveno.mobile.android.R.layout.view_widget_leaders_loading);
      layoutIds.put("layout/view_widget_list_item_navigation_button_0", ca.talveno.mobile.android.R.layout.view_widget_list_item_navigation_button);
      layoutIds.put("layout/view_widget_match_ups_0", ca.talveno.mobile.android.R.layout.view_widget_match_ups);
      layoutIds.put("layout/view_widget_match_ups_header_0", ca.talveno.mobile.android.R.layout.view_widget_match_ups_header);
      layoutIds.put("layout/view_widget_match_ups_loading_0", ca.talveno.mobile.android.R.layout.view_widget_match_ups_loading);
      layoutIds.put("layout/view_widget_match_ups_row_0", ca.talveno.mobile.android.R.layout.view_widget_match_ups_row);
      layoutIds.put("layout/view_widget_match_ups_row_loading_0", ca.talveno.mobile.android.R.layout.view_widget_match_ups_row_loading);
      layoutIds.put("layout/view_widget_player_details_0", ca.talveno.mobile.android.R.layout.view_widget_player_details);
      layoutIds.put("layout/view_widget_player_details_loading_0", ca.talveno.mobile.android.R.layout.view_widget_player_details_loading);
      layoutIds.put("layout/view_widget_player_double_text_list_item_0", ca.talveno.mobile.android.R.layout.view_widget_player_double_text_list_item);
      layoutIds.put("layout/view_widget_player_double_text_list_item_loading_0", ca.talveno.mobile.android.R.layout.view_widget_player_double_text_list_item_loading);
      layoutIds.put("layout/view_widget_player_news_report_0", ca.talveno.mobile.android.R.layout.view_widget_player_news_report);
      layoutIds.put("layout/view_widget_player_news_report_body_list_item_0", ca.talveno.mobile.android.R.layout.view_widget_player_news_report_body_list_item);
      layoutIds.put("layout/view_widget_player_news_report_body_list_item_loading_0", ca.talveno.mobile.android.R.layout.view_widget_player_news_report_body_list_item_loading);
      layoutIds.put("layout/view_widget_player_news_report_footer_list_item_0", ca.talveno.mobile.android.R.layout.view_widget_player_news_report_footer_list_item);
      layoutIds.put("layout/view_widget_player_news_report_footer_list_item_loading_0", ca.talveno.mobile.android.R.layout.view_widget_player_news_report_footer_list_item_loading);
      layoutIds.put("layout/view_widget_player_news_report_header_list_item_0", ca.talveno.mobile.android.R.layout.view_widget_player_news_report_header_list_item);
      layoutIds.put("layout/view_widget_player_news_report_header_list_item_loading_0", ca.talveno.mobile.android.R.layout.view_widget_player_news_report_header_list_item_loading);
      layoutIds.put("layout/view_widget_player_news_report_loading_0", ca.talveno.mobile.android.R.layout.view_widget_player_news_report_loading);
      layoutIds.put("layout/view_widget_player_vertical_double_text_list_0", ca.talveno.mobile.android.R.layout.view_widget_player_vertical_double_text_list);
      layoutIds.put("layout/view_widget_player_vertical_double_text_list_loading_0", ca.talveno.mobile.android.R.layout.view_widget_player_vertical_double_text_list_loading);
      layoutIds.put("layout/view_widget_podium_0", ca.talveno.mobile.android.R.layout.view_widget_podium);
      layoutIds.put("layout/view_widget_podium_list_item_0", ca.talveno.mobile.android.R.layout.view_widget_podium_list_item);
      layoutIds.put("layout/view_widget_podium_list_item_loading_0", ca.talveno.mobile.android.R.layout.view_widget_podium_list_item_loading);
      layoutIds.put("layout/view_widget_podium_loading_0", ca.talveno.mobile.android.R.layout.view_widget_podium_loading);
      layoutIds.put("layout/view_widget_race_leaders_0", ca.talveno.mobile.android.R.layout.view_widget_race_leaders);
      layoutIds.put("layout/view_widget_race_leaders_columns_0", ca.talveno.mobile.android.R.layout.view_widget_race_leaders_columns);
      layoutIds.put("layout/view_widget_race_leaders_content_0", ca.talveno.mobile.android.R.layout.view_widget_race_leaders_content);
      layoutIds.put("layout/view_widget_race_leaders_content_loading_0", ca.talveno.mobile.android.R.layout.view_widget_race_leaders_content_loading);
      layoutIds.put("layout/view_widget_race_leaders_list_item_0", ca.talveno.mobile.android.R.layout.view_widget_race_leaders_list_item);
      layoutIds.put("layout/view_widget_race_leaders_list_item_loading_0", ca.talveno.mobile.android.R.layout.view_widget_race_leaders_list_item_loading);
      layoutIds.put("layout/view_widget_racing_standings_0", ca.talveno.mobile.android.R.layout.view_widget_racing_standings);
      layoutIds.put("layout/view_widget_schedule_0", ca.talveno.mobile.android.R.layout.view_widget_schedule);
      layoutIds.put("layout/view_widget_schedule_loading_main_game_0", ca.talveno.mobile.android.R.layout.view_widget_schedule_loading_main_game);
      layoutIds.put("layout/view_widget_schedule_loading_other_game_0", ca.talveno.mobile.android.R.layout.view_widget_schedule_loading_other_game);
      layoutIds.put("layout/view_widget_schedule_main_game_0", ca.talveno.mobile.android.R.layout.view_widget_schedule_main_game);
      layoutIds.put("layout/view_widget_schedule_other_game_0", ca.talveno.mobile.android.R.layout.view_widget_schedule_other_game);
      layoutIds.put("layout/view_widget_score_by_period_0", ca.talveno.mobile.android.R.layout.view_widget_score_by_period);
      layoutIds.put("layout/view_widget_score_by_period_loading_0", ca.talveno.mobile.android.R.layout.view_widget_score_by_period_loading);
      layoutIds.put("layout/view_widget_scoring_summary_0", ca.talveno.mobile.android.R.layout.view_widget_scoring_summary);
      layoutIds.put("layout/view_widget_scoring_summary_empty_period_0", ca.talveno.mobile.android.R.layout.view_widget_scoring_summary_empty_period);
      layoutIds.put("layout/view_widget_scoring_summary_loading_0", ca.talveno.mobile.android.R.layout.view_widget_scoring_summary_loading);
      layoutIds.put("layout/view_widget_scoring_summary_period_header_0", ca.talveno.mobile.android.R.layout.view_widget_scoring_summary_period_header);
      layoutIds.put("layout/view_widget_scoring_summary_period_title_0", ca.talveno.mobile.android.R.layout.view_widget_scoring_summary_period_title);
      layoutIds.put("layout/view_widget_scoring_summary_play_0", ca.talveno.mobile.android.R.layout.view_widget_scoring_summary_play);
      layoutIds.put("layout/view_widget_season_match_ups_0", ca.talveno.mobile.android.R.layout.view_widget_season_match_ups);
      layoutIds.put("layout/view_widget_season_match_ups_item_0", ca.talveno.mobile.android.R.layout.view_widget_season_match_ups_item);
      layoutIds.put("layout/view_widget_season_match_ups_loading_0", ca.talveno.mobile.android.R.layout.view_widget_season_match_ups_loading);
      layoutIds.put("layout/view_widget_season_match_ups_loading_event_0", ca.talveno.mobile.android.R.layout.view_widget_season_match_ups_loading_event);
      layoutIds.put("layout/view_widget_season_stats_per_period_0", ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period);
      layoutIds.put("layout/view_widget_season_stats_per_period_loading_0", ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period_loading);
      layoutIds.put("layout/view_widget_season_stats_per_period_loading_team_bottom_0", ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period_loading_team_bottom);
      layoutIds.put("layout/view_widget_season_stats_per_period_loading_team_middle_0", ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period_loading_team_middle);
      layoutIds.put("layout/view_widget_season_stats_per_period_loading_team_top_0", ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period_loading_team_top);
      layoutIds.put("layout/view_widget_season_stats_per_period_team_0", ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period_team);
      layoutIds.put("layout/view_widget_shots_chart_0", ca.talveno.mobile.android.R.layout.view_widget_shots_chart);
      layoutIds.put("layout/view_widget_shots_chart_count_double_text_0", ca.talveno.mobile.android.R.layout.view_widget_shots_chart_count_double_text);
      layoutIds.put("layout/view_widget_shots_chart_count_double_text_loading_0", ca.talveno.mobile.android.R.layout.view_widget_shots_chart_count_double_text_loading);
      layoutIds.put("layout/view_widget_shots_chart_count_section_0", ca.talveno.mobile.android.R.layout.view_widget_shots_chart_count_section);
      layoutIds.put("layout/view_widget_shots_chart_count_section_loading_0", ca.talveno.mobile.android.R.layout.view_widget_shots_chart_count_section_loading);
      layoutIds.put("layout/view_widget_shots_chart_item_0", ca.talveno.mobile.android.R.layout.view_widget_shots_chart_item);
      layoutIds.put("layout/view_widget_shots_chart_loading_0", ca.talveno.mobile.android.R.layout.view_widget_shots_chart_loading);
      layoutIds.put("layout/view_widget_soccer_cards_0", ca.talveno.mobile.android.R.layout.view_widget_soccer_cards);
      layoutIds.put("layout/view_widget_soccer_cards_item_0", ca.talveno.mobile.android.R.layout.view_widget_soccer_cards_item);
      layoutIds.put("layout/view_widget_soccer_cards_item_loading_0", ca.talveno.mobile.android.R.layout.view_widget_soccer_cards_item_loading);
      layoutIds.put("layout/view_widget_soccer_cards_loading_0", ca.talveno.mobile.android.R.layout.view_widget_soccer_cards_loading);
      layoutIds.put("layout/view_widget_soccer_substitutions_0", ca.talveno.mobile.android.R.layout.view_widget_soccer_substitutions);
      layoutIds.put("layout/view_widget_soccer_substitutions_item_0", ca.talveno.mobile.android.R.layout.view_widget_soccer_substitutions_item);
      layoutIds.put("layout/view_widget_soccer_substitutions_item_loading_0", ca.talveno.mobile.android.R.layout.view_widget_soccer_substitutions_item_loading);
      layoutIds.put("layout/view_widget_soccer_substitutions_loading_0", ca.talveno.mobile.android.R.layout.view_widget_soccer_substitutions_loading);
      layoutIds.put("layout/view_widget_starting_grid_0", ca.talveno.mobile.android.R.layout.view_widget_starting_grid);
      layoutIds.put("layout/view_widget_starting_grid_list_item_0", ca.talveno.mobile.android.R.layout.view_widget_starting_grid_list_item);
      layoutIds.put("layout/view_widget_starting_grid_list_item_loading_0", ca.talveno.mobile.android.R.layout.view_widget_starting_grid_list_item_loading);
      layoutIds.put("layout/view_widget_starting_grid_list_row_loading_0", ca.talveno.mobile.android.R.layout.view_widget_starting_grid_list_row_loading);
      layoutIds.put("layout/view_widget_starting_grid_loading_0", ca.talveno.mobile.android.R.layout.view_widget_starting_grid_loading);
      layoutIds.put("layout/view_widget_starting_grid_page_0", ca.talveno.mobile.android.R.layout.view_widget_starting_grid_page);
      layoutIds.put("layout/view_widget_starting_lineup_0", ca.talveno.mobile.android.R.layout.view_widget_starting_lineup);
      layoutIds.put("layout/view_widget_starting_lineup_loading_0", ca.talveno.mobile.android.R.layout.view_widget_starting_lineup_loading);
      layoutIds.put("layout/view_widget_stats_table_0", ca.talveno.mobile.android.R.layout.view_widget_stats_table);
      layoutIds.put("layout/view_widget_stats_table_loading_0", ca.talveno.mobile.android.R.layout.view_widget_stats_table_loading);
      layoutIds.put("layout/view_widget_team_leaders_0", ca.talveno.mobile.android.R.layout.view_widget_team_leaders);
      layoutIds.put("layout/view_widget_team_leaders_item_0", ca.talveno.mobile.android.R.layout.view_widget_team_leaders_item);
      layoutIds.put("layout/view_widget_team_leaders_left_player_0", ca.talveno.mobile.android.R.layout.view_widget_team_leaders_left_player);
      layoutIds.put("layout/view_widget_team_leaders_loading_0", ca.talveno.mobile.android.R.layout.view_widget_team_leaders_loading);
      layoutIds.put("layout/view_widget_team_leaders_loading_stat_0", ca.talveno.mobile.android.R.layout.view_widget_team_leaders_loading_stat);
      layoutIds.put("layout/view_widget_team_leaders_right_player_0", ca.talveno.mobile.android.R.layout.view_widget_team_leaders_right_player);
      layoutIds.put("layout/view_widget_test_0", ca.talveno.mobile.android.R.layout.view_widget_test);
      layoutIds.put("layout/view_widget_track_info_0", ca.talveno.mobile.android.R.layout.view_widget_track_info);
      layoutIds.put("layout/view_widget_track_info_item_0", ca.talveno.mobile.android.R.layout.view_widget_track_info_item);
      layoutIds.put("layout/view_widget_track_info_item_divider_0", ca.talveno.mobile.android.R.layout.view_widget_track_info_item_divider);
      layoutIds.put("layout/view_widget_track_info_loading_0", ca.talveno.mobile.android.R.layout.view_widget_track_info_loading);
      layoutIds.put("layout/view_widget_vertical_list_0", ca.talveno.mobile.android.R.layout.view_widget_vertical_list);
      layoutIds.put("layout/view_widget_vmd_content_0", ca.talveno.mobile.android.R.layout.view_widget_vmd_content);
      layoutIds.put("layout/view_widget_win_probability_0", ca.talveno.mobile.android.R.layout.view_widget_win_probability);
      layoutIds.put("layout/view_widget_win_probability_loading_0", ca.talveno.mobile.android.R.layout.view_widget_win_probability_loading);
      layoutIds.put("layout/view_widget_win_probability_team_details_0", ca.talveno.mobile.android.R.layout.view_widget_win_probability_team_details);
      layoutIds.put("layout/view_win_probability_notable_play_0", ca.talveno.mobile.android.R.layout.view_win_probability_notable_play);
      layoutIds.put("layout/activity_immersive_eligibility_dialog_0", ca.talveno.mobile.android.R.layout.activity_immersive_eligibility_dialog);
      layoutIds.put("layout/activity_immersive_survey_dialog_0", ca.talveno.mobile.android.R.layout.activity_immersive_survey_dialog);
      layoutIds.put("layout/activity_nexplayer_0", ca.talveno.mobile.android.R.layout.activity_nexplayer);
      // fragment_article has three keys: w720dp-land, w720dp and default. All three map to one id,
      // mirroring the three tag checks in case 315.
      layoutIds.put("layout-w720dp-land/fragment_article_0", ca.talveno.mobile.android.R.layout.fragment_article);
      layoutIds.put("layout-w720dp/fragment_article_0", ca.talveno.mobile.android.R.layout.fragment_article);
      layoutIds.put("layout/fragment_article_0", ca.talveno.mobile.android.R.layout.fragment_article);
      layoutIds.put("layout/layout_immersive_eligibility_auto_eligible_0", ca.talveno.mobile.android.R.layout.layout_immersive_eligibility_auto_eligible);
      layoutIds.put("layout/layout_immersive_eligibility_auto_error_0", ca.talveno.mobile.android.R.layout.layout_immersive_eligibility_auto_error);
      layoutIds.put("layout/layout_immersive_eligibility_auto_not_eligible_0", ca.talveno.mobile.android.R.layout.layout_immersive_eligibility_auto_not_eligible);
      layoutIds.put("layout/layout_immersive_eligibility_device_capability_0", ca.talveno.mobile.android.R.layout.layout_immersive_eligibility_device_capability);
      layoutIds.put("layout/view_league_event_details_immersive_game_header_0", ca.talveno.mobile.android.R.layout.view_league_event_details_immersive_game_header);
      layoutIds.put("layout/view_multi_view_camera_item_0", ca.talveno.mobile.android.R.layout.view_multi_view_camera_item);
      layoutIds.put("layout/view_multi_view_header_0", ca.talveno.mobile.android.R.layout.view_multi_view_header);
      layoutIds.put("layout/view_multi_view_timeslice_button_0", ca.talveno.mobile.android.R.layout.view_multi_view_timeslice_button);
      layoutIds.put("layout/view_news_feed_game_status_immersive_features_0", ca.talveno.mobile.android.R.layout.view_news_feed_game_status_immersive_features);
      layoutIds.put("layout/view_player_fullscreen_0", ca.talveno.mobile.android.R.layout.view_player_fullscreen);
      layoutIds.put("layout/view_player_immersive_overlay_0", ca.talveno.mobile.android.R.layout.view_player_immersive_overlay);
      layoutIds.put("layout/view_player_inline_overlay_0", ca.talveno.mobile.android.R.layout.view_player_inline_overlay);
      layoutIds.put("layout/view_player_interruption_toast_0", ca.talveno.mobile.android.R.layout.view_player_interruption_toast);
      layoutIds.put("layout/view_player_retryable_error_0", ca.talveno.mobile.android.R.layout.view_player_retryable_error);
      layoutIds.put("layout/view_player_timeslice_camera_group_0", ca.talveno.mobile.android.R.layout.view_player_timeslice_camera_group);
      layoutIds.put("layout/view_player_timeslice_camera_grouping_0", ca.talveno.mobile.android.R.layout.view_player_timeslice_camera_grouping);
      layoutIds.put("layout/view_score_indicator_0", ca.talveno.mobile.android.R.layout.view_score_indicator);
      layoutIds.put("layout/view_score_indicator_team_0", ca.talveno.mobile.android.R.layout.view_score_indicator_team);
      layoutIds.put("layout/view_shared_players_0", ca.talveno.mobile.android.R.layout.view_shared_players);
      layoutIds.put("layout/view_timeslice_broadcast_video_0", ca.talveno.mobile.android.R.layout.view_timeslice_broadcast_video);
      layoutIds.put("layout/view_timeslice_button_0", ca.talveno.mobile.android.R.layout.view_timeslice_button);
      layoutIds.put("layout/view_timeslice_debug_0", ca.talveno.mobile.android.R.layout.view_timeslice_debug);
      layoutIds.put("layout/activity_fdplayer_0", ca.talveno.mobile.android.R.layout.activity_fdplayer);
      layoutIds.put("layout/view_player_timeslice_onboarding_camera_group_0", ca.talveno.mobile.android.R.layout.view_player_timeslice_onboarding_camera_group);
      layoutIds.put("layout/view_player_timeslice_onboarding_gesture_0", ca.talveno.mobile.android.R.layout.view_player_timeslice_onboarding_gesture);
      layoutIds.put("layout/view_player_timeslice_onboarding_multi_view_0", ca.talveno.mobile.android.R.layout.view_player_timeslice_onboarding_multi_view);
      layoutIds.put("layout/view_player_timeslice_onboarding_welcome_0", ca.talveno.mobile.android.R.layout.view_player_timeslice_onboarding_welcome);
      layoutIds.put("layout/view_player_timeslice_overlay_0", ca.talveno.mobile.android.R.layout.view_player_timeslice_overlay);
      // The last put; getLayoutId returns 0 for any tag that is not one of these keys.
      layoutIds.put("layout/view_player_timeslice_tutorial_overlay_0", ca.talveno.mobile.android.R.layout.view_player_timeslice_tutorial_overlay);
    }
  }

  // Maps the BR ids of the app's bindings to their variable names.
  private abstract static class BindingNameMap {
    /**
     * SparseArray of variable names keyed by BR ids, read by convertBrIdToString. 23 is the
     * initial capacity and equals the number of puts below.
     */
    static final SparseArray<String> namesById = new SparseArray<String>(23);

    static {
      // Id 0 maps to the name _all. The ids below run upward but are not contiguous.
      namesById.put(0, "_all");
      namesById.put(1, "boldText");
      namesById.put(2, "color");
      namesById.put(3, "darkBackground");
      namesById.put(4, "donutViewModel");
      // No entry exists for id 5, so convertBrIdToString(5) returns null.
      namesById.put(6, "firstTeamLogoViewModel");
      namesById.put(7, "firstValueViewModel");
      // No entry exists for id 8, so its lookup returns null.
      namesById.put(9, "imageViewModel");
      namesById.put(10, "isBold");
      // No entry exists for id 11, so its lookup returns null.
      namesById.put(12, "leaguesViewModel");
      namesById.put(13, "lifecycleOwnerWrapper");
      namesById.put(14, "logoViewModel");
      namesById.put(15, "overImageViewModel");
      namesById.put(16, "overTitleViewModel");
      namesById.put(17, "percentageViewModel");
      namesById.put(18, "refreshPageViewModelController");
      namesById.put(19, "secondTeamLogoViewModel");
      namesById.put(20, "secondValueViewModel");
      namesById.put(21, "textViewModel");
      namesById.put(22, "titleViewModel");
      namesById.put(23, "unitViewModel");
      namesById.put(24, "valueViewModel");
      // 25 is the highest id put. Any larger id, and any negative id, also looks up to null.
      namesById.put(25, "viewModel");
    }
  }

/**
 * Returns a new list on each call, holding new instances of six other mappers: the androidx
 * baseAdapters mapper first, then five mappers from other packages. The capacity of 6 equals the
 * six adds, so the list never resizes.
 */
@Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The first dependency is the androidx data-binding library's own baseAdapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ca.zenvazo.jasper.DataBinderMapperImpl());
    result.add(new com.evtara.media.sports.jasper.DataBinderMapperImpl());
    result.add(new com.evtara.media.um.android.DataBinderMapperImpl());
    result.add(new com.dralanor.coffeeshop.binding.DataBinderMapperImpl());
    result.add(new com.dralanor.trikot.viewmodels.android.DataBinderMapperImpl());
    // The list is built fresh here and not cached, so callers may keep or change it without
    // affecting later calls.
    return result;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id, backed by LayoutIdLookup.
   * layout-w460dp/view_highlight_item_0 and layout/view_highlight_item_0 both return
   * R.layout.view_highlight_item, so the result does not show which variant was used.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // A miss gives null from the map, which the next line turns into 0; a hit is unboxed from
    // Integer.
    Integer tmpVal = (Integer) LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id from BindingNameMap. Absent ids yield null, which is
   * passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = (String) BindingNameMap.namesById.get(localId);
    return tmpVal;
  }


  /**
   * Handles block 6, the local numbers 301 to 345 for which (n - 1) / 50 = 6. It holds the one
   * three-variant case, fragment_article at 315, and thirteen of the View-array layouts.
   */
  private final ViewDataBinding createViewWidgetBinding(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Only layout ids 301 to 345 are handled here. Any other id falls through to null, so the
    // caller gets no binding rather than an exception.
    switch (layoutId) {
      // 301 is the first case of block 6: (301 - 1) / 50 = 6.
      case 301: {
        if ("layout/view_widget_test_0".equals(tag)) {
          return new ViewWidgetTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_test is invalid. Received: " + tag);
      }
      case 302: {
        if ("layout/view_widget_track_info_0".equals(tag)) {
          return new ViewWidgetTrackInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_track_info is invalid. Received: " + tag);
      }
      case 303: {
        if ("layout/view_widget_track_info_item_0".equals(tag)) {
          return new ViewWidgetTrackInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_track_info_item is invalid. Received: " + tag);
      }
      case 304: {
        if ("layout/view_widget_track_info_item_divider_0".equals(tag)) {
          return new ViewWidgetTrackInfoItemDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_track_info_item_divider is invalid. Received: " + tag);
      }
      case 305: {
        if ("layout/view_widget_track_info_loading_0".equals(tag)) {
          return new ViewWidgetTrackInfoLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_track_info_loading is invalid. Received: " + tag);
      }
      case 306: {
        if ("layout/view_widget_vertical_list_0".equals(tag)) {
          return new ViewWidgetVerticalListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_vertical_list is invalid. Received: " + tag);
      }
      case 307: {
        if ("layout/view_widget_vmd_content_0".equals(tag)) {
          return new ViewWidgetVmdContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_vmd_content is invalid. Received: " + tag);
      }
      // The win-probability family runs 308 to 311; each is a single-root layout with one tag.
      case 308: {
        if ("layout/view_widget_win_probability_0".equals(tag)) {
          return new ViewWidgetWinProbabilityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_win_probability is invalid. Received: " + tag);
      }
      case 309: {
        if ("layout/view_widget_win_probability_loading_0".equals(tag)) {
          return new ViewWidgetWinProbabilityLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_win_probability_loading is invalid. Received: " + tag);
      }
      case 310: {
        if ("layout/view_widget_win_probability_team_details_0".equals(tag)) {
          return new ViewWidgetWinProbabilityTeamDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_win_probability_team_details is invalid. Received: " + tag);
      }
      case 311: {
        if ("layout/view_win_probability_notable_play_0".equals(tag)) {
          return new ViewWinProbabilityNotablePlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_win_probability_notable_play is invalid. Received: " + tag);
      }
      // 312 and 313 are dialog activities with single roots, built directly from the view.
      case 312: {
        if ("layout/activity_immersive_eligibility_dialog_0".equals(tag)) {
          return new ActivityImmersiveEligibilityDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_immersive_eligibility_dialog is invalid. Received: " + tag);
      }
      case 313: {
        if ("layout/activity_immersive_survey_dialog_0".equals(tag)) {
          return new ActivityImmersiveSurveyDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_immersive_survey_dialog is invalid. Received: " + tag);
      }
      case 314: {
        if ("layout/activity_nexplayer_0".equals(tag)) {
          return new ActivityNexplayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nexplayer is invalid. Received: " + tag);
      }
      // fragment_article checks w720dp-land first, then w720dp, then the default folder. Exact
      // equality means the order does not change the outcome, only the number of comparisons: the
      // default tag is compared three times before it matches.
      case 315: {
        if ("layout-w720dp-land/fragment_article_0".equals(tag)) {
          return new FragmentArticleBindingW720dpLandImpl(component, view);
        }
        if ("layout-w720dp/fragment_article_0".equals(tag)) {
          return new FragmentArticleBindingW720dpImpl(component, view);
        }
        if ("layout/fragment_article_0".equals(tag)) {
          return new FragmentArticleBindingImpl(component, view);
        }
        // Reached when the tag is none of the three fragment_article variants.
        throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
      }
      // 316 wraps its root in an array, matching case 316 of the View[] overload; 317 to 319 do
      // the same.
      case 316: {
        if ("layout/layout_immersive_eligibility_auto_eligible_0".equals(tag)) {
          return new LayoutImmersiveEligibilityAutoEligibleBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_immersive_eligibility_auto_eligible is invalid. Received: " + tag);
      }
      // 317 wraps its root in an array.
      case 317: {
        if ("layout/layout_immersive_eligibility_auto_error_0".equals(tag)) {
          return new LayoutImmersiveEligibilityAutoErrorBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_immersive_eligibility_auto_error is invalid. Received: " + tag);
      }
      // 318 wraps its root in an array.
      case 318: {
        if ("layout/layout_immersive_eligibility_auto_not_eligible_0".equals(tag)) {
          return new LayoutImmersiveEligibilityAutoNotEligibleBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_immersive_eligibility_auto_not_eligible is invalid. Received: " + tag);
      }
      // 319 wraps its root in an array, the last of the eligibility run.
      case 319: {
        if ("layout/layout_immersive_eligibility_device_capability_0".equals(tag)) {
          return new LayoutImmersiveEligibilityDeviceCapabilityBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_immersive_eligibility_device_capability is invalid. Received: " + tag);
      }
      // 320 is a single-root header layout, built directly from the view.
      case 320: {
        if ("layout/view_league_event_details_immersive_game_header_0".equals(tag)) {
          return new ViewLeagueEventDetailsImmersiveGameHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_league_event_details_immersive_game_header is invalid. Received: " + tag);
      }
      // 321 wraps its root, matching case 321 of the View[] overload.
      case 321: {
        if ("layout/view_multi_view_camera_item_0".equals(tag)) {
          return new ViewMultiViewCameraItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_multi_view_camera_item is invalid. Received: " + tag);
      }
      case 322: {
        if ("layout/view_multi_view_header_0".equals(tag)) {
          return new ViewMultiViewHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_multi_view_header is invalid. Received: " + tag);
      }
      case 323: {
        if ("layout/view_multi_view_timeslice_button_0".equals(tag)) {
          return new ViewMultiViewTimesliceButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_multi_view_timeslice_button is invalid. Received: " + tag);
      }
      case 324: {
        if ("layout/view_news_feed_game_status_immersive_features_0".equals(tag)) {
          return new ViewNewsFeedGameStatusImmersiveFeaturesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_news_feed_game_status_immersive_features is invalid. Received: " + tag);
      }
      // 325 wraps its root, matching case 325 of the View[] overload.
      case 325: {
        if ("layout/view_player_fullscreen_0".equals(tag)) {
          return new ViewPlayerFullscreenBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_player_fullscreen is invalid. Received: " + tag);
      }
      case 326: {
        if ("layout/view_player_immersive_overlay_0".equals(tag)) {
          return new ViewPlayerImmersiveOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_immersive_overlay is invalid. Received: " + tag);
      }
      case 327: {
        if ("layout/view_player_inline_overlay_0".equals(tag)) {
          return new ViewPlayerInlineOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_inline_overlay is invalid. Received: " + tag);
      }
      // 328 opens a run of five cases (328 to 332) that all wrap the root in an array.
      case 328: {
        if ("layout/view_player_interruption_toast_0".equals(tag)) {
          return new ViewPlayerInterruptionToastBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_player_interruption_toast is invalid. Received: " + tag);
      }
      // 329 wraps its root in an array.
      case 329: {
        if ("layout/view_player_retryable_error_0".equals(tag)) {
          return new ViewPlayerRetryableErrorBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_player_retryable_error is invalid. Received: " + tag);
      }
      // 330 wraps its root in an array.
      case 330: {
        if ("layout/view_player_timeslice_camera_group_0".equals(tag)) {
          return new ViewPlayerTimesliceCameraGroupBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_player_timeslice_camera_group is invalid. Received: " + tag);
      }
      // 331 wraps its root in an array.
      case 331: {
        if ("layout/view_player_timeslice_camera_grouping_0".equals(tag)) {
          return new ViewPlayerTimesliceCameraGroupingBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_player_timeslice_camera_grouping is invalid. Received: " + tag);
      }
      // 332 wraps its root in an array, the last of the five-case run.
      case 332: {
        if ("layout/view_score_indicator_0".equals(tag)) {
          return new ViewScoreIndicatorBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_score_indicator is invalid. Received: " + tag);
      }
      // 333 is single-root even though 332 just before it is a View-array layout; each case's
      // constructor form is fixed by its own generated class.
      case 333: {
        if ("layout/view_score_indicator_team_0".equals(tag)) {
          return new ViewScoreIndicatorTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_score_indicator_team is invalid. Received: " + tag);
      }
      // 334 wraps its root in an array.
      case 334: {
        if ("layout/view_shared_players_0".equals(tag)) {
          return new ViewSharedPlayersBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_shared_players is invalid. Received: " + tag);
      }
      // 335 wraps its root, the last View-array case in block 6.
      case 335: {
        if ("layout/view_timeslice_broadcast_video_0".equals(tag)) {
          return new ViewTimesliceBroadcastVideoBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_timeslice_broadcast_video is invalid. Received: " + tag);
      }
      case 336: {
        if ("layout/view_timeslice_button_0".equals(tag)) {
          return new ViewTimesliceButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_timeslice_button is invalid. Received: " + tag);
      }
      case 337: {
        if ("layout/view_timeslice_debug_0".equals(tag)) {
          return new ViewTimesliceDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_timeslice_debug is invalid. Received: " + tag);
      }
      // activity_fdplayer (338) is a single-root layout built directly from the view.
      case 338: {
        if ("layout/activity_fdplayer_0".equals(tag)) {
          return new ActivityFdplayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fdplayer is invalid. Received: " + tag);
      }
      // The four timeslice onboarding layouts (339 to 342) are single-root, each with one tag.
      case 339: {
        if ("layout/view_player_timeslice_onboarding_camera_group_0".equals(tag)) {
          return new ViewPlayerTimesliceOnboardingCameraGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_timeslice_onboarding_camera_group is invalid. Received: " + tag);
      }
      case 340: {
        if ("layout/view_player_timeslice_onboarding_gesture_0".equals(tag)) {
          return new ViewPlayerTimesliceOnboardingGestureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_timeslice_onboarding_gesture is invalid. Received: " + tag);
      }
      case 341: {
        if ("layout/view_player_timeslice_onboarding_multi_view_0".equals(tag)) {
          return new ViewPlayerTimesliceOnboardingMultiViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_timeslice_onboarding_multi_view is invalid. Received: " + tag);
      }
      case 342: {
        if ("layout/view_player_timeslice_onboarding_welcome_0".equals(tag)) {
          return new ViewPlayerTimesliceOnboardingWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_timeslice_onboarding_welcome is invalid. Received: " + tag);
      }
      case 343: {
        if ("layout/view_player_timeslice_overlay_0".equals(tag)) {
          return new ViewPlayerTimesliceOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_timeslice_overlay is invalid. Received: " + tag);
      }
      case 344: {
        if ("layout/view_player_timeslice_tutorial_overlay_0".equals(tag)) {
          return new ViewPlayerTimesliceTutorialOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_timeslice_tutorial_overlay is invalid. Received: " + tag);
      }
      // 345 is the highest local number, the last case the dispatcher can reach.
      case 345: {
        if ("layout/view_timeline_marker_circle_0".equals(tag)) {
          return new ViewTimelineMarkerCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_timeline_marker_circle is invalid. Received: " + tag);
      }
    }
    // Only reached for a number outside 301 to 345. Block 6 covers 301 to 350, so a local number
    // of 346 to 350 would reach this null.
    return null;
  }
}
