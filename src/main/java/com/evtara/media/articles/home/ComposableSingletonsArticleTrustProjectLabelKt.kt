/*
 * Provides a shared composable that draws a VMDTextImagePairContent as a compact label: the text
 * first, then the image, both in the theme's primary color with 4dp between them. The BoxScope
 * argument is ignored.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

object `ComposableSingletons$ArticleTrustProjectLabelKt` {
    /**
     * Height IntrinsicSize.Min fixes the row at the largest minimum intrinsic height among its
     * children, which gives the FillHeight image below a bounded height to scale to.
     */
    internal val `lambda$_1387103424`: @Composable (
        scope: @Suppress("UNUSED_PARAMETER")
        BoxScope,
        content: VMDTextImagePairContent,
    ) -> Unit =
        { _: BoxScope, content: VMDTextImagePairContent ->
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 12sp font size overrides the size from primaryBold, and the style's other
                // attributes still apply.
                Text(
                    text = content.text,
                    style = ArticleTheme.typography.primaryBold,
                    color = ArticleTheme.colors.primary,
                    fontSize = 12.sp,
                )
                // ContentScale.FillHeight scales the image to the row's height while keeping its
                // aspect ratio, so its drawn width follows from that height.
                Image(
                    painter = content.image.painterResource(),
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(ArticleTheme.colors.primary),
                )
            }
        }
}
