/*
 * Renders one gallery page as a vertically scrolling column: an image pager pinned at the top with
 * a page-number badge over it, then an info panel with title, optional description, date and
 * related galleries. The pager and its caller stay in sync both ways: swipes are reported through
 * onSelectedImageChanged, and changes to the currentImageIndex flow scroll the pager. Content
 * width is capped by a maximum derived from window height, the gallery height ratio and the aspect
 * ratio. The two modifier helpers use the same comparison against that maximum, so capping and
 * side padding switch together. Images and the counter are tagged with shared-element keys taken
 * from their ids.
 */
package com.evtara.media.articles.ui.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageContent
import com.evtara.media.utils.ui.BellPilotResizableRemoteImage
import com.evtara.media.utils.ui.rememberSharedContentState
import com.evtara.media.utils.ui.sharedBounds
import com.evtara.media.utils.ui.sharedElement
import com.evtara.media.utils.ui.sharedElementImageRequest
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.dralanor.compose.utils.RoundedCornerShapeTop
import com.dralanor.compose.utils.extensions.clickable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun GalleryPageContent(
    pageContent: AcGalleryPageContent.Content,
    onSelectedImageChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
) {
    // One scroll state is read in two places: by the column's verticalScroll and by the pager
    // box's offset below.
    val scrollState = rememberScrollState()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(paddingValues)
            .padding(bottom = 32.dp),
    ) {
        // verticalScroll moves all content up by scrollState.value, and the offset moves this box
        // back down by the same amount. The net shift is zero, so the info box, composed later and
        // drawn on top, slides up over the image. The click action covers the whole pager area.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                // Shifts the pager down by the scrolled amount so it stays in place while the content scrolls
                .offset { IntOffset(0, scrollState.value) }
                .clickable(pageContent.imageTapAction),
        ) {
            GalleryPager(
                pageContent = pageContent,
                modifier = Modifier.fillMaxWidth(),
                onSelectedImageChanged = onSelectedImageChanged,
            )
            // sharedBounds with zIndexInOverlay = 1f keeps the badge above other shared content
            // during the transition. The clip is applied after sharedBounds so the rounded corners
            // are part of the shared bounds.
            PageNumberIndicator(
                pageContent = pageContent,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(horizontal = 32.dp, vertical = 8.dp)
                    .sharedBounds(
                        rememberSharedContentState(pageContent.galleryId + "-counter"),
                        zIndexInOverlay = 1f,
                    )
                    .clip(RoundedCornerShape(12.dp)),
            )
        }
        // The same shape is passed to both the background and the clip below, so the panel's
        // visible corners and its clipped content match.
        val shape = valueWithWidthThresholds(
            ArticleTheme.dimensions.tablet10InchesPortrait to RoundedCornerShapeTop(8.dp),
            0.dp to RectangleShape,
        )
        // The dark background fills the whole box first, and the primary background is then drawn
        // inside the shape. Wherever the shape has rounded corners, the dark colour shows through
        // at the corners.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .background(ArticleTheme.colors.darkBackground)
                .background(ArticleTheme.colors.primaryBackground, shape)
                .clip(shape),
        ) {
            GalleryInfo(
                pageContent = pageContent,
                modifier = Modifier
                    .galleryContentWidthModifier()
                    .align(Alignment.Center)
                    .galleryContentPaddingModifier(),
            )
        }
    }
}

@Composable
fun galleryContentMaxWidth(): Dp {
    // containerSize is in pixels and is converted to dp first. Multiplication binds before
    // subtraction, so 32dp comes off the product. For example, height 800dp × ratio 0.5 × aspect
    // 1.5 = 600dp, minus 32dp gives 568dp.
    return with(LocalDensity.current) { LocalWindowInfo.current.containerSize.height.toDp() } *
        ArticleTheme.dimensions.galleryMaxHeightRatio *
        ArticleTheme.dimensions.galleryAspectRatio -
        16.dp * 2
}

@Composable
fun Modifier.galleryContentPaddingModifier(): Modifier {
    val maxWidth = galleryContentMaxWidth()
    val windowWidth = with(LocalDensity.current) {
        LocalWindowInfo.current.containerSize.width.toDp()
    }
    // This is the exact negation of the condition in galleryContentWidthModifier. When content
    // fills the width, 16dp side padding is added. For example, maxWidth 568dp ≥ 400dp − 32dp adds
    // padding, but a 900dp window caps the width instead and adds no padding.
    return if (maxWidth >= windowWidth - 16.dp * 2) {
        padding(horizontal = 16.dp)
    } else {
        this
    }
}

