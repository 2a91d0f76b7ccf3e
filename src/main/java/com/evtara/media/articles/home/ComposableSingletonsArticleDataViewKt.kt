/*
 * Supplies a shared composable that renders only the image of a VMDTextImagePairContent, tinted
 * with the theme's primary image tint, ignoring its text and the BoxScope argument.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

object `ComposableSingletons$ArticleDataViewKt` {
    /**
     * The content's own description is passed to accessibility because no text label is drawn with
     * the image, and 10dp of padding on every side adds 20dp to both the laid-out width and height
     * of the icon.
     */
    internal val `lambda$_1842486808`: @Composable (@Suppress("UNUSED_PARAMETER") BoxScope, VMDTextImagePairContent) -> Unit =
        { _: BoxScope, content: VMDTextImagePairContent ->
            Image(
                painter = content.image.painterResource(),
                contentDescription = content.contentDescription,
                modifier = Modifier.padding(10.dp),
                colorFilter = ColorFilter.tint(ArticleTheme.colors.primaryImageTintColor),
            )
        }
}
