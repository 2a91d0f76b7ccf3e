/*
 * Holds one shared composable lambda that draws a VMDImageContent inside a BoxScope. It turns the
 * content's image into a painter through the painterResource extension and passes the content
 * description on, so screen readers can announce the button.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

/**
 * The object's val is initialized once, on first access, so every read returns the same lambda
 * instance rather than building a new one.
 */
internal object `ComposableSingletons$AcFullscreenGalleryImageViewKt` {
  // Button content: the image tinted for a dark background, with 16dp padding
  internal val `lambda$-1400819071`: @Composable BoxScope.(VMDImageContent) -> Unit = {
    val painter = with(it.image) { painterResource() }
    val contentDescription = it.contentDescription
    val colorFilter = ColorFilter.tint(ArticleTheme.colors.onDarkBackground)
    Image(
      painter = painter,
      contentDescription = contentDescription,
      modifier = Modifier.padding(16.dp),
      colorFilter = colorFilter
    )
  }
}
