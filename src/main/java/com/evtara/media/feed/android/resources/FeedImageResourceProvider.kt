/*
 * Resolves feed image resources to Compose painters through a fixed table of drawable ids. Any
 * resource that is not a FeedImageResource, or has no entry in the table, yields null. For a known
 * one, the drawable is loaded from the current context and wrapped in a remembered painter.
 */
package com.evtara.media.feed.android.resources

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.evtara.media.feed.android.R
import com.evtara.media.feed.resource.FeedImageResource
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.ui.PilotImageResourceProvider

internal class FeedImageResourceProvider : PilotImageResourceProvider {
    /**
     * Each FeedImageResource listed here maps to exactly one drawable, and any constant left out
     * of this map resolves to a null painter.
     */
    private val drawableIdsByResource =
        mapOf(
            FeedImageResource.ARTICLE_IMAGE_PLACEHOLDER to R.drawable.feed_article_image_placeholder,
            FeedImageResource.ARTICLE_IMAGE_PLACEHOLDER_SMALL to R.drawable.feed_article_image_placeholder_small,
            FeedImageResource.PLAY_ICON to R.drawable.feed_article_icon_play,
            FeedImageResource.LOCK_ICON to R.drawable.feed_article_icon_lock,
            FeedImageResource.AUDIO_ICON to R.drawable.feed_article_icon_audio,
            FeedImageResource.LIVE_ICON to R.drawable.feed_article_icon_live,
            FeedImageResource.FEED_ERROR_ICON to R.drawable.feed_error_icon,
            FeedImageResource.RIGHT_CHEVRON to R.drawable.feed_right_chevron,
            FeedImageResource.BOOKMARK_ICON to R.drawable.feed_ic_bookmark,
            FeedImageResource.BOOKMARK_FILLED_ICON to R.drawable.feed_ic_bookmark_filled,
        )

    @Composable
    override fun painterForResource(resource: PilotImageResource): Painter? {
        // Other resource types get null here rather than an error.
        if (resource !is FeedImageResource) {
            return null
        }
        // A FeedImageResource that has no entry in the map also returns null here, before any
        // drawable loading.
        val drawableId =
            drawableIdsByResource[resource]
                ?: return null
        // AppCompatResources loads the drawable, including vector drawables, and
        // rememberDrawablePainter keeps the painter across recompositions instead of rebuilding it
        // each time.
        val drawableResource =
            AppCompatResources.getDrawable(LocalContext.current, drawableId)
                ?.let { rememberDrawablePainter(drawable = it) }
        // Fall back to the resource painter only when the drawable could not be loaded
        return drawableResource ?: painterResource(id = drawableId)
    }
}
