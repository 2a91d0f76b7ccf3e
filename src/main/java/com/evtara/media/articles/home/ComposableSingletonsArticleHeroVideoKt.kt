/*
 * Holds a shared composable, run as a BoxScope extension, that draws the view model's image and
 * content description through VMDImage.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

object `ComposableSingletons$ArticleHeroVideoKt` {
    /**
     * matchParentSize needs the BoxScope receiver and sizes the image to the box without letting
     * the image change the box's own measured size.
     */
    internal val `lambda$_11331734`: @Composable BoxScope.(AcResizableImageViewModel) -> Unit =
        { it: AcResizableImageViewModel ->
            VMDImage(image = it.image, modifier = Modifier.matchParentSize(), contentDescription = it.contentDescription)
        }
}
