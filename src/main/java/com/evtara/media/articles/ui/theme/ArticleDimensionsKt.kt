/*
 * Builds the set of layout measurements for article screens and exposes it through a static
 * composition local. articleDimensions fills every field of ArticleDimensions and gives each one a
 * default, so callers can override fields one at a time. The composition local falls back to the
 * full default set when no provider is present. ArticleTheme.dimensions reads the value from that
 * local.
 */
package com.evtara.media.articles.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Ratios are plain Floats and spacings are Dp. For example, 16f / 9 is about 1.78 width per unit
 * of height. Calling articleDimensions(horizontalMargin = 32.dp) keeps the other eighteen
 * defaults, including the negative carouselOffset.
 */
fun articleDimensions(
    horizontalMargin: Dp = 24.dp,
    galleryHorizontalMargin: Dp = 16.dp,
    tablet10InchesPortrait: Dp = 720.dp,
    tablet10InchesLandscape: Dp = 1024.dp,
    carouselAspectRatio: Float = 16f / 9,
    carouselMaxHeightRatio: Float = 0.45f,
    galleryAspectRatio: Float = 16f / 9,
    galleryMaxHeightRatio: Float = 0.55f,
    carouselOffset: Dp = (-8).dp,
    contentRoundedCorners: Dp = 8.dp,
    pageIndicatorSize: Dp = 8.dp,
    pageIndicatorSpacing: Dp = 8.dp,
    pageIndicatorPaddingTop: Dp = 12.dp,
    titlePaddingTop: Dp = 16.dp,
    videoPlayListHeight: Dp = 76.dp,
    contentMaxWidth: Dp = 820.dp,
    paragraphSpacing: Dp = 48.dp,
    tableMaxColumnWidth: Dp = 200.dp,
    tableMinColumnWidth: Dp = 120.dp,
) = ArticleDimensions(
    horizontalMargin = horizontalMargin,
    galleryHorizontalMargin = galleryHorizontalMargin,
    tablet10InchesPortrait = tablet10InchesPortrait,
    tablet10InchesLandscape = tablet10InchesLandscape,
    carouselOffset = carouselOffset,
    carouselAspectRatio = carouselAspectRatio,
    carouselMaxHeightRatio = carouselMaxHeightRatio,
    galleryAspectRatio = galleryAspectRatio,
    galleryMaxHeightRatio = galleryMaxHeightRatio,
    contentRoundedCorners = contentRoundedCorners,
    pageIndicatorSize = pageIndicatorSize,
    pageIndicatorSpacing = pageIndicatorSpacing,
    pageIndicatorPaddingTop = pageIndicatorPaddingTop,
    titlePaddingTop = titlePaddingTop,
    videoPlayListHeight = videoPlayListHeight,
    contentMaxWidth = contentMaxWidth,
    paragraphSpacing = paragraphSpacing,
    tableMaxColumnWidth = tableMaxColumnWidth,
    tableMinColumnWidth = tableMinColumnWidth
)

/**
 * Returns the complete default set from articleDimensions().
 */
private fun zeroArticleDimensions() = articleDimensions()

/**
 * Because the local is static, providing a new value recomposes the whole provided subtree instead
 * of only the readers. The lambda runs only when the local is read with no provider above it.
 */
val LocalArticleDimensions: ProvidableCompositionLocal<ArticleDimensions> = staticCompositionLocalOf {
    zeroArticleDimensions()
}
