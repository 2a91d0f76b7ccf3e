/*
 * Draws a compact Glance games widget from a list of game events, and draws nothing at all when
 * that list is empty. A header built from the first event sits on top. Below it come one or two
 * game cards, depending on size.displaySingleGame. Each card stacks metadata, score or time,
 * series status, a row of two teams with an optional baseball diamond between them, and a watch
 * button. The context is read once at the top and handed down to every card and team column.
 */
package ca.talveno.mobile.android.nativewidget.games

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import ca.talveno.mobile.android.extensions.coerceScalingAtMost
import ca.talveno.mobile.android.nativewidget.NWTheme
import ca.talveno.mobile.android.nativewidget.TeamLogo
import ca.talveno.mobile.android.nativewidget.games.composable.BaseballDiamondView
import ca.talveno.mobile.android.nativewidget.games.composable.GameSeparator
import ca.talveno.mobile.android.nativewidget.games.composable.GamesWidgetHeader
import ca.talveno.mobile.android.nativewidget.games.composable.MetaData
import ca.talveno.mobile.android.nativewidget.games.composable.ScoreOrTimeView
import ca.talveno.mobile.android.nativewidget.games.composable.SmallWatchButton
import ca.talveno.mobile.android.nativewidget.navigateToDeeplink
import ca.talveno.mobile.android.nativewidget.nwTextStyle
import com.evtara.media.widgets.usecase.viewdata.NWGameStatusViewData

@Composable
fun GamesWidgetViewThin(
    content: NWGameStatusViewData.Content,
    size: GamesWidget.Size,
    refresh: () -> Unit
) {
    // An empty event list returns here before anything is composed, so neither the background nor
    // the header appears.
    val event = content.events.firstOrNull() ?: return
    val context = LocalContext.current

    // Main root container
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(NWTheme.colors.primaryBackgroundColor)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.Vertical.Top,
        horizontalAlignment = Alignment.Horizontal.End
    ) {

        // The header gets only the first event, so in two-game mode it still reflects the first
        // game.
        GamesWidgetHeader(
            modifier = GlanceModifier.fillMaxWidth().padding(top = 12.dp),
            event = event,
            size = size,
            refreshButtonAccessibilityLabel = content.refreshButtonAccessibilityLabel,
            refresh = refresh,
        )

        // Both cards share this modifier, and defaultWeight lets them split the column height left
        // under the header equally; a single card takes all of it.
        val gameItemModifier = GlanceModifier.fillMaxWidth().defaultWeight().padding(horizontal = 8.dp)
        // First game
        SmallGameItem(gameItemModifier, event, context, size)

        // Optional second game with divider
        if (!size.displaySingleGame) {
            // getOrNull means a list with one event shows no separator and no second card, and
            // events past index 1 are never drawn.
            val secondEvent = content.events.getOrNull(1)
            if (secondEvent != null) {
                GameSeparator(modifier = GlanceModifier.padding(start = 24.dp, top = 8.dp, end = 24.dp))
                SmallGameItem(gameItemModifier, secondEvent, context, size)
            }
        }
    }
}

@Composable
private fun SmallGameItem(
    modifier: GlanceModifier,
    event: NWGameStatusViewData.Content.Event,
    context: android.content.Context,
    size: GamesWidget.Size
) {
    // The caller's modifier comes first, then the click action and semantics are appended to it,
    // so the weight and padding from the parent are kept.
    Column(
        modifier = modifier.then(
            GlanceModifier
                .let { base ->
                    // Only clickable when the event has a deeplink
                    event.deeplink.takeIf { it.isNotEmpty() }
                        ?.let { deeplink -> base.clickable(navigateToDeeplink(deeplink)) }
                        ?: base
                }
                .semantics {
                    // The label is set on the whole card, giving the card one accessibility
                    // description.
                    contentDescription = event.accessibilityLabel
                }
        ),
        verticalAlignment = Alignment.Vertical.CenterVertically,
        horizontalAlignment = Alignment.Horizontal.CenterHorizontally
    ) {

        // Metadata appears only in two-game mode; a single-game card starts directly with the
        // score or time.
        if (!size.displaySingleGame) {
            MetaData(
                event, size,
                modifier = GlanceModifier.fillMaxWidth()
            )
        }

        // Score or time
        val timeScoreFontSize = 24.sp.coerceScalingAtMost(context = LocalContext.current)
        // The 24 sp size goes through coerceScalingAtMost before reaching ScoreOrTimeView, so the
        // view gets that result and not the raw size.
        ScoreOrTimeView(
            event = event,
            modifier = GlanceModifier.fillMaxWidth(),
            fontSize = timeScoreFontSize,
        )

        // Series status
        event.seriesStatus?.let { seriesStatus ->
            val seriesStatusFontSize = 10.sp.coerceScalingAtMost(12.sp, LocalContext.current)
            // This line is composed only when seriesStatus is non-null, and it is held to one line
            // at a 10 sp base size passed through coerceScalingAtMost with a 12 sp argument.
            Text(
                text = seriesStatus,
                modifier = GlanceModifier.padding(bottom = 4.dp),
                style = TextStyle(
                    color = NWTheme.colors.secondaryTextColor,
                    fontSize = seriesStatusFontSize
                ),
                maxLines = 1
            )
        }

        // Teams row
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Horizontal.CenterHorizontally,
            verticalAlignment = Alignment.Vertical.CenterVertically
        ) {
                    // Left team column
                    SmallTeamInfo(
                        modifier = GlanceModifier.defaultWeight(),
                        team = event.firstTeam,
                        context = context,
                        event = event,
                    )

                    // center diamond
                    event.sportData?.let { sportData ->
                        when (sportData) {
                                    is NWGameStatusViewData.SportData.Baseball -> {
                                        // Only the Baseball subtype draws anything here; null
                                        // sportData or any other subtype leaves nothing between
                                        // the teams, and the two weighted team columns then split
                                        // the row evenly.
                                        BaseballDiamondView(
                                            sportData
                                        )
                                    }
                        }
                    }

                    // Right team column
                    SmallTeamInfo(
                        modifier = GlanceModifier.defaultWeight(),
                        team = event.secondTeam,
                        context = context,
                        event = event,
                    )

        }

        // Watch button
        SmallWatchButton(
            event = event,
            context = context,
            modifier = GlanceModifier.padding(top = 4.dp)
        )
    }
}

/**
 * One team column: a 48 dp logo over a one-line label whose text depends on whether the event has
 * a button.
 */
@androidx.compose.runtime.Composable
private fun SmallTeamInfo(
    modifier: GlanceModifier,
    team: NWGameStatusViewData.Content.Event.Team?,
    context: android.content.Context,
    event: NWGameStatusViewData.Content.Event
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Horizontal.CenterHorizontally
    ) {
        // A null team is passed through to TeamLogo as it is.
        TeamLogo(team, context, logoSizeDp = 48)
        // An empty or null event.button picks the team record, and any other button picks the team
        // name. For example, button "" shows the record, while a non-empty button shows the name.
        // A null team or a null field gives an empty string.
        Text(
            text = if (event.button.isNullOrEmpty()) team?.record ?: "" else team?.name ?: "",
            modifier = GlanceModifier.padding(top = 4.dp),
            style = nwTextStyle(12.sp.coerceScalingAtMost(14.sp, LocalContext.current)),
            maxLines = 1
        )
    }
}
