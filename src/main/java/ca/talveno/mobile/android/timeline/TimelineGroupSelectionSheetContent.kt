/*
 * Lays out a sheet for one team's timeline group: a header with team logo, name and close button,
 * followed by one row per play showing time, icon, player name and description. The public
 * composable wraps everything in SportsTheme, which supplies the colors and typography read by the
 * private composables below. Time columns are aligned through shared state. Each PlayRow reports
 * its measured time width upward through onTimePositioned, the parent keeps the largest width, and
 * that width is passed back down as a minimum. The logo and close-button content are collected as
 * state, so the header recomposes when they change.
 */
package ca.talveno.mobile.android.timeline

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.timeline.TimelineSheetContent
import com.evtara.media.sdk.viewmodel.timeline.TimelineSheetPlayContent
import com.evtara.media.utils.ui.BellPilotRemoteImage
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * Rows are emitted in the order of content.plays, each spaced 16dp below the one before.
 */
@Composable
fun TimelineGroupSelectionSheetContent(
    content: TimelineSheetContent,
    modifier: Modifier = Modifier
) {
    SportsTheme {
        // The widest time laid out so far, given to every row so the time columns line up.
        var timeWidthPx by remember { mutableIntStateOf(0) }
        Column(modifier = modifier) {
            TeamHeader(content, Modifier)
            // The width update uses maxOf, so the shared width only ever grows and a row cannot
            // shrink the column. For example, with times "1:05" at 30px and "12:45" at 42px, the
            // first pass starts at 0, both report, the state settles at 42, and every row is
            // recomposed with that minimum.
            content.plays.forEach { play ->
                PlayRow(
                    content = play,
                    timeWidthPx = timeWidthPx,
                    onTimePositioned = { timeWidthPx = maxOf(timeWidthPx, it.size.width) },
                    modifier = Modifier.padding(top = 16.dp)
                )
            }
        }
    }
}

/**
 * Used as the header's start padding and as each play row's horizontal padding, so the logo starts
 * at the same x as the time column.
 */
private val sectionPadding = 40.dp

@Composable
private fun TeamHeader(
    content: TimelineSheetContent,
    modifier: Modifier
) {
    // Re-read on every new logo value, which recomposes this header.
    val teamLogo by content.teamLogo.collectAsState()
    Row(
        modifier = modifier.padding(start = sectionPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BellPilotRemoteImage(teamLogo,
            modifier = Modifier.padding(top = headerSpacing).size(logoSize)
        )
        // A weight with fill false lets the name take at most the space left over without
        // stretching, so a long name wraps instead of pushing the close button off the row.
        Text(
            modifier = Modifier.padding(start = 8.dp).padding(top = headerSpacing).weight(1f, false),
            text = content.teamName,
            style = SportsTheme.typography.alternateBold,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 12.sp
        )
        // Kept as a State object and read through value, so image and description follow the close
        // button's current content.
        val closeButton = content.closeButton.content.collectAsState()
        IconButton(
            onClick = content.closeButton.action,
            modifier = Modifier
                .size(closeButtonSize),
        ) {
            Image(
                painter = pilotImageResourcePainter(imageResource = closeButton.value.imageResource),
                contentDescription = closeButton.value.contentDescription
            )
        }
    }
}

/**
 * Applied as top padding to both logo and name, so they stay level with each other inside the
 * vertically centred row.
 */
private val headerSpacing = 20.dp
private val logoSize = 32.dp
private val closeButtonSize = 56.dp

@Composable
private fun PlayRow(
    content: TimelineSheetPlayContent,
    timeWidthPx: Int,
    onTimePositioned: (LayoutCoordinates) -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier.padding(
            horizontal = sectionPadding
        ),
        verticalAlignment = Alignment.Top
    ) {
        // The minimum width is the shared pixel width converted to dp. onGloballyPositioned sits
        // after widthIn, so the reported size already honours that minimum and includes the 2dp
        // top padding inside it. Because the reported width then matches the stored maximum, the
        // update does not keep growing it.
        Text(
            text = content.time,
            modifier = Modifier
                .widthIn(min = with(LocalDensity.current) { timeWidthPx.toDp() })
                .onGloballyPositioned { onTimePositioned(it) }
                .padding(top = 2.dp),
            maxLines = 1,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 12.sp,
            style = TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontStyle = FontStyle.Normal
            )
        )
        // The weight gives this column all the width left after the time text, so descriptions
        // wrap within the row.
        Column(
            modifier = Modifier.weight(1f).padding(start = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = pilotImageResourcePainter(imageResource = content.playIcon.imageResource),
                    modifier = Modifier.size(playIconSize),
                    contentDescription = null
                )
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = content.playerName,
                    style = SportsTheme.typography.alternateBold,
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = 14.sp
                )
            }
            // The 24dp start padding equals the 16dp icon plus the name's 8dp padding, so the
            // description lines up under the player name rather than under the icon.
            Text(
                modifier = Modifier.padding(start = descriptionPadding),
                text = content.playDescription,
                style = TextStyle(
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Normal
                ),
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 12.sp
            )
        }
    }
}

private val playIconSize = 16.dp
/**
 * Must stay equal to playIconSize plus the 8dp name padding to keep descriptions aligned with
 * player names.
 */
private val descriptionPadding = 24.dp
