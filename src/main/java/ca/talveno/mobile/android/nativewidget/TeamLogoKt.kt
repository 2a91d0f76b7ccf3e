/*
 * Draws a team's logo in a Glance widget by passing its image to RemoteImage, sized as a square
 * from one dp value.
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
fun TeamLogo(team: NWGameStatusViewData.Content.Event.Team?, context: Context, sizeDp: Int) {
    // With a null team or image nothing is emitted, so no sized space is reserved; otherwise the
    // same sizeDp becomes pixels for the Coil Size and dp for the layout.
    team?.image?.let { teamImage ->
        RemoteImage(
            teamImage,
            context,
            size = Size(sizeDp.dpToPx, sizeDp.dpToPx),
            modifier = GlanceModifier.size(sizeDp.dp)
        )
    }
}
