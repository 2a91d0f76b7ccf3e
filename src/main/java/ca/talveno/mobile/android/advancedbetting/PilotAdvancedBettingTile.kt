/*
 * Draws one betting selection as a fixed-width clickable tile: a Material button with transparent
 * colors and no content padding wraps a centered column holding one or two single-line autosized
 * labels. The item's style and selected flag pick the background, border and label colors through
 * the four private helpers below, each a `when` over BettingTileTextStyle. DEFAULT tiles skip the
 * border and fill entirely. While loading, a placeholder is applied to both the button and the
 * inner column.
 */
package ca.talveno.mobile.android.advancedbetting

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.AutosizeText
import ca.talveno.mobile.android.common.composable.FontSizeRange
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BettingTileTextStyle
import com.evtara.media.utils.ui.valueWithWidthThresholds

@Composable
fun PilotAdvancedBettingTile(
    betItem: BetItem.Value,
    isLoading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One shape serves both the clip and the border, so the outline follows the clipped corners;
    // the button itself uses the theme's corner radius instead.
    val cornerRadius = RoundedCornerShape(3.dp)
    // Wider tiles on screens at least 360dp wide.
    val buttonWidth = valueWithWidthThresholds(
        360.dp to 56.dp,
        0.dp to 50.dp,
    ).value

    val incomingModifier = modifier

    // The transparent colors and empty content padding leave the inner column to supply all the
    // visible styling. With `enabled` tied to isSelectionEnabled, a tile that is not open for
    // selection does not react to clicks.
    Button(
        modifier = incomingModifier.loadingPlaceholder(isLoading).padding(vertical = 6.dp, horizontal = 0.dp),
        onClick = onClick,
        shape = RoundedCornerShape(SportsTheme.dimensions.buttonCornerRadius),
        enabled = betItem.isSelectionEnabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
        ),
        contentPadding = PaddingValues(),
    ) {
        // The width is fixed while the height can grow past 40dp. Clip comes before border and
        // background so the fill is cut to the rounded corners. The inner padding comes after
        // them, so the fill also lies under the padding.
        Column(
            modifier = Modifier
                .width(buttonWidth.dp)
                .heightIn(min = 40.dp)
                .clip(cornerRadius)
                .let {
                    // Styled tiles get an outline and a filled background.
                    if (betItem.style != BettingTileTextStyle.DEFAULT) {
                        it.border(
                            border = BorderStroke(width = 1.dp, color = borderStrokeColor(betItem)),
                            shape = cornerRadius,
                        ).background(backgroundColor(betItem))
                    } else {
                        // The helpers return Transparent for DEFAULT anyway, so this branch just
                        // avoids drawing an invisible border and fill.
                        it
                    }
                }
                .padding(vertical = 5.dp, horizontal = 4.dp)
                .loadingPlaceholder(isLoading),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AutosizeText(
                text = betItem.first,
                fontSizeRange = FontSizeRange(12.sp),
                fontWeight = FontWeight.Bold,
                color = topTextColor(betItem),
                lineHeight = 16.sp,
                maxLines = 1,
            )
            // When the second label is empty it is not composed, so the column centers the first
            // label alone.
            if (betItem.second.isNotEmpty()) {
                AutosizeText(
                    text = betItem.second,
                    fontSizeRange = FontSizeRange(12.sp),
                    color = bottomTextColor(betItem),
                    lineHeight = 16.sp,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(top = 2.dp),
                )
            }
        }
    }
}

/**
 * A SELECTABLE tile switches fill on isSelected. WIN, NOT_WINNING and PUSH share one betting
 * background.
 */
@Composable
private fun backgroundColor(betItem: BetItem.Value) = when (betItem.style) {
    BettingTileTextStyle.DEFAULT -> Color.Transparent
    BettingTileTextStyle.SELECTABLE -> if (betItem.isSelected) {
        SportsTheme.colors.quinaryButtonColor
    } else {
        SportsTheme.colors.tertiaryBackgroundColor
    }

    BettingTileTextStyle.WIN,
    BettingTileTextStyle.NOT_WINNING,
    BettingTileTextStyle.PUSH,
    -> SportsTheme.colors.bettingPrimaryBackgroundColor
}

/**
 * WIN is the only style with its own outline color. NOT_WINNING and PUSH share the tertiary
 * border.
 */
@Composable
private fun borderStrokeColor(betItem: BetItem.Value) = when (betItem.style) {
    BettingTileTextStyle.DEFAULT -> Color.Transparent
    BettingTileTextStyle.SELECTABLE -> SportsTheme.colors.quinaryBorderColor
    BettingTileTextStyle.WIN -> SportsTheme.colors.brandGreenColor
    BettingTileTextStyle.NOT_WINNING,
    BettingTileTextStyle.PUSH,
    -> SportsTheme.colors.tertiaryBorderColor
}

/**
 * WIN keeps the same primary text as DEFAULT. NOT_WINNING and PUSH fall back to the muted
 * secondary tab color.
 */
@Composable
private fun topTextColor(betItem: BetItem.Value) = when (betItem.style) {
    BettingTileTextStyle.DEFAULT ->
        SportsTheme.colors.primaryTextColor

    BettingTileTextStyle.SELECTABLE ->
        if (betItem.isSelected) {
            SportsTheme.colors.bettingSelectedTextColor
        } else {
            SportsTheme.colors.bettingUnselectedTextColor
        }

    BettingTileTextStyle.WIN ->
        SportsTheme.colors.primaryTextColor

    BettingTileTextStyle.NOT_WINNING,
    BettingTileTextStyle.PUSH,
    ->
        SportsTheme.colors.secondaryTabColor
}

/**
 * Only SELECTABLE varies the lower label by selection. The `else` branch gives every other style,
 * DEFAULT and WIN included, the secondary tab color.
 */
@Composable
private fun bottomTextColor(betItem: BetItem.Value) = when (betItem.style) {
    BettingTileTextStyle.SELECTABLE ->
        if (betItem.isSelected) {
            SportsTheme.colors.bettingSelectedTextColor
        } else {
            SportsTheme.colors.bettingUnselectedTextColor
        }

    else ->
        SportsTheme.colors.secondaryTabColor
}
