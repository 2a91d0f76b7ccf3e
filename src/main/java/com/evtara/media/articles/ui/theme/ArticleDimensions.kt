package com.evtara.media.articles.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * The sizes of the article screens, read through ArticleTheme.dimensions; articleDimensions()
 * gives the defaults.
 */
@Immutable
class ArticleDimensions(
    val horizontalMargin: Dp,
    val galleryHorizontalMargin: Dp,
    val tablet10InchesPortrait: Dp,
    val tablet10InchesLandscape: Dp,
    val carouselOffset: Dp,
    val carouselAspectRatio: Float,
    val carouselMaxHeightRatio: Float,
    val galleryAspectRatio: Float,
    val galleryMaxHeightRatio: Float,
    val contentRoundedCorners: Dp,
    val pageIndicatorSize: Dp,
    val pageIndicatorSpacing: Dp,
    val pageIndicatorPaddingTop: Dp,
    val titlePaddingTop: Dp,
    val videoPlayListHeight: Dp,
    val contentMaxWidth: Dp,
    val paragraphSpacing: Dp,
    val tableMaxColumnWidth: Dp,
    val tableMinColumnWidth: Dp,
)
