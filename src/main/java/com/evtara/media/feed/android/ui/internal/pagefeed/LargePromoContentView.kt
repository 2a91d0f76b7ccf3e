/*
 * Shows a large promo by passing its item and remembered styles to FeedItemContentView, so
 * placeholder mode becomes the disabled state.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.viewmodel.content.LargePromoContent

@Composable
internal fun LargePromoContentView(
    content: LargePromoContent,
    modifier: Modifier = Modifier,
    isPlaceholder: Boolean = false
) {
    FeedItemContentView(
        content.item,
        content.item.styles.rememberFeedStyles(),
        modifier = modifier,
        disabled = isPlaceholder,
    )
}
