/*
 * Offers a shared composable that fills its host box with an AcSizedImage built from the given
 * AcResizableImageViewModel.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.articles.ui.components.AcSizedImage
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel

object `ComposableSingletons$ArticleEmbedVideoKt` {
    /**
     * The BoxScope parameter goes unused, and fillMaxSize alone makes the image take the host's
     * full bounds.
     */
    internal val `lambda$1385522484`: @Composable (@Suppress("UNUSED_PARAMETER") BoxScope, AcResizableImageViewModel) -> Unit =
        { _: BoxScope, it: AcResizableImageViewModel ->
            AcSizedImage(content = it, modifier = Modifier.fillMaxSize())
        }
}
