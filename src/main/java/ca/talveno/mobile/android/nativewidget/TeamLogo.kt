/*
 * Draws a team logo as a square remote image, or nothing when the team has no image.
 */
package ca.talveno.mobile.android.nativewidget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.size
import coil3.size.Size
import com.evtara.media.widgets.usecase.viewdata.NWGameStatusViewData
import com.dralanor.coffeeshop.extensions.dpToPx

@Composable
fun TeamLogo(team: NWGameStatusViewData.Content.Event.Team?, context: Context, logoSizeDp: Int) {
    // Returns before drawing when either the team or its image is null.
    val image = team?.image ?: return

    // The request size is in pixels and the modifier in dp, so both describe the same square.
    RemoteImage(
        image = image,
        context = context,
        size = Size(logoSizeDp.dpToPx, logoSizeDp.dpToPx),
        modifier = GlanceModifier
            .size(logoSizeDp.dp)
    )
}
