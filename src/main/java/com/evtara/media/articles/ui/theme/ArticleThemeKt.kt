package com.evtara.media.articles.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.evtara.media.articles.resource.AcLottieAnimationResourceProvider
import com.evtara.media.utils.resource.LocalLottieAnimationResourceProvider
import com.evtara.media.utils.ui.ScreenDimensionsProvider

/**
 * Provides the article colors (the dark or light scheme, as [darkTheme] says), typography and
 * dimensions to [content], inside a Material theme made from the same colors, and the screen's
 * dimensions, as the feed's theme does (the hero carousel and the error state are sized by them),
 * and the articles' Lottie animations (the pager's swipe tutorial).
 */
@Composable
fun ArticleTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    lightColorScheme: ArticleColorScheme = articleLightColorScheme(),
    darkColorScheme: ArticleColorScheme = articleDarkColorScheme(),
    typography: ArticleTypography = articleTypography(),
    dimensions: ArticleDimensions = articleDimensions(),
    content: @Composable () -> Unit,
) {
    val colors = if (darkTheme) darkColorScheme else lightColorScheme
    val materialColors = if (darkTheme) {
        androidx.compose.material3.darkColorScheme(
            primary = colors.primary,
            background = colors.primaryBackground,
            onBackground = colors.primaryText,
        )
    } else {
        androidx.compose.material3.lightColorScheme(
            primary = colors.primary,
            background = colors.primaryBackground,
            onBackground = colors.primaryText,
        )
    }
    ScreenDimensionsProvider {
        MaterialTheme(colorScheme = materialColors) {
            CompositionLocalProvider(
                LocalArticleColors provides colors,
                LocalArticleTypography provides typography,
                LocalArticleDimensions provides dimensions,
                LocalLottieAnimationResourceProvider provides AcLottieAnimationResourceProvider(),
                content = content,
            )
        }
    }
}
