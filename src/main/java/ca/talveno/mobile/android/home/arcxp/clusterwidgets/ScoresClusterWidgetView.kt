/*
 * Shows the scores cluster widget. It feeds the current screen width into its content and renders
 * the content's scoreboard view model through ScoreboardView inside PilotLifecycleView.
 */
package ca.talveno.mobile.android.home.arcxp.clusterwidgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.scores.ClusterWidgetScoresContent
import com.evtara.media.utils.ui.getScreenWidthDp
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun ScoresClusterWidgetView(
    content: ClusterWidgetScoresContent,
    modifier: Modifier = Modifier,
) {
    val screenWidth = getScreenWidthDp()
    // Keyed on both values, so the width is sent again whenever the content or the screen width
    // changes.
    LaunchedEffect(content, screenWidth) {
        content.setDisplayWidth(screenWidth)
    }
    PilotLifecycleView(content) {
        ScoreboardView(
            feedScoreboardViewModel = content.feedScoreboard,
            modifier = modifier,
        )
    }
}
