/*
 * Maps each widget view model to a layout resource, uses that layout id as the RecyclerView view
 * type, and does per-layout work at two points: once when a holder is created and again on every
 * bind. Creation hands the new holder to a layout-specific setup function. Binding first runs the
 * base bind, then wires ad banners or calls a bind helper for the four layouts that need the bound
 * view model. Every bind ends by setting the item's full-span flag in a staggered grid, which
 * isFullSpan decides from the layout id and, for ads, the model's full-width flag.
 */
package ca.talveno.mobile.android.widgets.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.view.DynamicTabTabLayout
import ca.talveno.mobile.android.databinding.ViewWidgetAdLabelBottomBinding
import ca.talveno.mobile.android.databinding.ViewWidgetAdLabelNoneBinding
import ca.talveno.mobile.android.databinding.ViewWidgetAdLabelTopBinding
import ca.talveno.mobile.android.databinding.ViewWidgetBettingBinding
import ca.talveno.mobile.android.databinding.ViewWidgetScheduleBinding
import ca.talveno.mobile.android.databinding.ViewWidgetShotsChartBinding
import ca.talveno.mobile.android.databinding.ViewWidgetWinProbabilityBinding
import ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodAnimationHelper
import com.evtara.media.ads.BMAdContainer
import com.evtara.media.ads.BMAdData
import com.evtara.media.sdk.viewmodel.ad.AdPosition
import com.evtara.media.sdk.viewmodel.ad.AdViewModel
import com.evtara.media.sdk.viewmodel.widgets.IWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.ad.AdWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardWidgetViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Layout ids of the three ad layouts; isFullSpan checks membership here to decide which ad items
 * may take the full width of a staggered grid.
 */
private val WATCH_LIVE_LAYOUTS = setOf(
    R.layout.view_widget_ad_label_top,
    R.layout.view_widget_ad_label_bottom,
    R.layout.view_widget_ad_label_none,
)

/**
 * layoutEveryStatsTableRows is fixed for the adapter's life and only reaches the stats-table and
 * racing-standings setups, so every holder of those layouts gets the same value.
 */
