/*
 * Provides a shared composable that draws a VMDTextImagePairContent as a centered row: the image,
 * tinted with the theme's primary image tint, then the text in the alternate bold style and
 * primary text color. The BoxScope argument it receives is ignored, so the row lays out the same
 * in whatever box hosts it.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

object `ComposableSingletons$ArticleActionButtonKt` {
    /**
     * Arrangement.spacedBy with CenterHorizontally puts 10dp between icon and label and also
     * centers the pair as a group inside the full-width row.
     */
    internal val `lambda$_1769778348`: @Composable (@Suppress("UNUSED_PARAMETER") BoxScope, VMDTextImagePairContent) -> Unit =
        { _: BoxScope, content: VMDTextImagePairContent ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has a null content description, so accessibility services read only the
                // text beside it.
                Image(
                    painter = content.image.painterResource(),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(ArticleTheme.colors.primaryImageTintColor),
                )
                Text(
                    text = content.text,
                    style = ArticleTheme.typography.alternateBold,
                    color = ArticleTheme.colors.primaryText,
                )
            }
        }
}
