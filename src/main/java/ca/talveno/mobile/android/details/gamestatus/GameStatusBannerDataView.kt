/*
 * Renders a fixed-height game status banner from GameStatusBannerContent.Data as one row: the
 * first team, a center game-info block, then the second team. The center block depends on the
 * GameInfoContent case (pregame, live or postgame). Each case supplies its own middle content to a
 * shared layout of top, center and bottom slots. Nearly every size, font and visibility choice
 * goes through valueWithWidthSizeClass with keys 0, 600 and 840. As a result, the same data gives
 * abbreviated names, smaller scores and a moved series status on narrow windows. No state is kept,
 * so everything is recomputed from the data on each composition.
 */
package ca.talveno.mobile.android.details.gamestatus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.compose.unscalableSp
import ca.talveno.mobile.android.common.compose.valueWithWidthSizeClass
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.gamestatus.content.GameInfoContent
import com.evtara.media.sdk.viewmodel.gamestatus.content.GameStatusBannerContent
import com.evtara.media.sdk.viewmodel.gamestatus.content.TeamContent
import com.evtara.media.utils.ui.BellPilotRemoteImage
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

import kotlin.math.max

/**
 * Public entry point. The row weights 1 : 1.5 : 1 split the width, so a 350 dp banner gives each
 * team 100 dp and the center 150 dp. The center's 64 dp of horizontal padding then leaves 86 dp
 * for scores.
 */
@Composable
fun GameStatusBannerDataView(
    data: GameStatusBannerContent.Data,
    modifier: Modifier = Modifier
) {
    // primaryColor is converted with toInt() and passed to Color(Int), which reads it as a packed
    // ARGB value. A null color leaves that team's background transparent further down.
    val primaryColorFirstTeam = data.firstTeam.primaryColor?.let { Color(it.toInt()) }

    val primaryColorSecondTeam = data.secondTeam.primaryColor?.let { Color(it.toInt()) }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(SportsTheme.dimensions.gameStatusBannerHeight)
            .clearAndSetAccessibility(data.accessibility)
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The first team passes Alignment.Start, so the third spacedBy argument in TeamSection
            // stays false for it.
            TeamSection(
                content = data.firstTeam,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .background(primaryColorFirstTeam ?: Color.Transparent)
                    .padding(
                        vertical = 4.dp,
                        horizontal = 12.dp
                    )
            )
            // The center block has no background, and its wider 32 dp side padding keeps scores
            // away from the colored team blocks.
            GameInfoSection(
                content = data.gameInfo,
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1.5F)
                    .padding(
                        vertical = 4.dp,
                        horizontal = 32.dp
                    )
            )
            // Alignment.End both right-aligns this team's name column and sets the third spacedBy
            // argument in TeamSection to true.
            TeamSection(
                content = data.secondTeam,
                horizontalAlignment = Alignment.End,
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .background(primaryColorSecondTeam ?: Color.Transparent)
                    .padding(
                        vertical = 4.dp,
                        horizontal = 12.dp
                    )
            )
        }
    }
}

/**
 * The whole team block, background included, is one click target that runs content.action.
 * horizontalAlignment is used twice: it aligns the name column, and it switches on the third
 * spacedBy argument only when it equals Alignment.End.
 */
