/*
 * Renders the medium and large layouts of a games home-screen widget with Jetpack Glance. The
 * entry composable takes the first event from the view data and lays out a header, one or two game
 * items and an optional last-updated footer in a padded, themed column. Each game item is a column
 * that opens the event's deeplink when one is set, and shows a title, both teams with logos, a
 * status, the score or time, baseball data and either a watch button or a series status. The Size
 * value decides which parts appear and how large logos, fonts and paddings are.
 */
package ca.talveno.mobile.android.nativewidget.games

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.selectableGroup
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import ca.talveno.mobile.android.common.glance.NWFontResources
import ca.talveno.mobile.android.extensions.coerceScalingAtMost
import ca.talveno.mobile.android.glance.CustomFontText
import ca.talveno.mobile.android.nativewidget.NWTheme
import ca.talveno.mobile.android.nativewidget.TeamLogo
import ca.talveno.mobile.android.nativewidget.navigateToDeeplink
import ca.talveno.mobile.android.nativewidget.nwTextStyle
import ca.talveno.mobile.android.nativewidget.games.composable.BaseballDiamondView
import ca.talveno.mobile.android.nativewidget.games.composable.GameSeparator
import ca.talveno.mobile.android.nativewidget.games.composable.GamesWidgetHeader
import ca.talveno.mobile.android.nativewidget.games.composable.MetaData
import ca.talveno.mobile.android.nativewidget.games.composable.ScoreOrTimeView
import ca.talveno.mobile.android.nativewidget.games.composable.SmallWatchButton
import com.evtara.media.widgets.usecase.viewdata.NWGameStatusViewData

/**
 * The refresh callback is only forwarded to the header, and the Glance context is read once here
 * and passed down to the logo and button composables.
 */
@Composable
internal fun GamesWidgetViewMediumAndLarge(
    viewData: NWGameStatusViewData.Content,
    size: GamesWidget.Size,
    refresh: () -> Unit
) {
    val context =
        LocalContext.current
    // An empty events list returns before anything is emitted, so the widget gets no background or
    // header at all in that case.
    val event = viewData.events.firstOrNull() ?: return
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(NWTheme.colors.primaryBackgroundColor)
            .let {
                it.padding(horizontal = 16.dp)
            },
        verticalAlignment = Alignment.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GamesWidgetContent(event, size, viewData, refresh, context)
    }
}

@Composable
private fun VeryLargeGameItem(
    event: NWGameStatusViewData.Content.Event,
    context: Context,
    modifier: GlanceModifier,
    size: GamesWidget.Size
) {
    Column(
        modifier = modifier.let { gameItemModifier ->
            var newModifier: GlanceModifier = GlanceModifier
            // An empty deeplink is mapped to null so the item gets no click action, while the
            // content description below is still applied either way.
            event.deeplink.ifEmpty {
                null
            }?.let {
                newModifier = newModifier.clickable(navigateToDeeplink(it))
            }
            // The caller's weight, width and padding come first, and the click action and
            // semantics are chained after them with then.
            return@let gameItemModifier.then(
                newModifier.semantics {
                    this.contentDescription = event.accessibilityLabel
                }
            )
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VeryLargeGameItemContent(size, event, context)
    }
}

@Composable
private fun ColumnScope.VeryLargeGameItemContent(
    size: GamesWidget.Size,
    event: NWGameStatusViewData.Content.Event,
    context: Context
) {
    // MetaData appears only when two games can share the widget; in single-game mode the title
    // also drops its 8dp top padding.
    if (!size.displaySingleGame) {
        MetaData(
            event = event,
            size = size,
            modifier = GlanceModifier.fillMaxWidth()
        )
    }
    // A null title renders as an empty single line, so the layout below keeps the same position.
    Text(
        text = event.eventTitle.orEmpty(),
        modifier = GlanceModifier.fillMaxWidth().let { modifier ->
            if (size.displaySingleGame) {
                modifier
            } else {
                modifier.padding(top = 8.dp)
            }
        },
        style = TextStyle(
            color = NWTheme.colors.secondaryTextColor,
            fontSize = 11.sp.coerceScalingAtMost(max = 12.sp, context = LocalContext.current),
            textAlign = TextAlign.Center
        ),
        maxLines = 1
    )
    Box(
        modifier = GlanceModifier.padding(top = 6.dp).fillMaxWidth(), contentAlignment = Alignment.Center
    ) {
        // GameItemRows emits a Row and a Column directly into this Box, so they overlap and are
        // both centered: the details sit in the middle, between the team blocks pushed to the
        // start and end.
        GameItemRows(event, context, size)
    }
}

@Composable
private fun GameItemRows(
    event: NWGameStatusViewData.Content.Event,
    context: Context,
    size: GamesWidget.Size
) {
    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically
    ) {
        GameItemTeamsRow(event, context, size)
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        GameItemDetails(event, size, context)
    }
}

