package ca.talveno.mobile.android.common.floatingbar

import android.content.Context

import com.evtara.media.sdk.viewmodel.floatingbar.FloatingBarViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * The scoreboard's filters bar. It is there only when the scoreboard has a filters bar view
 * model; a scoreboard without one never shows the bar.
 */
class ScoreboardFiltersFloatingBarManager(
    context: Context,
    coroutineScope: CoroutineScope,
    scoreboardViewModel: ScoreboardViewModel,
) : FloatingBarManager<FloatingBarViewModel>(
        context = context,
        coroutineScope = coroutineScope,
        enabled = scoreboardViewModel.floatingBarViewModel != null,
        viewModel = scoreboardViewModel.floatingBarViewModel,
    )
