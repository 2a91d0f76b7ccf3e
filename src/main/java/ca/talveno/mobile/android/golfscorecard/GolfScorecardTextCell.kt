/*
 * Draws one scorecard table cell: a Box places a single Text by the caller's alignment, and the
 * Text takes the theme's primary colour and typography, a bold or normal weight, and a font size
 * picked from the window width class by tableTextFontSize.
 */
package ca.talveno.mobile.android.golfscorecard

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.compose.valueWithWidthSizeClass
import ca.talveno.mobile.android.ui.SportsTheme

/**
 * The caller's modifier sets the cell's size and weight in the table row; alignment positions the
 * text inside that area and defaults to centred.
 */
@Composable
fun GolfScorecardTextCell(
    text: String,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    bold: Boolean = false
) {
    Box(
        modifier = modifier,
        contentAlignment = alignment
    ) {
        val size = tableTextFontSize()
        // Both alignments are needed: contentAlignment places the Text within the cell, while
        // TextAlign.Center centres each line inside the Text when a long value wraps.
        Text(
            text = text,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = size,
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = SportsTheme.typography.primary
        )
    }
}

// Larger table text from the 840 width breakpoint up.
@Composable
private fun tableTextFontSize(): TextUnit = valueWithWidthSizeClass(
    840 to 16.sp,
    0 to 14.sp
)
