@file:JvmName("ArticlePreviewKt")

package com.evtara.media.articles.ui.preview

import androidx.compose.foundation.background
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.evtara.media.articles.bootstrap.AcPlatform
import com.evtara.media.articles.preview.AcVMDViewModelFactoryPreview
import com.evtara.media.articles.resource.AcImageResourceProvider
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative

/**
 * [ArticlePreview] convenience composable function that simplified the creating of Compose previews for our library
 *
 * @param[darkTheme] [Boolean] flag determining if dark mode should be used for the preview
 * @param[color] [Color] to use for the Surface composable as background for the preview
 * @param[content] [Function] to be executed when the provided Surface is activated within a theme
 */
@Composable
internal fun ArticlePreview(
    darkTheme: Boolean = false,
    color: Color = ArticleTheme.colors.primaryBackground,
    content: @Composable AcVMDViewModelFactoryPreview.() -> Unit
) {
    // Runs on every recomposition, before the factory below creates any view models.
    TrikotViewModelDeclarative.initialize(AcImageResourceProvider())
    val preview = AcVMDViewModelFactoryPreview(AcPlatform.ANDROID, KWord)

    // The default color is read before this theme applies, so it follows the caller's theme, not
    // darkTheme.
    ArticleTheme(darkTheme) {
        Surface(modifier = Modifier.background(color)) {
            // Content runs with the preview factory as receiver, so it can build view models
            // directly.
            preview.content()
        }
    }
}
