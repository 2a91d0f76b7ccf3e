/*
 * Draws a remote promo image filling the caller-sized box, scaled with the given ContentScale,
 * which is crop by default. When the promo has an overlay, it is placed at the image's bottom-end
 * corner with an 8 dp inset, styled from the item styles or a default.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.evtara.media.feed.android.ui.internal.component.FeedResizableRemoteImage
import com.evtara.media.feed.viewmodel.content.FeedItemStyles
import com.evtara.media.feed.viewmodel.content.FeedPromoImage

@Composable
internal fun FeedItemPromoImage(
    promoImage: FeedPromoImage,
    styles: FeedItemStyles,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Crop
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        FeedResizableRemoteImage(
            promoImage.image.resizableRemoteImage,
            Modifier.fillMaxSize(),
            scale = scale
        )
        // Box draws children in order, so the overlay, added after the image, sits on top of it;
        // with no overlay only the image shows.
        promoImage.overlay?.let { overlay ->
            val imageOverlayStyle = styles.imageOverlayStyleOrDefault
            FeedItemPromoImageOverlay(
                overlay,
                imageOverlayStyle,
                Modifier.align(Alignment.BottomEnd).padding(
                    end = 8.dp,
                    bottom = 8.dp
                )
            )
        }
    }
}
