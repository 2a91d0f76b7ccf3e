/*
 * Groups shared composables used by the article top app bar: a shimmering placeholder of fixed
 * size, an image slot whose icon takes its tint from the surrounding content color, and slots that
 * draw nothing. Each is a stored value, so every call site reuses the same instance.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.valentinilk.shimmer.shimmer

object `ComposableSingletons$ArticleTopAppBarKt` {
    /**
     * This is a fixed 168 by 24dp placeholder bar. The shimmer comes before the background, so the
     * shimmer animates over the filled box.
     */
    internal val `lambda$2119982567`: @Composable () -> Unit =
        {
            Box(
                modifier = Modifier
                    .size(width = 168.dp, height = 24.dp)
                    .shimmer()
                    .background(color = ArticleTheme.colors.primaryShimmer),
            )
        }

    /**
     * LocalContentColor.current reads the nearest provided content color, so the icon follows
     * whatever color the enclosing bar sets instead of a fixed theme color. The BoxScope argument
     * is ignored, and the content's description is passed on for accessibility.
     */
    internal val `lambda$_2035556655`: @Composable (
        scope: @Suppress("UNUSED_PARAMETER")
        BoxScope,
        content: VMDImageContent,
    ) -> Unit =
        { _: BoxScope, content: VMDImageContent ->
            Image(
                painter = content.image.painterResource(),
                contentDescription = content.contentDescription,
                colorFilter = ColorFilter.tint(LocalContentColor.current),
            )
        }

    /**
     * This slot and the three below it are empty and place nothing on screen when invoked.
     */
    internal val `lambda$2132052205`: @Composable () -> Unit =
        {}

    internal val `lambda$_868682596`: @Composable () -> Unit =
        {}

    internal val `lambda$_1581067046`: @Composable () -> Unit =
        {}

    internal val `lambda$_1121290414`: @Composable () -> Unit =
        {}
}
