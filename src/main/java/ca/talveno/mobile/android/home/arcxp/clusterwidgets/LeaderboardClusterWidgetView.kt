/*
 * Shows a leaderboard cluster widget by passing the content's feedScoreboard and the caller's
 * modifier to ScoreboardView, inside a PilotLifecycleView given the whole content.
 */
package ca.talveno.mobile.android.home.arcxp.clusterwidgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.leaderboard.ClusterWidgetLeaderboardContent
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun LeaderboardClusterWidgetView(content: ClusterWidgetLeaderboardContent, modifier: Modifier = Modifier) {
    PilotLifecycleView(content) {
        ScoreboardView(content.feedScoreboard, modifier)
    }
}
