/*
 * Renders a swipeable hero image carousel with a row of page dots, and supplies the modifier that
 * sizes and clips the carousel's container. HeroCarousel and HeroCarouselIndicator should receive
 * the same PagerState so the highlighted dot follows the visible page. Each page draws the list
 * element at the same index. Screens at least tablet10InchesLandscape wide take a separate path
 * for both the container height and the image drawing.
 */
package com.evtara.media.articles.home

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import com.evtara.media.articles.ui.components.AcPreviewableImage
import com.evtara.media.articles.ui.components.AcSizedImage
import com.evtara.media.articles.ui.components.Anchor
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.hero.AcHeroCarouselItemViewModel
import com.evtara.media.utils.ui.screenWidth
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel

/**
 * Swiping is turned off when the pager has one page or none, so a single image cannot be dragged.
 */
@Composable
internal fun HeroCarousel(
    heroCarousel: VMDListViewModel<AcHeroCarouselItemViewModel>,
    state: PagerState,
    modifier: Modifier = Modifier
) {
    HorizontalPager(
        state = state,
        modifier = modifier,
        userScrollEnabled = state.pageCount > 1
    ) { page: Int ->
        val modifier = Modifier.fillMaxSize()
        // The page index is used directly on elements, so the pager's page count must not exceed
        // the number of elements.
        when (val itemModel = heroCarousel.elements[page]) {
            is AcHeroCarouselItemViewModel.Image -> itemModel.HeroCarouselImage(modifier = modifier)
        }
    }
}

@Composable
internal fun HeroCarouselIndicator(pagerState: PagerState, modifier: Modifier = Modifier) {
    // Nothing is drawn for zero or one page.
    if (pagerState.pageCount > 1) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(
                space = ArticleTheme.dimensions.pageIndicatorSpacing,
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.Top
        ) {
            // Draws one dot per page, and only the dot at currentPage gets the primary color.
            repeat(pagerState.pageCount) { index ->
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(
                            color = if (pagerState.currentPage == index) {
                                ArticleTheme.colors.primary
                            } else {
                                ArticleTheme.colors.indicatorDisabled
                            }
                        )
                        .size(ArticleTheme.dimensions.pageIndicatorSize)
                )
            }
        }
    }
}

@Composable
internal fun Modifier.heroCarouselModifier(): Modifier {
    // Uses the same width threshold as HeroCarouselImage, so the container size and the drawing
    // mode stay in step.
    val modifierSize = if (screenWidth() >= ArticleTheme.dimensions.tablet10InchesLandscape) {
        Modifier.tabletLandscapeSize()
    } else {
        Modifier.defaultSize()
    }
    // The incoming modifiers come first, then the size, then a clip that rounds only the top
    // corners and leaves the bottom edge square.
    return then(modifierSize)
        .clip(
            RoundedCornerShape(
                topStart = ArticleTheme.dimensions.contentRoundedCorners,
                topEnd = ArticleTheme.dimensions.contentRoundedCorners,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            )
        )
}

@Composable
private fun AcHeroCarouselItemViewModel.Image.HeroCarouselImage(modifier: Modifier = Modifier) {
    if (screenWidth() >= ArticleTheme.dimensions.tablet10InchesLandscape) {
        TabletLandscapeHeroImage(modifier)
    } else {
        // The height cap is a fraction of the screen height, e.g. 800dp × 0.5 = 400dp if the ratio
        // were 0.5.
        val maxHeight = LocalConfiguration.current.screenHeightDp * ArticleTheme.dimensions.carouselMaxHeightRatio
        AcPreviewableImage(
            image = image,
            modifier = modifier.heightIn(max = maxHeight.dp).fillMaxSize()
        )
    }
}

@Composable
private fun AcHeroCarouselItemViewModel.Image.TabletLandscapeHeroImage(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // On API 33 and above, a blurred backdrop appears behind a letterboxed image. On older
        // versions, one cropped image fills the whole box.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Starts false for each composition of the page and flips to true once, on the first
            // successful load.
            var isImageLoaded by remember { mutableStateOf(false) }
            // Once the image has loaded, a blurred and darkened copy fills the space behind it
            if (isImageLoaded) {
                // The backdrop is declared before the foreground image, so the Box draws it
                // underneath.
                AcSizedImage(
                    image = image.image,
                    modifier = Modifier
                        .fillMaxSize()
                        .blur(20.dp)
                        .drawWithContent {
                            drawContent()
                            // Drawn after the content, this rect lays a 30% black tint over the
                            // blurred image.
                            drawRect(Color.Black.copy(alpha = 0.3f))
                        },
                    alignment = Alignment.Center,
                    anchors = listOf(Anchor.WIDTH),
                    contentScale = ContentScale.Crop
                )
            }
            // The foreground keeps the carousel aspect ratio and is centered, so any space left
            // around it shows the backdrop.
            AcPreviewableImage(
                image = image,
                modifier = Modifier.aspectRatio(ratio = ArticleTheme.dimensions.carouselAspectRatio),
                onState = { state ->
                    if (state is AsyncImagePainter.State.Success) isImageLoaded = true
                }
            )
        } else {
            // The image is cropped to fill the box, anchored on its width.
            AcSizedImage(
                image = image.image,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.Center,
                anchors = listOf(Anchor.WIDTH),
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
private fun Modifier.defaultSize(): Modifier {
    // The window container size is in pixels and is converted to dp here.
    val screenHeight = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.height.toDp() }
    val maxHeight = screenHeight * ArticleTheme.dimensions.carouselMaxHeightRatio
    // Because aspectRatio comes after the height cap, it picks a size that keeps the ratio without
    // going over maxHeight.
    return this
        .heightIn(max = maxHeight)
        .aspectRatio(ratio = ArticleTheme.dimensions.carouselAspectRatio)
}

@Composable
private fun Modifier.tabletLandscapeSize(): Modifier {
    val density = LocalDensity.current
    val containerSize = LocalWindowInfo.current.containerSize
    val screenWidth = with(density) { containerSize.width.toDp() }
    val screenHeight = with(density) { containerSize.height.toDp() }
    // This is the height that keeps the carousel ratio at the full screen width. With a 1280dp
    // width and a ratio of 2, that is 640dp. If the screen height were 800dp and the max-height
    // ratio 0.5, the cap would be 400dp, so the height becomes 400dp.
    val maxHeightWidthAspectRatio = screenWidth.value / ArticleTheme.dimensions.carouselAspectRatio
    val maxHeight = (screenHeight.value * ArticleTheme.dimensions.carouselMaxHeightRatio)
    // Only the height is fixed here; the width comes from the incoming constraints.
    return height(minOf(maxHeightWidthAspectRatio, maxHeight).dp)
}
