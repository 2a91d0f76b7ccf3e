/*
 * Draws one betting tile as a clickable button whose colors depend on the content's
 * BettingTileTextStyle and, for SELECTABLE, on whether the button is selected. AdvancedBettingTile
 * lays out one or two centered text lines plus a small corner badge inside VMDButton, and gets
 * every color from five private helpers. Each helper is a when over the style read from
 * viewModel.content and returns a SportsTheme color, so all of them must run inside composition.
 */
package ca.talveno.mobile.android.advancedbetting

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.AutosizeText
import ca.talveno.mobile.android.common.composable.FontSizeRange
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDStylizedTextPairContent
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BettingTileTextStyle
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

/**
 * The loading flag only adds the loadingPlaceholder modifier to the outer button, and the tile
 * content is still composed while loading.
 */
@Composable
fun AdvancedBettingTile(
    viewModel: SportsIdentifiableButtonViewModel<VMDStylizedTextPairContent<BettingTileTextStyle>>,
    loading: Boolean,
    modifier: Modifier = Modifier
) {
    // The same shape feeds both clip and border, so the outline follows the clipped rounded
    // corners exactly.
    val buttonShape: RoundedCornerShape = RoundedCornerShape(3.dp)
    // The tile width comes from two threshold pairs passed to valueWithWidthThresholds, giving
    // either 56.dp or 50.dp.
    val buttonWidth: Dp = valueWithWidthThresholds(
        360.dp to 56.dp,
        0.dp to 50.dp
    )

    VMDButton(
        modifier = modifier.loadingPlaceholder(loading),
        viewModel = viewModel
    ) {
        // Clip comes before border and background so the fill is cut to the 3.dp corners. A
        // DEFAULT tile gets neither border nor background and shows only its text and badge.
        // heightIn(min = 40.dp) keeps short content from collapsing the tile.
        Column(
            modifier = Modifier
                .width(buttonWidth)
                .heightIn(min = 40.dp)
                .fillMaxHeight()
                .clip(buttonShape)
                .then(
                    if (it.style != BettingTileTextStyle.DEFAULT) Modifier.border(
                        border = BorderStroke(1.dp, borderStrokeColor(viewModel)),
                        shape = buttonShape
                    ) else Modifier
                )
                .then(
                    if (it.style != BettingTileTextStyle.DEFAULT) Modifier.background(
                        color = backgroundColor(viewModel)
                    ) else Modifier
                )
                .padding(
                    horizontal = 4.dp,
                    vertical = 5.dp
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The top line is bold and limited to one line, with its size driven by AutosizeText
            // from FontSizeRange(12.sp).
            AutosizeText(
                text = it.textPair.first,
                fontSizeRange = FontSizeRange(12.sp),
                color = topTextColor(viewModel),
                fontWeight = FontWeight.Bold,
                lineHeight = 16.sp,
                maxLines = 1
            )
            // An empty second string leaves a single-line tile, and the Column's centered
            // arrangement then centers the top line vertically.
            if (it.textPair.second.isNotEmpty()) {
                AutosizeText(
                    text = it.textPair.second,
                    fontSizeRange = FontSizeRange(12.sp),
                    modifier = Modifier.padding(top = 2.dp),
                    color = bottomTextColor(viewModel),
                    lineHeight = 16.sp,
                    maxLines = 1
                )
            }
        }

        // Status badge in the bottom-right corner of the tile
        VMDImage(
            imageDescriptor = viewModel.content.style.image,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(12.dp)
                .background(
                    color = badgeBackgroundColor(viewModel),
                    shape = RoundedCornerShape(
                        topStart = 3.dp,
                        topEnd = 0.dp,
                        bottomEnd = 3.dp,
                        bottomStart = 0.dp
                    )
                )
                .padding(2.dp)
        )
    }
}

/**
 * This when has no else branch, so a new BettingTileTextStyle value must be handled here before
 * the code compiles. A SELECTABLE tile switches color with isSelected, while the other styles
 * ignore selection.
 */
@Composable
private fun topTextColor(
    viewModel: SportsIdentifiableButtonViewModel<VMDStylizedTextPairContent<BettingTileTextStyle>>
): Color = when (viewModel.content.style) {
    BettingTileTextStyle.SELECTABLE -> if (viewModel.isSelected) {
        SportsTheme.colors.bettingSelectedTextColor
    } else {
        SportsTheme.colors.bettingUnselectedTextColor
    }
    BettingTileTextStyle.DEFAULT, BettingTileTextStyle.WIN -> SportsTheme.colors.primaryTextColor
    BettingTileTextStyle.NOT_WINNING, BettingTileTextStyle.PUSH -> SportsTheme.colors.secondaryTabColor
}

/**
 * The else branch sends every non-SELECTABLE style to secondaryTabColor, including DEFAULT and
 * WIN. For example, a WIN tile shows primaryTextColor on top and secondaryTabColor below.
 */
@Composable
private fun bottomTextColor(
    viewModel: SportsIdentifiableButtonViewModel<VMDStylizedTextPairContent<BettingTileTextStyle>>
): Color = when (viewModel.content.style) {
    BettingTileTextStyle.SELECTABLE -> if (viewModel.isSelected) {
        SportsTheme.colors.bettingSelectedTextColor
    } else {
        SportsTheme.colors.bettingUnselectedTextColor
    }
    else -> SportsTheme.colors.secondaryTabColor
}

/**
 * The tile only applies this for non-DEFAULT styles. A selected SELECTABLE tile turns
 * quinaryButtonColor, and WIN, NOT_WINNING and PUSH share one background, so only border and badge
 * tell them apart.
 */
@Composable
private fun backgroundColor(
    viewModel: SportsIdentifiableButtonViewModel<VMDStylizedTextPairContent<BettingTileTextStyle>>
): Color = when (viewModel.content.style) {
    BettingTileTextStyle.SELECTABLE -> if (viewModel.isSelected) {
        SportsTheme.colors.quinaryButtonColor
    } else {
        SportsTheme.colors.tertiaryBackgroundColor
    }
    BettingTileTextStyle.DEFAULT -> Color.Transparent
    BettingTileTextStyle.WIN, BettingTileTextStyle.NOT_WINNING, BettingTileTextStyle.PUSH ->
        SportsTheme.colors.bettingPrimaryBackgroundColor
}

/**
 * Drawn as a 1.dp stroke. WIN uses brandGreenColor, the same color badgeBackgroundColor gives a
 * WIN badge, so outline and badge match.
 */
@Composable
private fun borderStrokeColor(
    viewModel: SportsIdentifiableButtonViewModel<VMDStylizedTextPairContent<BettingTileTextStyle>>
): Color = when (viewModel.content.style) {
    BettingTileTextStyle.SELECTABLE -> SportsTheme.colors.quinaryBorderColor
    BettingTileTextStyle.DEFAULT -> Color.Transparent
    BettingTileTextStyle.WIN -> SportsTheme.colors.brandGreenColor
    BettingTileTextStyle.NOT_WINNING, BettingTileTextStyle.PUSH -> SportsTheme.colors.tertiaryBorderColor
}

/**
 * Only WIN and PUSH give the 12.dp badge a visible fill. For the other styles, only the image from
 * the style's descriptor shows on a transparent background.
 */
@Composable
private fun badgeBackgroundColor(
    viewModel: SportsIdentifiableButtonViewModel<VMDStylizedTextPairContent<BettingTileTextStyle>>
): Color = when (viewModel.content.style) {
    BettingTileTextStyle.SELECTABLE, BettingTileTextStyle.DEFAULT, BettingTileTextStyle.NOT_WINNING -> Color.Transparent
    BettingTileTextStyle.WIN -> SportsTheme.colors.brandGreenColor
    BettingTileTextStyle.PUSH -> SportsTheme.colors.bettingSecondaryBackgroundColor
}