@Composable
private fun TeamSection(
    content: TeamContent,
    horizontalAlignment: Alignment.Horizontal,
    modifier: Modifier
) {
    Row(
        modifier = modifier.clickable(onClick = content.action),
        // The second team's row is laid out in reverse so its logo sits on the outer edge
        horizontalArrangement = Arrangement.spacedBy(
            SportsTheme.dimensions.gameStatusLogoSpacing,
            Alignment.Start,
            horizontalAlignment == Alignment.End
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TeamLogoSection(content = content)
        TeamNameSection(
            content = content,
            horizontalAlignment = horizontalAlignment
        )
    }
}

/**
 * The logo box is 88 dp square at window widths of 600 dp and up, and 48 dp below that.
 * ContentScale.Fit scales the image to fit inside that square without cropping.
 */
@Composable
private fun TeamLogoSection(content: TeamContent, modifier: Modifier = Modifier) {
    // Keys are minimum window widths in dp
    val logoSize = valueWithWidthSizeClass(
        600 to 88.dp,
        0 to 48.dp
    )

    BellPilotRemoteImage(
        content.logo,
        modifier = modifier.size(logoSize),
        contentScale = ContentScale.Fit
    )
}

@Composable
private fun TeamNameSection(
    content: TeamContent,
    horizontalAlignment: Alignment.Horizontal,
    modifier: Modifier = Modifier
) {
    // Below 840 dp only the abbreviation is shown. The secondary name and the full primary name
    // appear only at 840 dp and wider.
    val useAbbreviation: Boolean = valueWithWidthSizeClass(
        840 to false,
        0 to true
    )

    // The abbreviation and the primary name share this size, so both get 20, 18 or 14 sp by width.
    // For example, a 700 dp window falls under the 600 key and gets 18 sp.
    val nameFontSize: TextUnit = valueWithWidthSizeClass(
        840 to 20.unscalableSp,
        600 to 18.unscalableSp,
        0 to 14.unscalableSp
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = horizontalAlignment
    ) {
        // The abbreviation is held to one line with no ellipsis, while full names may wrap to two
        // lines before being ellipsized.
        if (useAbbreviation) {
            Text(
                text = content.abbreviation,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = nameFontSize,
                maxLines = 1,
                style = SportsTheme.typography.alternateBold
            )
        } else {
            // The optional secondary name sits above the primary name in a regular weight and a
            // smaller size for each width class.
            content.nameSecondary?.let { nameSecondary ->
                Text(
                    text = nameSecondary,
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = valueWithWidthSizeClass(
                        840 to 18.unscalableSp,
                        600 to 14.unscalableSp,
                        0 to 10.unscalableSp
                    ),
                    style = SportsTheme.typography.alternateRegular,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }

            Text(
                text = content.namePrimary,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = nameFontSize,
                style = SportsTheme.typography.alternateBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }

        // The record shows in both branches whenever it is non-null, so narrow windows show the
        // abbreviation plus the record.
        content.record?.let { record ->
            Text(
                text = record,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = valueWithWidthSizeClass(
                    600 to 14.unscalableSp,
                    0 to 12.unscalableSp
                ),
                maxLines = 1,
                style = SportsTheme.typography.alternateRegular
            )
        }
    }
}

/**
 * Chooses the center layout from the content's case. The modifier carrying the banner's weight and
 * padding is passed through unchanged.
 */
@Composable
private fun GameInfoSection(
    content: GameInfoContent,
    modifier: Modifier
) {
    when (content) {
        is GameInfoContent.Pregame -> PregameGameInfoSection(
            content = content,
            modifier = modifier
        )
        is GameInfoContent.Live -> LiveGameInfoSection(
            content = content,
            modifier = modifier
        )
        is GameInfoContent.Postgame -> PostgameGameInfoSection(
            content = content,
            modifier = modifier
        )
    }
}

/**
 * There is no score before the game. The center slot shows only the optional badge image,
 * stretched to the section width, and stays empty when hdrBadgeContent is null.
 */
@Composable
private fun PregameGameInfoSection(
    content: GameInfoContent.Pregame,
    modifier: Modifier
) {
    CenterSection(
        modifier = modifier,
        title = content.eventTitle,
        status = content.seriesStatus,
        centerContent = {
            content.hdrBadgeContent?.let { hdrBadgeContent ->
                Image(
                    painter = pilotImageResourcePainter(hdrBadgeContent.imageResource),
                    modifier = Modifier.fillMaxWidth(),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    )
}

@Composable
private fun LiveGameInfoSection(
    content: GameInfoContent.Live,
    modifier: Modifier
) {
    // One maximum size is computed from both scores and given to both sides, so a long score on
    // one side also caps the other.
    val scoreFontSize: TextUnit = scoreMaxFontSize(
        scoreFirst = content.firstScore,
        scoreSecond = content.secondScore
    )

    CenterSection(
        modifier = modifier,
        title = content.eventTitle,
        status = content.seriesStatus,
        centerContent = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LiveScore(
                    score = content.firstScore,
                    badge = content.firstBadge,
                    reverseLayout = false,
                    maxFontSize = scoreFontSize,
                    modifier = Modifier.weight(1f)
                )
                // The status column has no weight, so it is measured at its own width first. The
                // two weighted score slots then split the remaining width equally.
                LiveStatusColumn(
                    title = content.statusTitle,
                    status = content.status
                )
                // reverseLayout is true only on this second side, which lets the two score and
                // badge rows differ in arrangement.
                LiveScore(
                    score = content.secondScore,
                    badge = content.secondBadge,
                    reverseLayout = true,
                    maxFontSize = scoreFontSize,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    )
}

/**
 * After the game the two scores sit side by side with no status column between them. Each takes
 * half of the center width and shares the same maximum size.
 */
@Composable
private fun PostgameGameInfoSection(
    content: GameInfoContent.Postgame,
    modifier: Modifier
) {
    val scoreFontSize: TextUnit = scoreMaxFontSize(
        scoreFirst = content.firstScore,
        scoreSecond = content.secondScore
    )

    CenterSection(
        modifier = modifier,
        title = content.eventTitle,
        status = content.seriesStatus,
        centerContent = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ScoreText(
                    text = content.firstScore,
                    maxFontSize = scoreFontSize,
                    modifier = Modifier.weight(1f)
                )
                ScoreText(
                    text = content.secondScore,
                    maxFontSize = scoreFontSize,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    )
}

/**
 * Shared by all three center layouts. Below 600 dp the top slot gets a null status so the status
 * is not drawn twice, and the bottom slot draws it instead. At 600 dp and above the bottom slot
 * stays empty.
 */
@Composable
private fun CenterSection(
    title: String?,
    status: String?,
    modifier: Modifier,
    centerContent: @Composable () -> Unit
) {
    val isCompact: Boolean = valueWithWidthSizeClass(
        600 to false,
        0 to true
    )

    // On compact widths the series status moves below the center content
    CenterSectionLayout(
        modifier = modifier,
        topContent = {
            CenterSectionTopContent(
                title = title,
                status = if (isCompact) null else status
            )
        },
        centerContent = centerContent,
        bottomContent = {
            if (isCompact) {
                SeriesStatusText(status = status)
            }
        }
    )
}

/**
 * Stacks the top, center and bottom content, centered horizontally. The two equal-weight spacers
 * split the leftover height, which places the center content midway between the top and bottom
 * blocks. Each gap has a minimum height of 4 dp.
 */
@Composable
private fun CenterSectionLayout(
    modifier: Modifier,
    topContent: @Composable () -> Unit,
    centerContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        topContent()

        Spacer(modifier = Modifier.weight(1f).heightIn(min = 4.dp))

        centerContent()

        Spacer(modifier = Modifier.weight(1f).heightIn(min = 4.dp))

        bottomContent()
    }
}

/**
 * The series status comes first, then the title, 12 dp apart. Either one is skipped when null. The
 * title is 14 sp at 600 dp and up and 10 sp below.
 */
@Composable
private fun CenterSectionTopContent(
    title: String?,
    status: String?
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        SeriesStatusText(status = status)
        title?.let {
            Text(
                text = title,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = valueWithWidthSizeClass(
                    600 to 14.unscalableSp,
                    0 to 10.unscalableSp
                ),
                style = SportsTheme.typography.primary,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Draws nothing for a null status. This is what lets CenterSection hide the status in one slot by
 * passing null.
 */
@Composable
private fun SeriesStatusText(status: String?) {
    status?.let {
        Text(
            text = status,
            color = SportsTheme.colors.secondaryTextColor,
            fontSize = 10.unscalableSp,
            style = SportsTheme.typography.primary,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Shows the score and an optional 12 dp badge 6 dp apart, centered in the weighted slot. The badge
 * has no content description, so only the score text carries meaning.
 */
@Composable
private fun LiveScore(
    score: String,
    badge: PilotLocalImageContent?,
    reverseLayout: Boolean,
    maxFontSize: TextUnit,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
            6.dp,
            Alignment.CenterHorizontally,
            reverseLayout
        )
    ) {
        ScoreText(
            text = score,
            maxFontSize = maxFontSize
        )

        badge?.let {
            Image(
                painter = pilotImageResourcePainter(badge.imageResource),
                contentDescription = null,
                modifier = Modifier.size(12.dp).padding(end = 2.dp)
            )
        }
    }
}

/**
 * A single-line score whose size steps down from maxFontSize in 2 sp steps until it fits, stopping
 * at 14 sp. For a 30 sp maximum the candidate sizes are 30, 28, 26 and so on down to 14.
 */
@Composable
private fun ScoreText(text: String, maxFontSize: TextUnit, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = SportsTheme.colors.primaryTextColor,
        textAlign = TextAlign.Center,
        autoSize = TextAutoSize.StepBased(
            minFontSize = 14.unscalableSp,
            maxFontSize = maxFontSize,
            stepSize = 2.sp
        ),
        maxLines = 1,
        style = SportsTheme.typography.alternateBold
    )
}

/**
 * Shows an optional status title above the live status, which is drawn in the brand red. Both
 * auto-size down to 8 sp in 1 sp steps. The upper bounds are 16, 14 and 12 sp for the title and
 * 20, 18 and 12 sp for the status at the 840, 600 and 0 keys.
 */
@Suppress("MagicNumber")
@Composable
private fun LiveStatusColumn(
    title: String?,
    status: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        title?.let {
            Text(
                text = title,
                color = SportsTheme.colors.primaryTextColor,
                autoSize = TextAutoSize.StepBased(
                    minFontSize = 8.unscalableSp,
                    maxFontSize = valueWithWidthSizeClass(
                        840 to 16.unscalableSp,
                        600 to 14.unscalableSp,
                        0 to 12.unscalableSp
                    ),
                    stepSize = 1.sp
                ),
                maxLines = 1,
                textAlign = TextAlign.Center,
                style = SportsTheme.typography.alternateRegular
            )
        }

        Text(
            text = status,
            color = SportsTheme.colors.brandRedColor,
            autoSize = TextAutoSize.StepBased(
                minFontSize = 8.unscalableSp,
                maxFontSize = valueWithWidthSizeClass(
                    840 to 20.unscalableSp,
                    600 to 18.unscalableSp,
                    0 to 12.unscalableSp
                ),
                stepSize = 1.sp
            ),
            maxLines = 1,
            textAlign = TextAlign.Center,
            style = SportsTheme.typography.alternateBold
        )
    }
}

// On compact widths the maximum score size shrinks as the longest score gets longer
@Composable
private fun scoreMaxFontSize(scoreFirst: String, scoreSecond: String): TextUnit {
    // Wide and medium windows use a fixed maximum however long the scores are. Only the compact
    // entry depends on the score length.
    val expandedSize = 840 to 80.unscalableSp
    val mediumSize = 600 to 60.unscalableSp
    // The longer score's length picks the compact size. "7" against "12" gives 2, and so 30 sp,
    // while "105" gives 28 sp. Two empty scores give 0, which also falls to the 28 sp branch.
    val compactSize = when (max(scoreFirst.length, scoreSecond.length)) {
        1 -> 34.unscalableSp
        2 -> 30.unscalableSp
        else -> 28.unscalableSp
    }

    // All three candidate sizes are built before the width lookup, so the compact size is computed
    // even when a wider entry is the one returned.
    return valueWithWidthSizeClass(
        expandedSize,
        mediumSize,
        0 to compactSize
    )
}
