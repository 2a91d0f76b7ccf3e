/*
 * Holds the feed's spacing, corner and margin sizes. The horizontal and vertical margins are
 * chosen at composition time by comparing the current width against two tablet breakpoints. The
 * feedDimensions factory fills in defaults, taking the breakpoints from FeedBreakpoint, and
 * LocalFeedDimensions supplies that default set to composables. blockVerticalSpacing(Boolean) lets
 * a caller switch between the width-dependent vertical margin and the fixed block spacing.
 */
package com.evtara.media.feed.android.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.utils.ui.valueWithWidthThresholds

@Immutable
class FeedDimensions(
    private val horizontalMarginPhone: Dp,
    private val horizontalMarginTabletPortrait: Dp,
    private val horizontalMarginTabletLandscape: Dp,
    private val verticalMarginPhone: Dp = 20.dp,
    private val verticalMarginTablet: Dp = 30.dp,
    val tablet10InchesLandscape: Dp,
    val tablet10InchesPortrait: Dp,
    val imageCornerRadius: Dp,
    val cellHorizontalSpacing: Dp,
    val cellVerticalSpacing: Dp,
    val buttonCornerRadius: Dp,
    val blockVerticalSpacing: Dp,
    val linearGridMinSize: Dp
) {
    /**
     * Each pair maps a width threshold to a margin, listed from the landscape breakpoint down to
     * 0.dp, which covers phone widths. With the factory defaults the margins are 40.dp, 32.dp and
     * 16.dp.
     */
    val horizontalMargin: Dp
        @Composable
        @JvmName("getHorizontalMargin")
        get() = valueWithWidthThresholds(
            tablet10InchesLandscape to horizontalMarginTabletLandscape,
            tablet10InchesPortrait to horizontalMarginTabletPortrait,
            0.dp to horizontalMarginPhone,
        )

    /**
     * Only the portrait breakpoint is given here, so both tablet orientations share
     * verticalMarginTablet (30.dp by default), and narrower widths get verticalMarginPhone
     * (20.dp).
     */
    val verticalMargin: Dp
        @Composable
        @JvmName("getVerticalMargin")
        get() = valueWithWidthThresholds(
            tablet10InchesPortrait to verticalMarginTablet,
            0.dp to verticalMarginPhone,
        )

    /**
     * This function shares its name with the blockVerticalSpacing property. Passing true returns
     * the width-dependent verticalMargin, and passing false returns the fixed property value.
     */
    @Composable
    fun blockVerticalSpacing(useVerticalMargin: Boolean) = if(useVerticalMargin){
        verticalMargin
    } else{
        blockVerticalSpacing
    }
}

/**
 * verticalMarginPhone and verticalMarginTablet are not parameters here, so every instance built
 * through this factory uses the class defaults of 20.dp and 30.dp.
 */
fun feedDimensions(
    horizontalMarginPhone: Dp = 16.dp,
    horizontalMarginTabletPortrait: Dp = 32.dp,
    horizontalMarginTabletLandscape: Dp = 40.dp,
    tablet10InchesLandscape: Dp = FeedBreakpoint.TABLET_LANDSCAPE.minWidth.dp,
    tablet10InchesPortrait: Dp = FeedBreakpoint.TABLET_PORTRAIT.minWidth.dp,
    imageCornerRadius: Dp = 12.dp,
    cellHorizontalSpacing: Dp = 16.dp,
    cellVerticalSpacing: Dp = 24.dp,
    buttonCornerRadius: Dp = 5.dp,
    blockVerticalSpacing: Dp = 19.dp,
    linearGridMinSize: Dp = 360.dp,
): FeedDimensions {
    return FeedDimensions(
        horizontalMarginPhone = horizontalMarginPhone,
        horizontalMarginTabletPortrait = horizontalMarginTabletPortrait,
        horizontalMarginTabletLandscape = horizontalMarginTabletLandscape,
        tablet10InchesLandscape = tablet10InchesLandscape,
        tablet10InchesPortrait = tablet10InchesPortrait,
        imageCornerRadius = imageCornerRadius,
        cellHorizontalSpacing = cellHorizontalSpacing,
        cellVerticalSpacing = cellVerticalSpacing,
        buttonCornerRadius = buttonCornerRadius,
        blockVerticalSpacing = blockVerticalSpacing,
        linearGridMinSize = linearGridMinSize,
    )
}

val LocalFeedDimensions = staticCompositionLocalOf { feedDimensions() }
