/*
 * Draws one player's notable play as a fixed-height, rounded, bordered row: a team-colored bar on
 * the left, an optional round player photo, then up to two one-line text labels. The single public
 * composable reads all content from the view model and all colors and text styles from the sports
 * theme. The private constants fix the tile's sizes.
 */
package ca.talveno.mobile.android.widgets.shotschart

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.utils.toComposeColor
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModel
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage

/**
 * Row height; the color bar below stretches to match it, and both labels must fit inside it.
 */
private val TILE_HEIGHT = 72.dp
private val TEAM_COLOR_BAR_WIDTH = 4.dp
private val PLAYER_IMAGE_SIZE = 48.dp
private val CORNER_RADIUS = 8.dp

@Composable
fun ShotsChartPlayerDetailTile(
    model: NotablePlayViewModel,
    modifier: Modifier = Modifier,
) {
    // The theme's brand red is passed to the conversion along with the model's team color. The
    // result paints only the left bar.
    val teamColor = model.teamColor.toComposeColor(SportsTheme.colors.brandRedColor)

    // The border is applied before the clip with the same rounded shape. This makes the outline
    // follow the corners and clips the background to them.
    Row(
        modifier = modifier
            .height(TILE_HEIGHT)
            .border(
                width = 1.dp,
                color = SportsTheme.colors.nonaryBorderColor,
                shape = RoundedCornerShape(CORNER_RADIUS),
            )
            .clip(RoundedCornerShape(CORNER_RADIUS))
            .background(SportsTheme.colors.secondaryBackgroundColor),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The bar has a fixed width, and fillMaxHeight makes it span the full 72 dp row.
        Box(
            modifier = Modifier
                .width(TEAM_COLOR_BAR_WIDTH)
                .fillMaxHeight()
                .background(teamColor),
        )
        // With no image, neither the photo nor its 8 dp padding is laid out, so the text column
        // starts right after the bar.
        model.playerImage?.let { image ->
            PilotRemoteImage(
                image,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .size(PLAYER_IMAGE_SIZE)
                    .border(
                        width = 1.dp,
                        color = SportsTheme.colors.nonaryBorderColor,
                        shape = CircleShape,
                    )
                    .clip(CircleShape),
            )
        }
        // weight(1f) gives the column all width left after the bar and the optional photo. The end
        // padding keeps text off the right border.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Empty labels are skipped, not drawn as blank lines, so a single label sits alone at
            // the top of the column.
            if (model.playerNameLabel.isNotEmpty()) {
                Text(
                    text = model.playerNameLabel,
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = 14.sp,
                    maxLines = 1,
                    style = SportsTheme.typography.alternateBold,
                )
            }
            // Same size and color as the name line but in the regular style, so the bold name
            // above stays visually distinct.
            if (model.assistLabel.isNotEmpty()) {
                Text(
                    text = model.assistLabel,
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = 14.sp,
                    maxLines = 1,
                    style = SportsTheme.typography.alternateRegular,
                )
            }
        }
    }
}
