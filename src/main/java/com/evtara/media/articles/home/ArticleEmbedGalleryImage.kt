package com.evtara.media.articles.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.components.AcFullscreenGalleryImageView
import com.evtara.media.articles.ui.components.AcSizedImage
import com.evtara.media.articles.ui.components.Anchor
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * The images of a gallery embedded in the article body, one page each with its description, at
 * most [AcBodyContentViewModel.GalleryImageEmbed.maxWidth] wide. The page shown is reported to the
 * gallery, so the fullscreen gallery a tap opens (the image's action) starts on it.
 */
@Composable
fun ArticleEmbedGalleryImage(
    galleryImageEmbed: AcBodyContentViewModel.GalleryImageEmbed,
    modifier: Modifier = Modifier,
) {
    val gallery = galleryImageEmbed.gallery
    val pagerState = rememberPagerState { gallery.images.size }

    LaunchedEffect(pagerState, gallery) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            gallery.onSelectedIndexImage(page)
        }
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.widthIn(max = galleryImageEmbed.maxWidth.dp),
            verticalAlignment = Alignment.Top,
        ) { page ->
            val image = gallery.images[page]
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                AcSizedImage(
                    image = image.image,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = image.actionBlock),
                    anchors = listOf(Anchor.WIDTH),
                )
                HiddenAsGone(image.description) {
                    VMDText(
                        viewModel = image.description,
                        color = ArticleTheme.colors.captionText,
                        fontSize = 12.sp,
                        style = ArticleTheme.typography.primary,
                    )
                }
            }
        }
        HeroCarouselIndicator(pagerState = pagerState)
    }

    AcFullscreenGalleryImageView(gallery.fullScreenGalleryImage)
}
