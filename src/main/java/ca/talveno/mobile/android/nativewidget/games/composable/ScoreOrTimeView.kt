/*
 * Draws a centred row of up to three bold, single-line texts: first score, middle score and second
 * score. Each side score appears only when non-null and non-empty, and each takes defaultWeight,
 * so two present sides split the leftover width equally around the middle text. The first score is
 * end-aligned and the second is padded from the start, so both sit against the middle. Callers may
 * override fontSize, which otherwise defaults to 16.sp passed through coerceScalingAtMost.
 */
package ca.talveno.mobile.android.nativewidget.games.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign

import ca.talveno.mobile.android.extensions.coerceScalingAtMost
import ca.talveno.mobile.android.nativewidget.nwTextStyle

import com.evtara.media.widgets.usecase.viewdata.NWGameStatusViewData

@Composable
fun ScoreOrTimeView(
    event: NWGameStatusViewData.Content.Event,
    modifier: GlanceModifier = GlanceModifier,
    fontSize: TextUnit = 16.sp.coerceScalingAtMost(context = LocalContext.current)
) {
    Row(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // takeIf drops empty strings as well as null, so an empty first score removes the weighted
        // slot instead of leaving a blank one. If both sides are missing, only the middle text
        // remains, centred by CenterHorizontally.
        event.firstScore?.takeIf { it.isNotEmpty() }?.let { firstScore ->
            Text(
                modifier = GlanceModifier.defaultWeight().padding(end = 4.dp),
                text = firstScore,
                style = nwTextStyle(fontSize = fontSize, textAlign = TextAlign.End, fontWeight = FontWeight.Bold),
                maxLines = 1
            )
        }

        // The middle text has no weight and is always emitted, so it keeps its natural width. A
        // null middleScore becomes an empty Text.
        Text(
            text = event.middleScore ?: "",
            style = nwTextStyle(fontSize = fontSize, fontWeight = FontWeight.Bold),
            maxLines = 1
        )

        // If only one side score is present, its weight takes all the leftover width and pushes
        // the middle text toward the opposite edge. For example, with only a second score, the
        // middle text sits at the start of the row.
        event.secondScore?.takeIf { it.isNotEmpty() }?.let { secondScore ->
            Text(
                modifier = GlanceModifier.defaultWeight().padding(start = 4.dp),
                text = secondScore,
                style = nwTextStyle(fontSize = fontSize, fontWeight = FontWeight.Bold),
                maxLines = 1
            )
        }
    }
}