@Instrumented
class WidgetsAdapter(
    lifecycleOwner: LifecycleOwner,
    val animationHelper: SeasonStatsPerPeriodAnimationHelper,
    private val layoutEveryStatsTableRows: Boolean,
) : ViewModelAdapter<IWidgetViewModel>(
    25,
    13,
    lifecycleOwner,
    GenericViewModelDiffCallback(),
    { viewModel ->
        when (viewModel.type) {
            // The lambda's result is the layout id the rest of the adapter switches on. Ads are
            // the only type whose layout depends on model state. The cast assumes every AD-typed
            // item is an AdWidgetViewModel, and its ad position picks one of three label layouts;
            // for example, TOP gives view_widget_ad_label_top.
            WidgetViewModelType.AD -> {
                when ((viewModel as AdWidgetViewModel).adViewModel.adPosition) {
                    AdPosition.HIDDEN -> R.layout.view_widget_ad_label_none
                    AdPosition.TOP -> R.layout.view_widget_ad_label_top
                    AdPosition.BOTTOM -> R.layout.view_widget_ad_label_bottom
                }
            }

            WidgetViewModelType.BETTING -> R.layout.view_widget_betting

            WidgetViewModelType.BIO -> R.layout.view_widget_bio
            WidgetViewModelType.COMPARATIVE_STATS -> R.layout.view_widget_comparative_stats
            // FIELD_PERFORMANCE shares view_widget_vmd_content with the betting-style types and
            // the golf scorecard below, so these items share one view type and can reuse each
            // other's holders.
            WidgetViewModelType.FIELD_PERFORMANCE -> R.layout.view_widget_vmd_content
            WidgetViewModelType.GAME_FLOW -> R.layout.view_widget_game_flow
            WidgetViewModelType.PLAYER_STATS -> R.layout.view_widget_horizontal_stat_list

            WidgetViewModelType.LAST_GAMES -> R.layout.view_widget_last_games
            WidgetViewModelType.MATCH_UPS -> R.layout.view_widget_match_ups
            WidgetViewModelType.PLAYER_ACTIVITY_REPORT,
            WidgetViewModelType.PLAYER_AWARDS,
            WidgetViewModelType.PLAYER_SCOUTING_REPORT -> R.layout.view_widget_player_vertical_double_text_list

            WidgetViewModelType.PLAYER_NEWS_REPORT -> R.layout.view_widget_player_news_report

            // Seven types render through one stats-table layout, so they all get the same
            // creation-time setup, including the layoutEveryStatsTableRows flag.
            WidgetViewModelType.PLAYER_CAREER,
            WidgetViewModelType.PLAYER_GAME_LOG,
            WidgetViewModelType.RACING_RESULTS,
            WidgetViewModelType.PREVIOUS_WINNERS,
            WidgetViewModelType.DIVISION_STANDINGS,
            WidgetViewModelType.LEADERBOARD_STANDINGS,
            WidgetViewModelType.STANDINGS -> R.layout.view_widget_stats_table

            WidgetViewModelType.LEADERS -> R.layout.view_widget_leaders
            WidgetViewModelType.PODIUM -> R.layout.view_widget_podium
            WidgetViewModelType.RACE_LEADERS -> R.layout.view_widget_race_leaders
            WidgetViewModelType.PLAYER_PROPS,
            WidgetViewModelType.PREVIOUS_MATCHUPS,
            WidgetViewModelType.ADVANCED_BETTING,
            WidgetViewModelType.BETTING_RECORD,
            WidgetViewModelType.MOST_PROFITABLE_TEAMS,
            WidgetViewModelType.TOURNAMENT_ODDS,
            WidgetViewModelType.GOLF_SCORECARD -> R.layout.view_widget_vmd_content

            WidgetViewModelType.SCHEDULE -> R.layout.view_widget_schedule
            WidgetViewModelType.RACING_STANDINGS -> R.layout.view_widget_racing_standings
            WidgetViewModelType.SCORE_BY_PERIOD -> R.layout.view_widget_score_by_period
            WidgetViewModelType.SCORING_SUMMARY -> R.layout.view_widget_scoring_summary
            WidgetViewModelType.AT_BAT -> R.layout.view_widget_at_bat
            WidgetViewModelType.STARTING_LINEUP -> R.layout.view_widget_starting_lineup
            WidgetViewModelType.SEASON_STATS_PER_PERIOD -> R.layout.view_widget_season_stats_per_period
            WidgetViewModelType.SEASON_MATCH_UPS -> R.layout.view_widget_season_match_ups
            WidgetViewModelType.STARTING_GRID -> R.layout.view_widget_starting_grid
            WidgetViewModelType.SHOTS_CHART -> R.layout.view_widget_shots_chart
            WidgetViewModelType.SOCCER_CARDS -> R.layout.view_widget_soccer_cards
            WidgetViewModelType.SOCCER_SUBSTITUTIONS -> R.layout.view_widget_soccer_substitutions
            WidgetViewModelType.TEAM_LEADERS -> R.layout.view_widget_team_leaders
            WidgetViewModelType.TRACK_INFO -> R.layout.view_widget_track_info
            WidgetViewModelType.TEST -> R.layout.view_widget_test
            WidgetViewModelType.WIN_PROBABILITY -> R.layout.view_widget_win_probability
        }
    }
) {

    // The golf scorecard widget goes into the declarative row its type maps to as a row of that kind.
    override fun getItem(position: Int): IWidgetViewModel = super.getItem(position).let {
        // The wrapper is built anew on every call, so each caller, including isFullSpan, gets a
        // fresh wrapper object rather than the stored model.
        if (it is GolfScorecardWidgetViewModel) GolfScorecardWidgetRow(it) else it
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder<ViewDataBinding> {
        // Setup runs once per created holder, not per bind, so whatever it configures carries over
        // when the holder is recycled to other positions. Layouts missing from this when, such as
        // bio, the ad layouts and vmd content, get only the base holder.
        return super.onCreateViewHolder(parent, viewType).apply {
            when (viewType) {
                R.layout.view_widget_score_by_period -> setupScoreByPeriod(this)

                R.layout.view_widget_scoring_summary -> setupScoringSummary(this)

                R.layout.view_widget_comparative_stats -> setupComparativeStats(this)

                R.layout.view_widget_team_leaders -> setupTeamLeaders(this)

                R.layout.view_widget_season_stats_per_period -> setupSeasonStatsPerPeriod(this)

                R.layout.view_widget_last_games -> setupLastGames(this)

                R.layout.view_widget_horizontal_stat_list -> setupHorizontalStatList(this)

                R.layout.view_widget_season_match_ups -> setupSeasonMatchUps(this)

                R.layout.view_widget_win_probability -> setupWinProbability(this)

                R.layout.view_widget_betting -> setupBetting(this)
                R.layout.view_widget_schedule -> setupSchedule(this)
                R.layout.view_widget_player_vertical_double_text_list -> setupPlayerVerticalDoubleTextListWidget(
                    this
                )

                R.layout.view_widget_player_news_report -> setupPlayerNewsReportWidget(this)

                R.layout.view_widget_stats_table -> setupStatsTable(
                    this, layoutEveryStatsTableRows
                )

                R.layout.view_widget_leaders -> setupLeadersWidget(this)
                R.layout.view_widget_podium -> setupPodiumWidget(this)
                R.layout.view_widget_race_leaders -> setupRaceLeadersWidget(this)
                R.layout.view_widget_starting_grid -> setupStartingGridWidget(this)
                R.layout.view_widget_racing_standings -> setupRacingStandings(
                    this, layoutEveryStatsTableRows
                )
                // Game flow is the only setup that also receives the adapter itself.
                R.layout.view_widget_game_flow -> setupGameFlow(this@WidgetsAdapter, this)
                R.layout.view_widget_shots_chart -> setupShotsChart(this)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder<out ViewDataBinding>, position: Int) {
        // The base bind runs first. The branches below then read binding.viewModel and skip their
        // helper when it is null.
        super.onBindViewHolder(holder, position)
        when (getItemViewType(position)) {
            R.layout.view_widget_ad_label_top -> {
                val binding = holder.binding as ViewWidgetAdLabelTopBinding
                // Each ad layout has its own binding class, so the three branches differ only in
                // the cast. The holder is passed both as the holder whose root becomes the
                // container view and as the lifecycle owner for the ad.
                setupAdBanner(
                    holder,
                    binding.ad.viewModel,
                    binding.ad.adContainerLayout,
                    holder
                )
            }

            R.layout.view_widget_ad_label_bottom -> {
                val binding = holder.binding as ViewWidgetAdLabelBottomBinding
                setupAdBanner(
                    holder,
                    binding.ad.viewModel,
                    binding.ad.adContainerLayout,
                    holder
                )
            }

            R.layout.view_widget_ad_label_none -> {
                val binding = holder.binding as ViewWidgetAdLabelNoneBinding
                setupAdBanner(
                    holder,
                    binding.ad.viewModel,
                    binding.ad.adContainerLayout,
                    holder
                )
            }

            R.layout.view_widget_win_probability -> {
                val binding = holder.binding as ViewWidgetWinProbabilityBinding
                binding.viewModel?.let { bindWinProbability(binding, it, holder) }
            }

            R.layout.view_widget_schedule -> {
                val binding = holder.binding as ViewWidgetScheduleBinding
                binding.viewModel?.let { bindSchedule(binding, it, holder) }
            }

            R.layout.view_widget_betting -> {
                val binding = holder.binding as ViewWidgetBettingBinding
                binding.viewModel?.let { bindBetting(binding, it, holder) }
            }

            R.layout.view_widget_shots_chart -> {
                val binding = holder.binding as ViewWidgetShotsChartBinding
                binding.viewModel?.let { bindShotData(binding, it, holder) }
            }
        }
        // This is set on every bind, to true or false, so a recycled holder that was full-span for
        // one item does not stay full-span at a position that should share the row.
        applyFullSpan(holder, isFullSpan(position))
    }

    private fun applyFullSpan(holder: RecyclerView.ViewHolder, fullSpan: Boolean) {
        val layoutParams = holder.itemView.layoutParams
        // Only staggered-grid layout params carry isFullSpan; under any other layout manager this
        // does nothing.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = fullSpan
        }
    }

    // Returns null and sets up nothing when the ad view model is null. Otherwise it builds a
    // banner request from the model's ad unit id and slot name.
    private fun setupAdBanner(
        viewHolder: ViewHolder<*>,
        viewModel: AdViewModel?,
        adContainer: BMAdContainer,
        lifecycleOwner: LifecycleOwner
    ) = viewModel?.let {
        adContainer.setupAd(
            adData = BMAdData.Banner(
                adUnitID = it.adUnitId,
                slotName = it.adSlot,
            ),
            lifecycleOwner = lifecycleOwner,
            containerView = viewHolder.binding.root,
        )
    }

    fun isFullSpan(position: Int): Boolean {
        // Because getItem returns a wrapper for golf scorecards, the as? cast yields null for them
        // and for every non-ad widget.
        val model = getItem(position) as? AdWidgetViewModel
        val itemViewType = getItemViewType(position)
        // && binds tighter than ||, so schedule items are always full span, while ad items also
        // need a non-null model whose isFullWidth is true. For example, a TOP ad with isFullWidth
        // false gives false, any schedule gives true, and a stats table gives false.
        return itemViewType in WATCH_LIVE_LAYOUTS && model != null && model.isFullWidth ||
                itemViewType == R.layout.view_widget_schedule
    }

    // Declared inside the adapter, this extension can only be called with the adapter in scope. It
    // passes the same value to both the start and the end parent-padding setters.
    fun DynamicTabTabLayout.setup(horizontalPadding: Int) {
        setParentPaddingStart(horizontalPadding)
        setParentPaddingEnd(horizontalPadding)
    }
}
