/*
 * Draws the panel shown when a scoring summary has no plays, with the Empty content's
 * emptyPeriodLabel centered inside a rounded, bordered box. The caller's modifier is applied
 * before everything else, so any size or offset it sets lies outside the outer padding, border and
 * inner padding.
 */
package ca.talveno.mobile.android.scoringsummary

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryContent

/**
 * Both border and clip use this shape, so the 1dp outline and the clipped inner background follow
 * the same 6dp corners.
 */
private val emptyContentShape = RoundedCornerShape(6.dp)

@Composable
internal fun ScoringSummaryEmptyContent(empty: ScoringSummaryContent.Empty, modifier: Modifier = Modifier) {
    val theme = SportsTheme
    // The 12dp by 8dp padding acts as a margin around the bordered box. It is filled with the same
    // secondary background as the box, so the margin and the box interior read as one color.
    val emptyContentModifier = modifier
        .background(theme.colors.secondaryBackgroundColor)
        .padding(horizontal = 12.dp, vertical = 8.dp)
        .fillMaxWidth()

    Box(
        modifier = emptyContentModifier
            .border(
                width = 1.dp,
                color = theme.colors.nonaryBorderColor,
                shape = emptyContentShape
            )
            .clip(emptyContentShape)
            .background(theme.colors.secondaryBackgroundColor)
            .padding(horizontal = 16.dp, vertical = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = empty.emptyPeriodLabel,
            color = theme.colors.primaryTextColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            style = theme.typography.primary
        )
    }
}