@Composable
private fun RowScope.GameItemTeamsRow(
    event: NWGameStatusViewData.Content.Event,
    context: Context,
    size: GamesWidget.Size
) {
    // Both teams get defaultWeight, so each takes half the row width, with the first team aligned
    // to the start and the second to the end.
    TeamInfo(
        event.firstTeam,
        context,
        Alignment.CenterStart,
        GlanceModifier.defaultWeight(),
        size = size,
        event = event
    )
    TeamInfo(
        event.secondTeam,
        context,
        Alignment.CenterEnd,
        GlanceModifier.defaultWeight(),
        size = size,
        event = event
    )
}

@Composable
private fun ColumnScope.GameItemDetails(
    event: NWGameStatusViewData.Content.Event,
    size: GamesWidget.Size,
    context: Context
) {
    // A null or empty status shows no status line, so the score moves up.
    event.gameStatus?.ifEmpty { null }?.let {
        Text(
            text = it, style = TextStyle(
                color = NWTheme.colors.brandRedTextColor,
                fontSize = 12.sp.coerceScalingAtMost(max = 14.sp, context = LocalContext.current)
            ), maxLines = 1
        )
    }
    // The score font is 24sp for large sizes and 18sp otherwise, before the scaling limit is
    // applied.
    val fontSize = if (size.isLarge) {
        24.sp.coerceScalingAtMost(context = LocalContext.current)
    } else {
        18.sp.coerceScalingAtMost(context = LocalContext.current)
    }
    ScoreOrTimeView(
        modifier = GlanceModifier.fillMaxWidth(),
        event = event,
        fontSize = fontSize
    )

    // A null sportData adds nothing; baseball data adds a diamond view under the score.
    event.sportData?.let { sportData ->
        when (sportData) {
            is NWGameStatusViewData.SportData.Baseball -> BaseballDiamondView(sportData)
        }
    }
    // A non-empty button label takes priority: when both a button and a series status exist, only
    // the button is shown.
    if (event.button.isNullOrEmpty().not()) {
        Spacer(modifier = GlanceModifier.height(6.dp))
        // Large sizes get the red, rounded BigWatchButton with its own padding; other sizes use
        // SmallWatchButton.
        if (size.isLarge) {
            // Big watch button
            BigWatchButton(
                event = event,
                context = context,
                modifier = GlanceModifier.background(NWTheme.colors.brandRedColor)
                    .padding(horizontal = 16.dp, vertical = 2.dp).cornerRadius(4.dp)
            )
        } else {
            // Small watch button
            SmallWatchButton(event = event, context = context)
        }
    } else {
        // The series status is shown only when there is no button and the status is non-empty.
        if (event.seriesStatus.isNullOrEmpty().not()) {
            Text(
                modifier = GlanceModifier.padding(top = 2.dp),
                text = event.seriesStatus.orEmpty(),
                style = TextStyle(
                    color = NWTheme.colors.secondaryTextColor,
                    fontSize = 12.sp.coerceScalingAtMost(14.sp, context = LocalContext.current)
                ),
                maxLines = 1
            )
        }
    }
}

@Composable
private fun BigWatchButton(
    event: NWGameStatusViewData.Content.Event,
    context: Context,
    modifier: GlanceModifier = GlanceModifier,
) {
    // A null label falls back to an empty string, and the theme color is resolved against the
    // given context because CustomFontText takes a resolved color value.
    CustomFontText(
        text = event.button ?: "",
        modifier = modifier,
        font = NWFontResources.alternateCondensedBoldFont,
        color = NWTheme.colors.quaternaryTextColor.getColor(context = context),
        fontSize = 16.sp.coerceScalingAtMost(context = LocalContext.current),
        letterSpacing = 0.sp
    )
}

