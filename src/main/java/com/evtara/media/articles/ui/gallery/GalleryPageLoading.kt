/*
 * Draws a skeleton placeholder for a gallery page while it loads: an image-shaped block centred on
 * a dark full-width band, then a details panel holding a title bar and four text lines. A single
 * shimmer instance, created once and bounded by the window, is passed to every animated
 * placeholder, so they all sweep in step. Widths, paddings, the aspect ratio and colours come from
 * the gallery modifiers and theme dimensions.
 */
package com.evtara.media.articles.ui.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.dralanor.compose.utils.RoundedCornerShapeTop
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

@Composable
fun GalleryPageLoading(
    modifier: Modifier = Modifier,
) {
    // Window bounds make each shimmer follow one window-wide sweep, so the separate boxes show a
    // single continuous highlight and not one restarting per box.
    val shimmering = rememberShimmer(shimmerBounds = ShimmerBounds.Window)
    Column(modifier) {
        // Gallery image loading placeholder
        Box(
            Modifier
                .fillMaxWidth()
                .background(color = ArticleTheme.colors.darkBackground)
        ) {
            // The shimmer modifier sits between the two backgrounds, so the primaryBackground
            // layer stays still and only the primaryShimmer layer drawn after it is animated.
            Box(
                Modifier
                    .galleryContentWidthModifier()
                    .align(Alignment.Center)
                    .aspectRatio(ratio = ArticleTheme.dimensions.galleryAspectRatio)
                    .background(color = ArticleTheme.colors.primaryBackground)
                    .shimmer(shimmering)
                    .background(color = ArticleTheme.colors.primaryShimmer)
            )
        }

        // Rounded top corners from the 10-inch tablet portrait width, square corners below it
        val innerContentShape = valueWithWidthThresholds(
            ArticleTheme.dimensions.tablet10InchesPortrait to RoundedCornerShapeTop(8.dp),
            0.dp to RectangleShape,
        )

        // Gallery page details loading placeholder
        Box(
            Modifier
                .fillMaxWidth()
                .background(color = ArticleTheme.colors.darkBackground)
                .background(color = ArticleTheme.colors.primaryBackground, shape = innerContentShape)
                .clip(shape = innerContentShape)
        ) {
            // The panel behind this column paints darkBackground first, so when the rounded top
            // shape applies, dark colour shows in the cut corners.
            Column(
                Modifier
                    .galleryContentWidthModifier()
                    .align(Alignment.Center)
                    .galleryContentPaddingModifier()
            ) {
                // The fixed 40 dp height minus 8 dp top and 8 dp bottom padding leaves a 200 by 24
                // dp shimmer bar.
                Box(
                    Modifier
                        .size(width = 200.dp, height = 40.dp)
                        .padding(top = 8.dp, bottom = 8.dp)
                        .shimmer(shimmering)
                        .background(color = ArticleTheme.colors.primaryShimmer)
                        .size(ArticleTheme.dimensions.pageIndicatorSize)
                )
                // Indices 0 to 3: index 2 is half width, and index 3 gets a 24 dp top gap instead
                // of 8 dp; each line is 24 dp tall.
                repeat(4) {
                    Box(
                        Modifier
                            .fillMaxWidth(if (it == 2) 0.5f else 1.0f)
                            .padding(top = if (it == 3) 24.dp else 8.dp)
                            .height(24.dp)
                            .shimmer(shimmering)
                            .background(color = ArticleTheme.colors.primaryShimmer)
                            .size(ArticleTheme.dimensions.pageIndicatorSize)
                    )
                }
            }
        }
    }
}
