/*
 * Draws a horizontal row over a promo image: an optional rounded text label followed by a status
 * icon, spaced 8 dp apart and vertically centred. Whether the overlay type is live sets the
 * label's font, style, background colour and padding, and whether its text is uppercased. The
 * style object decides whether the label appears at all and how wide the icon is.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.evtara.media.feed.android.ui.internal.component.FeedText
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.FeedPromoImageOverlay
import com.evtara.media.feed.viewmodel.content.ImageOverlayStyle
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun FeedItemPromoImageOverlay(
    overlay: FeedPromoImageOverlay,
    style: ImageOverlayStyle,
    modifier: Modifier = Modifier
) {
    // Used both for the gap between label and icon and for the label's horizontal padding, so
    // changing it moves both.
    val spacing = 8.dp

    Row(
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        val textStyle = if (overlay.type.isLive) FeedTheme.typography.alternateBold else FeedTheme.typography.primary
        val labelTypographyTheme = if (overlay.type.isLive) {
            style.liveLabelOrDefault
        } else {
            style.labelOrDefault
        }

        // Live labels get no vertical padding, so their box height comes from the text alone;
        // other labels get 4 dp above and below.
        val verticalPadding = if (overlay.type.isLive) 0.dp else 4.dp

        // The box gets a background in both cases; this flag only picks which colour.
        val showBackground = overlay.type.isLive

        val backgroundColor = if (showBackground) {
            FeedTheme.colors.promoImageOverlayLiveBackgroundColor
        } else {
            FeedTheme.colors.promoImageOverlayBackgroundColor
        }

        // When the style hides labels, takeIf yields null and no box is emitted, so the icon sits
        // alone in the row.
        overlay.label.takeIf { style.showLabelOrDefault }?.let { label ->
            Box(
                modifier = Modifier
                    .background(backgroundColor, RoundedCornerShape(4.dp))
                    .padding(horizontal = spacing, vertical = verticalPadding),
                contentAlignment = Alignment.Center
            ) {
                FeedText(
                    text = if (overlay.type.isLive) label.uppercase() else label,
                    feedTextStyle = labelTypographyTheme,
                    color = FeedTheme.colors.promoImageOverlayTextColor,
                    style = textStyle,
                )
            }
        }

        // The icon is always drawn after the label, with its width taken from the style's size in
        // dp; ContentScale.Inside shrinks a larger image to fit but never enlarges a smaller one.
        with(overlay.statusIcon) {
            Image(
                painter = pilotImageResourcePainter(imageResource),
                contentDescription = contentDescription,
                modifier = Modifier
                    .width(style.iconSizeOrDefault.dp),
                contentScale = ContentScale.Inside,
            )
        }
    }
}
