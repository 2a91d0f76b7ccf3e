/*
 * Renders a medium promo by unwrapping its item and passing it, with styles remembered from the
 * item's own styles, to the shared feed item view.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.viewmodel.content.MediumPromoContent

@Composable
internal fun MediumPromoContentView(
    content: MediumPromoContent,
    modifier: Modifier = Modifier,
    isPlaceholder: Boolean = false
) {
    val item = content.item
    // A placeholder is drawn by this same view with disabled set, not by a separate layout.
    FeedItemContentView(
        content = item,
        styles = rememberFeedStyles(item.styles),
        modifier = modifier,
        disabled = isPlaceholder,
    )
}