@Composable
private fun ColumnScope.GamesWidgetContent(
    event: NWGameStatusViewData.Content.Event,
    size: GamesWidget.Size,
    content: NWGameStatusViewData.Content,
    refresh: () -> Unit,
    context: Context
) {
    GamesWidgetHeader(
        GlanceModifier.fillMaxWidth().padding(top = 12.dp),
        event,
        size,
        content.refreshButtonAccessibilityLabel,
        refresh
    )
    // defaultWeight lets this item and the optional second item split the height left after the
    // header and footer; the horizontal padding is 16dp for large sizes and 8dp otherwise.
    VeryLargeGameItem(
        event,
        context,
        GlanceModifier.defaultWeight().fillMaxWidth().let {
            val horizontalPadding = if (size.isLarge) 16.dp else 8.dp
            it.padding(horizontal = horizontalPadding)
        },
        size
    )
    if (!size.displaySingleGame) {
        // With fewer than two events, no separator or second item is drawn; events after the
        // second are never shown.
        content.events.getOrNull(1)?.let { event ->
            val horizontalPadding = if (size.isLarge) 16.dp else 8.dp
            // The separator is inset 28dp on each side with 8dp above it, so it is narrower than
            // the game items.
            GameSeparator(GlanceModifier.padding(top = 8.dp, start = 28.dp, end = 28.dp))
            VeryLargeGameItem(event, context, GlanceModifier.defaultWeight().fillMaxWidth().let {
                it.padding(horizontal = horizontalPadding)
            }, size)
        }
    }
    // A null lastUpdated omits the footer, leaving the game items to fill the bottom.
    content.lastUpdated?.let {
        Column(
            modifier = GlanceModifier.padding(bottom = 2.dp).selectableGroup()
        ) {
            Text(
                text = it, style = nwTextStyle(
                    fontSize = 8.sp.coerceScalingAtMost(10.sp, context = LocalContext.current),
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}


@Composable
private fun TeamInfo(
    team: NWGameStatusViewData.Content.Event.Team?,
    context: Context,
    alignment: Alignment,
    modifier: GlanceModifier = GlanceModifier,
    size: GamesWidget.Size,
    event: NWGameStatusViewData.Content.Event
) {
    // The Box fills the weighted half it is given and pins the team column to the start or end
    // alignment passed in.
    Box(
        modifier = modifier, contentAlignment = alignment
    ) {
        TeamInfoBox(
            team = team, context = context, size = size, event = event
        )
    }
}

@Composable
private fun TeamInfoBox(
    team: NWGameStatusViewData.Content.Event.Team?,
    context: Context,
    size: GamesWidget.Size,
    event: NWGameStatusViewData.Content.Event,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TeamInfoColumn(team, context, size, event)
    }
}

@Composable
private fun ColumnScope.TeamInfoColumn(
    team: NWGameStatusViewData.Content.Event.Team?,
    context: Context,
    size: GamesWidget.Size,
    event: NWGameStatusViewData.Content.Event,
) {
    // Logos are sized 56 for large widgets and 40 otherwise.
    val logoSize =
        if (size.isLarge) 56 else 40
    TeamLogo(team, context, logoSize)
    Row(
        modifier = GlanceModifier.padding(top = 4.dp)
    ) {
        TeamInfoRow(size, team, event)
    }
}

@Composable
private fun RowScope.TeamInfoRow(
    size: GamesWidget.Size,
    team: NWGameStatusViewData.Content.Event.Team?,
    event: NWGameStatusViewData.Content.Event
) {
    val fontSize =
        14.sp.coerceScalingAtMost(context = LocalContext.current)
    // Large sizes show the name and record side by side, 2dp apart, with the record omitted when
    // null; other sizes show one text, the name while the event is live and the record otherwise.
    // A null team yields empty text in both cases.
    if (size.isLarge) {
        Text(
            text = team?.name.orEmpty(),
            style = nwTextStyle(
                fontSize = fontSize
            ),
            maxLines = 1
        )
        team?.record?.let {
            Text(
                text = it,
                modifier = GlanceModifier.padding(start = 2.dp),
                style = nwTextStyle(
                    fontSize = fontSize
                ),
                maxLines = 1
            )
        }
    } else {
        Text(
            text = if (event.metaData.isLive) {
                team?.name
            } else {
                team?.record
            }.orEmpty(),
            style = nwTextStyle(
                fontSize = fontSize
            ),
            maxLines = 1
        )
    }
}
