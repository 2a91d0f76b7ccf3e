/*
 * Renders, with Glance, a small button for a game event: a rounded red row holding the event's
 * button label in a condensed bold font, followed by a chevron image. Nothing is drawn unless the
 * label is non-null and non-empty. The caller's modifier applies only to the outer Box; the row
 * builds its own styling.
 */
package ca.talveno.mobile.android.nativewidget.games.composable

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.height
import androidx.glance.layout.padding

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.glance.NWFontResources
import ca.talveno.mobile.android.extensions.coerceScalingAtMost
import ca.talveno.mobile.android.glance.CustomFontText
import ca.talveno.mobile.android.nativewidget.NWTheme

import com.evtara.media.widgets.usecase.viewdata.NWGameStatusViewData

/**
 * The text color is resolved with the passed context, while font sizing uses the Glance
 * LocalContext.current.
 */
@Composable
fun SmallWatchButton(
    event: NWGameStatusViewData.Content.Event,
    context: Context,
    modifier: GlanceModifier = GlanceModifier
) {
    // Nothing is shown when the event has no button label
    event.button?.let {
        // An empty label also hides the button, so an empty red shape is never drawn.
        if (it.isNotEmpty()) {
            Box(
                modifier = modifier
            ) {
                // Background is applied before cornerRadius; vertical centering keeps the small
                // chevron level with the text.
                Row(modifier = GlanceModifier
                    .background(NWTheme.colors.brandRedColor)
                    .cornerRadius(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 10.sp is passed to coerceScalingAtMost with a 12.sp bound; the label has 8dp
                    // start padding, none at the end, so the chevron follows it directly.
                    CustomFontText(
                        event.button ?: "",
                        NWFontResources.alternateCondensedBoldFont,
                        10.sp.coerceScalingAtMost(12.sp, LocalContext.current),
                        GlanceModifier.padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 2.dp),
                        NWTheme.colors.quaternaryTextColor.getColor(
                            context
                        ),
                        0.sp.coerceScalingAtMost(context = LocalContext.current)
                    )
                    // contentDescription is null, so the chevron carries no spoken label; its 2dp
                    // end padding closes the row's right edge.
                    Image(
                        provider = ImageProvider(R.drawable.ic_chevron),
                        contentDescription = null,
                        modifier = GlanceModifier.padding(start = 0.dp, top = 0.dp, end = 2.dp, bottom = 0.dp)
                            .height(5.dp)
                    )
                }
            }
        }
    }

}