@Composable
fun Modifier.galleryContentWidthModifier(): Modifier {
    val maxWidth = galleryContentMaxWidth()
    val windowWidth = with(LocalDensity.current) {
        LocalWindowInfo.current.containerSize.width.toDp()
    }
    // widthIn only sets an upper bound; the parent's alignment centres the narrower content. If
    // the comparison fails, the content takes the full width.
    return if (maxWidth < windowWidth - 16.dp * 2) {
        widthIn(max = maxWidth)
    } else {
        fillMaxWidth()
    }
}

@Composable
private fun GalleryImage(image: AcGalleryPageContent.Image, modifier: Modifier = Modifier) {
    // The centred Box keeps the image in the middle of the full-width pager page when its width is
    // capped.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // aspectRatio derives the height from the capped width. The image request uses the same
        // image.id as the shared-element key.
        BellPilotResizableRemoteImage(
            image.image,
            modifier = Modifier
                .galleryContentWidthModifier()
                .aspectRatio(ArticleTheme.dimensions.galleryAspectRatio)
                .sharedElement(rememberSharedContentState(image.id))
                .background(ArticleTheme.colors.darkBackground),
            imageRequest = sharedElementImageRequest(image.id),
        )
    }
}

@Composable
private fun GalleryInfo(pageContent: AcGalleryPageContent.Content, modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // The title is marked as a heading for accessibility services, like the related-galleries
        // title below.
        Text(
            text = pageContent.title,
            color = ArticleTheme.colors.primaryText,
            fontSize = 32.sp,
            style = ArticleTheme.typography.alternateBold,
            modifier = Modifier
                .padding(top = 14.dp)
                .semantics { heading() },
        )
        // Description and date are optional; when null, no Text and no padding are emitted.
        pageContent.description?.let { description ->
            Text(
                text = description,
                color = ArticleTheme.colors.primaryText,
                fontSize = 16.sp,
                style = ArticleTheme.typography.primary,
                modifier = Modifier.padding(top = 8.dp),
            )
        }
        pageContent.publishedDate?.let { publishedDate ->
            Text(
                text = publishedDate,
                color = ArticleTheme.colors.primaryText,
                fontSize = 16.sp,
                style = ArticleTheme.typography.primary,
                modifier = Modifier.padding(top = 16.dp),
            )
        }
        // The divider, section title and list are all emitted only when relatedGalleries is
        // non-null.
        pageContent.relatedGalleries?.let { relatedGalleries ->
            HorizontalDivider(
                modifier = Modifier.padding(top = 24.dp),
                color = ArticleTheme.colors.borderPrimary,
                thickness = 1.dp,
            )
            Text(
                text = relatedGalleries.title,
                color = ArticleTheme.colors.primary,
                fontSize = 24.sp,
                style = ArticleTheme.typography.alternateBold,
                lineHeight = 32.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .semantics { heading() },
            )
            RelatedGalleries(
                relatedGalleries,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
            )
        }
    }
}

@Composable
private fun GalleryPager(
    pageContent: AcGalleryPageContent.Content,
    modifier: Modifier = Modifier,
    onSelectedImageChanged: (Int) -> Unit,
) {
    // A null index falls back to the first page.
    val currentImageIndex = pageContent.currentImageIndex.collectAsState().value ?: 0
    // initialPage applies only when the state is first created; later index changes go through the
    // LaunchedEffect below. pageCount is a lambda, so it reads images.size on demand.
    val state = rememberPagerState(
        initialPage = currentImageIndex,
        pageCount = { pageContent.images.size },
    )

    // This effect is keyed on the pager state, so one collector lives as long as the pager.
    // snapshotFlow emits the current page right away and again on each distinct change, so the
    // initial page is reported too.
    LaunchedEffect(state) {
        snapshotFlow { state.currentPage }.collectLatest { onSelectedImageChanged(it) }
    }
    // This effect restarts each time the collected index changes. It skips scrolling when the
    // pager already shows that page, for example when the new index equals the page just swiped
    // to.
    LaunchedEffect(currentImageIndex) {
        if (state.currentPage != currentImageIndex) {
            launch {
                state.scrollToPage(currentImageIndex)
            }
        }
    }

    // beyondViewportPageCount = 1 composes one extra page on each side of the visible one, so
    // neighbouring images are laid out before a swipe.
    HorizontalPager(
        state = state,
        modifier = modifier,
        beyondViewportPageCount = 1,
    ) { page ->
        GalleryImage(
            image = pageContent.images[page],
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun PageNumberIndicator(pageContent: AcGalleryPageContent.Content, modifier: Modifier = Modifier) {
    // A null page number becomes an empty string, but the badge's background and padding are still
    // drawn.
    Text(
        text = pageContent.pageNumber.collectAsState().value.orEmpty(),
        color = ArticleTheme.colors.onDarkBackground,
        fontSize = 14.sp,
        style = ArticleTheme.typography.alternateBold,
        modifier = modifier
            .background(color = Color.Black.copy(alpha = 0.85f), shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
    )
}
