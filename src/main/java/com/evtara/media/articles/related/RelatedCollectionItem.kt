package com.evtara.media.articles.related

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.shared.AcSelectableImageContent
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource

/**
 * Held as a value so it can be passed directly where a BoxScope item-content lambda is expected.
 */
val relatedItemLambda: @Composable (scopeVmdButton: BoxScope, content: AcSelectableImageContent) -> Unit =
    { scopeVmdButton, content ->
        renderItemImage(scopeVmdButton, content)
    }

@Composable
internal fun renderItemImage(scopeVmdButton: BoxScope, content: AcSelectableImageContent) {
    val painter = content.image.painterResource()
    // Padding comes before height, so the 18dp height applies inside the 4dp inset, making the
    // whole item 26dp tall (18 + 4 + 4).
    val modifier = Modifier
        .padding(4.dp)
        .height(18.dp)
    val contentDescription = content.contentDescription
    // Selected images use the primary color, others the image tint color
    val color = if (content.selected) {
        ArticleTheme.colors.primary
    } else {
        ArticleTheme.colors.primaryImageTintColor
    }
    // Tint keeps only the image's alpha shape and paints it in the theme color, so the source
    // image's own colors never show.
    val colorFilter = ColorFilter.tint(color)
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        colorFilter = colorFilter
    )
}
