/*
 * Draws a bordered card with rounded corners. It has an optional coloured strip on its left edge
 * and an optional remote image. Beside them are a header row of caller content with optional
 * trailing content, a title, and an optional subtitle. The outer row takes its height from its
 * children, so the strip stretches to the card's full height. The click handler is attached only
 * to the image box, so a card without an image has no click target here.
 */
package ca.talveno.mobile.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.ui.SportsTheme

import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage

/**
 * Shared by the image box and the image itself, so the clickable area and the picture stay the
 * same 40dp square.
 */
private val imageSize: Dp = 40.dp
/**
 * Used for both the border and the clip, so the outline and the clipped background follow the same
 * 6dp corners.
 */
private val cornerShape = RoundedCornerShape(6.dp)

@Composable
fun SportsWidgetAccentCard(
    accentColor: Color?,
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    backgroundColor: Color = SportsTheme.colors.secondaryBackgroundColor,
    image: PilotRemoteImage? = null,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
    trailing: (@Composable () -> Unit)? = null,
) {
    // IntrinsicSize.Min sizes the row to its tallest child, which gives the accent strip's
    // fillMaxHeight a bounded height to fill. The border comes before clip and the background
    // after it, so the background is cut to the rounded shape.
    Row(
        modifier
            .height(IntrinsicSize.Min)
            .border(
                width = 1.dp,
                color = SportsTheme.colors.nonaryBorderColor,
                shape = cornerShape,
            )
            .clip(cornerShape)
            .background(backgroundColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // When accentColor is null, no strip is laid out, and the padded content starts at the
        // card's left edge.
        accentColor?.let {
            Box(
                Modifier
                    .width(6.dp)
                    .fillMaxHeight()
                    .background(accentColor)
            )
        }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // When onClick is null, clickable is disabled and the image does not respond to taps.
            image?.let {
                Box(
                    Modifier
                        .size(imageSize)
                        .clickable(enabled = onClick != null) {
                            onClick?.invoke()
                        },
                    contentAlignment = Alignment.TopStart,
                ) {
                    PilotRemoteImage(
                        image = image,
                        modifier = Modifier.size(imageSize),
                    )
                }
            }
            // weight(1f) gives the text column all the width left over after the strip, the
            // padding and the image.
            Column(Modifier.weight(1f), Arrangement.spacedBy(4.dp), Alignment.Start) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // SpaceBetween keeps content at the start and pushes trailing, when present,
                    // to the far end of the row.
                    content()
                    trailing?.invoke()
                }
                Text(
                    text = title,
                    color = SportsTheme.colors.primaryTextColor,
                    style = SportsTheme.typography.primarySemiBold,
                    fontSize = 14.sp,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                // isNullOrEmpty also smart-casts subtitle to String for the Text below. An empty
                // string is treated like null and adds no line or spacing.
                if (!subtitle.isNullOrEmpty()) {
                    Text(
                        text = subtitle,
                        color = SportsTheme.colors.primaryTextColor,
                        style = SportsTheme.typography.primary,
                        fontSize = 14.sp,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
            }
        }
    }
}
