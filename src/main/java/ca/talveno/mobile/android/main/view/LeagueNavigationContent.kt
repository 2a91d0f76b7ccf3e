/*
 * Draws a horizontal floating bar: a scrollable row of league buttons takes the leftover width,
 * and a circular drawer button sits fixed at the end. Each button's look comes from a state flow
 * read with collectAsState, so a new emission recomposes just that button. Taps are passed
 * straight to each button's own action. Both kinds of button clear their own accessibility
 * semantics with an empty clearAndSetSemantics block.
 */
package ca.talveno.mobile.android.main.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.common.floatingbar.FloatingLeagueButton
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.floatingbar.LeagueFloatingBarContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
internal fun LeagueNavigationContent(
    content: LeagueFloatingBarContent,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the list only the width the drawer button leaves, so the drawer button
        // stays in view while the tabs scroll; there is no end padding because the Row's 12dp
        // spacing separates them.
        LazyRow(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentPadding = PaddingValues(start = 12.dp, top = 6.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            buildLeagueTabs(content)
        }
        LeagueDrawerButton(content.leagueDrawerButton)
    }
}

@Composable
private fun LeagueDrawerButton(pilotButton: PilotButton<PilotLocalImageContent>) {
    // The delegate reads the flow's current value, so the icon and its description update whenever
    // the button's content changes.
    val content by pilotButton.content.collectAsState()
    IconButton(
        modifier = Modifier
            .clearAndSetSemantics {}
            .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
            .border(width = 1.dp, color = SportsTheme.colors.primaryBorderColor, shape = CircleShape)
            .shadow(elevation = 4.dp, shape = CircleShape)
            .size(34.dp)
            .background(SportsTheme.colors.primaryBackgroundColor, CircleShape),
        onClick = pilotButton.action,
    ) {
        Icon(
            pilotImageResourcePainter(content.imageResource),
            contentDescription = content.contentDescription,
            tint = SportsTheme.colors.brandRedColor,
            modifier = Modifier.size(16.dp),
        )
    }
}

/**
 * Items are created by count with no key, so each item is tied to its position and looks up its
 * option by index.
 */
private fun LazyListScope.buildLeagueTabs(content: LeagueFloatingBarContent) =
    items(content.options.size) { index ->
        LeagueTabItem(content, index)
    }

@Composable
private fun LazyItemScope.LeagueTabItem(content: LeagueFloatingBarContent, index: Int) {
    // index runs from 0 until options.size, as produced by items in buildLeagueTabs.
    val button = content.options[index].button
    val buttonContent by button.content.collectAsState()
    // fillMaxHeight with centre alignment places the button in the middle of the row's height
    // inside its 6dp top and bottom padding.
    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) {
        FloatingLeagueButton(
            content = buttonContent,
            onClick = button.action,
            modifier = Modifier.clearAndSetSemantics {},
        )
    }
}
