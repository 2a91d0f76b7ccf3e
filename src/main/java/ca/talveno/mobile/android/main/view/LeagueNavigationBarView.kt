/*
 * Draws the league floating bar from the view model's content flow. The collected state decides
 * whether the animated wrapper shows, and a fixed-size container lays out the content. Semantics
 * merge the bar's children into one accessible button whose label and click come from that same
 * state.
 */
package ca.talveno.mobile.android.main.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex

import ca.talveno.mobile.android.common.floatingbar.FloatingAnimated
import ca.talveno.mobile.android.common.floatingbar.FloatingContainer
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.floatingbar.LeagueFloatingBarContent
import com.evtara.media.sdk.viewmodel.floatingbar.LeagueFloatingBarViewModel

@Composable
fun LeagueNavigationBarView(
    viewModel: LeagueFloatingBarViewModel,
    modifier: Modifier = Modifier
) {
    // Collecting as state recomposes this view each time the view model emits new content.
    val content = viewModel.content.collectAsState()
    FloatingAnimated(
        visible = content.currentContent.isVisible,
        modifier = modifier
    ) {
        FloatingContainer(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = SportsTheme.dimensions.floatingBarHeight)
                .padding(horizontal = SportsTheme.dimensions.floatingBarHorizontalPadding)
                .semantics(mergeDescendants = true) {
                    // A negative index puts the bar ahead of siblings at the default index zero in
                    // screen-reader traversal order.
                    traversalIndex = -1f
                    contentDescription = content.currentContent.accessibilityLabel
                    role = Role.Button
                    onClick {
                        content.currentContent.leagueDrawerButton.action()
                        // Returning true reports the accessibility click as handled.
                        true
                    }
                }
        ) {
            LeagueNavigationContent(
                content = content.currentContent,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Reads the state's value where used, so the click lambda sees the content current at click time.
 */
private val State<LeagueFloatingBarContent>.currentContent: LeagueFloatingBarContent
    get() = value
