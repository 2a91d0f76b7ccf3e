package com.evtara.media.articles.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.kword.KWordKey

/**
 * An article icon: its vector and the translation key of what accessibility reads for it.
 */
data class AcIconResource(val imageVector: ImageVector, val contentDescription: KWordKey)

/**
 * The icons the article screens draw themselves.
 */
object ArticleIconResources {
    val close = AcIconResource(Icons.Filled.Close, AcKWordTranslation.AC_CLOSE)
}

/**
 * [icon] in the article theme's image tint, labelled with its translated description.
 */
@Composable
fun AcIcon(icon: AcIconResource, modifier: Modifier = Modifier) {
    Icon(
        imageVector = icon.imageVector,
        contentDescription = KWord.get(icon.contentDescription),
        modifier = modifier,
        tint = ArticleTheme.colors.primaryImageTintColor
    )
}
