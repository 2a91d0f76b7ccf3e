/*
 * Hosts a Compose widget inside a classic Android View hierarchy and picks which widget composable
 * to draw from the type of the view model it holds. Callers such as the data binding adapter
 * assign viewModel. The setter writes into a Compose state holder, and Content reads that holder
 * during composition, so each assignment makes the view recompose and re-run the type dispatch.
 * Only eight widget types produce visible output; every other type, and a missing view model,
 * leaves the column empty.
 */
package ca.talveno.mobile.android.binding

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.AbstractComposeView

import ca.talveno.mobile.android.advancedbetting.AdvancedBettingView
import ca.talveno.mobile.android.bettingrecord.BettingRecordView
import ca.talveno.mobile.android.fieldperformance.FieldPerformanceWidgetView
import ca.talveno.mobile.android.golfscorecard.GolfScorecardWidgetView
import ca.talveno.mobile.android.mostprofitableteams.MostProfitableTeamsWidgetView
import ca.talveno.mobile.android.playerprops.PlayerPropsWidgetView
import ca.talveno.mobile.android.previousmatchups.PreviousMatchupsWidgetView
import ca.talveno.mobile.android.tournamentOdds.TournamentOddsWidgetView
import ca.talveno.mobile.android.widgets.adapter.GolfScorecardWidgetRow

import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content.AdvancedBettingWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.bettingrecord.BettingRecordWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.fieldperformance.content.FieldPerformanceWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.content.MostProfitableTeamsWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.playerprops.content.PlayerPropsWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.content.PreviousMatchupsWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.content.TournamentOddsWidgetContentViewModel

class ComposeVMDWidgetViewModelView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

	/**
	 * Starts as null, so the view composes an empty column until a view model is assigned.
	 */
	private val viewModelState = mutableStateOf<VMDWidgetContentViewModel?>(null)

	/**
	 * Exposes the state as a plain property so Java and data binding can set it, while reading it
	 * inside Content registers a snapshot read that drives recomposition.
	 */
	var viewModel: VMDWidgetContentViewModel?
		get() = viewModelState.value
		set(value) {
			viewModelState.value = value
		}

	@Composable
	override fun Content() {
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start) {

			// Each branch casts viewModel to the concrete class for its type, so the view model's
			// type value must match its runtime class or the cast throws a ClassCastException
			// during composition.
			when (viewModel?.type) {
				WidgetViewModelType.ADVANCED_BETTING -> AdvancedBettingView(viewModel as AdvancedBettingWidgetContentViewModel)
				WidgetViewModelType.PLAYER_PROPS -> PlayerPropsWidgetView(viewModel as PlayerPropsWidgetContentViewModel)
				WidgetViewModelType.BETTING_RECORD -> BettingRecordView(viewModel as BettingRecordWidgetContentViewModel)
				WidgetViewModelType.PREVIOUS_MATCHUPS -> PreviousMatchupsWidgetView(viewModel as PreviousMatchupsWidgetContentViewModel)
				WidgetViewModelType.MOST_PROFITABLE_TEAMS -> MostProfitableTeamsWidgetView(viewModel as MostProfitableTeamsWidgetContentViewModel)
				WidgetViewModelType.TOURNAMENT_ODDS -> TournamentOddsWidgetView(viewModel as TournamentOddsWidgetContentViewModel)
				WidgetViewModelType.FIELD_PERFORMANCE -> FieldPerformanceWidgetView(viewModel as FieldPerformanceWidgetContentViewModel)
				// Unlike the other branches, this one expects the view model to be a
				// GolfScorecardWidgetRow.Content and passes its widget property on, not the view
				// model itself.
				WidgetViewModelType.GOLF_SCORECARD -> GolfScorecardWidgetView((viewModel as GolfScorecardWidgetRow.Content).widget)

				// A null view model and each of these named types draw nothing, leaving the column
				// empty.
				null,
				WidgetViewModelType.SCORE_BY_PERIOD,
				WidgetViewModelType.SCORING_SUMMARY,
				WidgetViewModelType.COMPARATIVE_STATS,
				WidgetViewModelType.TEAM_LEADERS,
				WidgetViewModelType.SEASON_MATCH_UPS,
				WidgetViewModelType.SEASON_STATS_PER_PERIOD,
				WidgetViewModelType.LAST_GAMES,
				WidgetViewModelType.SOCCER_SUBSTITUTIONS,
				WidgetViewModelType.SOCCER_CARDS,
				WidgetViewModelType.AT_BAT,
				WidgetViewModelType.STARTING_LINEUP,
				WidgetViewModelType.BIO,
				WidgetViewModelType.SCHEDULE,
				WidgetViewModelType.PLAYER_NEWS_REPORT,
				WidgetViewModelType.PLAYER_STATS,
				WidgetViewModelType.PLAYER_GAME_LOG,
				WidgetViewModelType.PLAYER_CAREER,
				WidgetViewModelType.DIVISION_STANDINGS,
				WidgetViewModelType.LEADERBOARD_STANDINGS,
				WidgetViewModelType.LEADERS,
				WidgetViewModelType.PODIUM,
				WidgetViewModelType.PREVIOUS_WINNERS,
				WidgetViewModelType.STARTING_GRID,
				WidgetViewModelType.RACE_LEADERS,
				WidgetViewModelType.RACING_RESULTS,
				WidgetViewModelType.TRACK_INFO,
				WidgetViewModelType.RACING_STANDINGS,
				WidgetViewModelType.SHOTS_CHART,
				WidgetViewModelType.STANDINGS -> {}
				// The enum has types this list does not name (TEST, AD, BETTING, ...).
				else -> {}
			}
		}
	}
}
