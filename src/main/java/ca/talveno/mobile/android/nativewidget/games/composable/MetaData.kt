/*
 * Renders an event's status text in one of two layouts chosen by widget size. Thin sizes show only
 * smallText, coloured brand red while the event is live. Every other size shows a row with an
 * optional live icon followed by the full text in the default nwTextStyle colour. Both layouts are
 * bold and single-line, and both pass 10.sp through coerceScalingAtMost with 12.sp and the current
 * context.
 */
package ca.talveno.mobile.android.nativewidget.games.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.extensions.coerceScalingAtMost
import ca.talveno.mobile.android.nativewidget.NWTheme
import ca.talveno.mobile.android.nativewidget.nwTextStyle
import ca.talveno.mobile.android.nativewidget.games.GamesWidget

import com.evtara.media.widgets.usecase.viewdata.NWGameStatusViewData

@Composable
fun MetaData(
    event: NWGameStatusViewData.Content.Event,
    size: GamesWidget.Size,
    modifier: GlanceModifier = GlanceModifier,
) {
    // THIN_SHORT and THIN_TALL get the compact text, and any other Size value falls through to the
    // icon row.
    when (size) {
        GamesWidget.Size.THIN_SHORT, GamesWidget.Size.THIN_TALL -> {
            // In the thin layout, liveness is shown by colour only, with no icon. A null smallText
            // renders as an empty string, so a Text element is still emitted.
            Text(
                text = event.metaData.smallText ?: "",
                modifier = modifier,
                style = TextStyle(
                    color = if (event.metaData.isLive) NWTheme.colors.brandRedTextColor else NWTheme.colors.primaryTextColor,
                    fontSize = 10.sp.coerceScalingAtMost(12.sp, LocalContext.current),
                    fontWeight = FontWeight.Bold
                ),
                maxLines = 1
            )
        }

        else -> {
            // The caller's modifier (defaultWeight when used from the header) goes on the Row
            // rather than the Text, so the weight covers the icon and text together.
            Row(
                modifier = modifier,
                horizontalAlignment = Alignment.Horizontal.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The live icon appears only when isLive is true. When it is false, the text
                // starts flush at the row's start.
                if (event.metaData.isLive) {
                    Image(
                        provider = ImageProvider(R.drawable.ic_live),
                        contentDescription = null,
                        modifier = GlanceModifier
                            .height(12.dp)
                            .padding(start = 0.dp, end = 4.dp)
                    )
                }
                // This branch uses the full text field, and its colour comes from nwTextStyle
                // without checking isLive, so here liveness is marked by the icon alone.
                Text(
                    text = event.metaData.text ?: "",
                    style = nwTextStyle(
                        fontSize = 10.sp.coerceScalingAtMost(12.sp, LocalContext.current),
                        fontWeight = FontWeight.Bold
                    ),
                    maxLines = 1
                )
            }
        }
    }
}
