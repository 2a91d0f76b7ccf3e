package com.evtara.media.articles.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

/**
 * The article while it loads: placeholders where the hero image, the title and the first lines of
 * the body will be, laid out as the article's data and error views lay out their content.
 */
@Composable
fun ArticleLoadingView(modifier: Modifier = Modifier) {
    // One shimmer with window bounds for every placeholder, so they animate as one sweep.
    val shimmering = rememberShimmer(shimmerBounds = ShimmerBounds.Window)
    Column(modifier = modifier) {
        // Hero image placeholder
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(ArticleTheme.dimensions.carouselAspectRatio)
                .shimmer(shimmering)
                .background(color = ArticleTheme.colors.primaryShimmer)
        )
        // The panel overlaps the hero image by carouselOffset, as the loaded article's does.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = ArticleTheme.dimensions.carouselOffset)
                .background(
                    color = ArticleTheme.colors.primaryBackground,
                    shape = RoundedCornerShape(
                        topStart = ArticleTheme.dimensions.contentRoundedCorners,
                        topEnd = ArticleTheme.dimensions.contentRoundedCorners
                    )
                )
                .padding(
                    start = ArticleTheme.dimensions.horizontalMargin,
                    end = ArticleTheme.dimensions.horizontalMargin,
                    top = ArticleTheme.dimensions.titlePaddingTop
                ),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Title lines
            LoadingLine(shimmering, height = 24.dp)
            LoadingLine(shimmering, height = 24.dp, widthFraction = 0.6f)
            Spacer(Modifier.height(ArticleTheme.dimensions.paragraphSpacing))
            // Body lines
            repeat(BODY_LINE_COUNT) { LoadingLine(shimmering, height = 16.dp) }
            LoadingLine(shimmering, height = 16.dp, widthFraction = 0.4f)
        }
    }
}

@Composable
private fun LoadingLine(shimmering: Shimmer, height: Dp, widthFraction: Float = 1f) {
    Box(
        Modifier
            .fillMaxWidth(widthFraction)
            .height(height)
            .shimmer(shimmering)
            .background(color = ArticleTheme.colors.primaryShimmer)
    )
}

private const val BODY_LINE_COUNT = 4
