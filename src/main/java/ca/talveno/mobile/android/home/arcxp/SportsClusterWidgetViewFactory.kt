/*
 * Picks a sports-specific Compose view for each cluster widget by checking the runtime type of the
 * content the feed passes in. Four content types get their own view, and each view receives the
 * same modifier. Any other type goes to the parent factory's Widget. SportsFeedTheme installs an
 * instance of this factory through FeedTheme.
 */
package ca.talveno.mobile.android.home.arcxp

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ca.talveno.mobile.android.home.arcxp.clusterwidgets.GameStatusClusterWidgetView
import ca.talveno.mobile.android.home.arcxp.clusterwidgets.LeaderboardClusterWidgetView
import ca.talveno.mobile.android.home.arcxp.clusterwidgets.ScoresClusterWidgetView
import ca.talveno.mobile.android.home.arcxp.clusterwidgets.SportsClusterWidgetView

import com.evtara.media.feed.android.ui.DefaultClusterWidgetViewFactory
import com.evtara.media.feed.viewmodel.content.ClusterWidgetContent
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.gamestatus.ClusterWidgetGameStatusContent
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.leaderboard.ClusterWidgetLeaderboardContent
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.scores.ClusterWidgetScoresContent
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.sports.ClusterWidgetSportsContent

/**
 * Overrides the SDK-level factory to show sports-specific cluster widget views,
 * falling back to the default factory for any other content.
 */
class SportsClusterWidgetViewFactory : DefaultClusterWidgetViewFactory() {
    @Composable
    override fun Widget(
        clusterWidgetContent: ClusterWidgetContent,
        modifier: Modifier
    ) {
        // Each is-check smart-casts the content, so the view gets it as its specific type.
        // Branches are tried top to bottom, and the first match wins. The else branch draws
        // non-sports widgets exactly as the default factory does.
        when (clusterWidgetContent) {
            is ClusterWidgetGameStatusContent -> GameStatusClusterWidgetView(
                content = clusterWidgetContent,
                modifier = modifier
            )
            is ClusterWidgetScoresContent -> ScoresClusterWidgetView(
                content = clusterWidgetContent,
                modifier = modifier
            )
            is ClusterWidgetLeaderboardContent -> LeaderboardClusterWidgetView(
                content = clusterWidgetContent,
                modifier = modifier
            )
            is ClusterWidgetSportsContent -> SportsClusterWidgetView(
                content = clusterWidgetContent,
                modifier = modifier
            )
            else -> super.Widget(clusterWidgetContent, modifier)
        }
    }
}
