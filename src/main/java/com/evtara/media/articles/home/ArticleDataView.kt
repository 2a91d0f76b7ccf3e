package com.evtara.media.articles.home

import android.location.Location
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.zenvazo.jasper.common.cast.JasperCastEventListener
import ca.zenvazo.jasper.common.cast.JasperCaster
import ca.zenvazo.jasper.player.JasperPlayerState
import com.evtara.media.articles.extensions.clearAndSetAccessibility
import com.evtara.media.articles.extensions.getActivity
import com.evtara.media.articles.related.RelatedCollections
import com.evtara.media.articles.ui.components.AcDragHandle
import com.evtara.media.articles.ui.components.AcSizedImage
import com.evtara.media.articles.ui.components.rememberAcAccessibilityState
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.hero.AcHeroCarouselItemViewModel
import com.evtara.media.articles.viewmodel.main.AcArticleAction
import com.evtara.media.articles.viewmodel.main.AcArticleStateViewModel
import com.evtara.media.articles.viewmodel.trust.AcTrustFooterViewModel
import com.evtara.media.player.android.JasperComposePlayerState
import com.evtara.media.player.android.extensions.onActiveCastSessionStateChanged
import com.evtara.media.player.android.extensions.onCastContentIdChanged
import com.dralanor.compose.utils.extensions.clickable
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Player states counted as active. onPlayerStateChanged reports membership in this set through
 * setIsVideoActive, so any state not listed here counts as inactive.
 */
private val ACTIVE_PLAYER_STATES = setOf(
    JasperPlayerState.BUFFERING,
    JasperPlayerState.CREATED,
    JasperPlayerState.PAUSED,
    JasperPlayerState.PAUSED_AD,
    JasperPlayerState.PLAYING,
    JasperPlayerState.PLAYING_AD,
    JasperPlayerState.READY_TO_PLAY,
)

@Composable
@Suppress("LongMethod", "LongParameterList")
fun ArticleDataView(
    data: AcArticleStateViewModel.Data,
    jasperComposePlayerState: JasperComposePlayerState,
    location: Location?,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    onContentClick: () -> Unit = {}
) {
    // The observed article data drives recomposition of everything below when the view model
    // changes.
    val articleData by data.observeAsState()
    val density = LocalDensity.current

    // A snapshot state map, so ArticleBodyContent recomposes when entries change. remember keeps
    // it across recompositions.
    val pendingInContentHeroVideoId = remember { mutableStateMapOf<String, Any>() }

    var isVideoExpanded by remember { mutableStateOf(false) }
    var isVideoPlayerShown by remember { mutableStateOf(false) }
    val videoPlayListHeight = ArticleTheme.dimensions.videoPlayListHeight
    // Recomputed only when density or the theme dimension changes.
    val videoPlayListHeightPx = remember(density, videoPlayListHeight) {
        with(density) { videoPlayListHeight.toPx() }
    }

    val coroutineScope = rememberCoroutineScope()

    // derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
    // pixel. For example, a play list height of 100dp at density 2 gives 200px, so the video
    // sticks while the scroll offset is between 0 and 200.
    val shouldStickVideo by remember {
        derivedStateOf { scrollState.value.toFloat() <= videoPlayListHeightPx }
    }

    val anchoredDraggableState = rememberVideoDraggableState(jasperComposePlayerState, isVideoExpanded)

    // Collapsing is allowed only while the video sticks and the play list is visible.
    val allowVideoCollapse = shouldStickVideo && !articleData.videoItems.isHidden

    val nestedScrollConnection = rememberVideoNestedScrollConnection(
        anchoredDraggableState = anchoredDraggableState,
        articleScrollState = scrollState,
        isDisabled = !allowVideoCollapse,
    )

    var isResumingFromCast by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val activity = context.getActivity()
    val isScreenReaderEnabled = rememberAcAccessibilityState(articleData)

    // Keyed on Unit, so this runs once per entry into composition. The same listener instance is
    // added here and removed in onDispose, which keeps listeners on the shared JasperCaster from
    // piling up. The collecting coroutine lives in rememberCoroutineScope and is cancelled when
    // this composable leaves.
    DisposableEffect(Unit) {
        coroutineScope.launch {
            // Without an activity, a single false is emitted, so the player is shown and never
            // hidden for casting.
            val activeCastStates = activity?.onActiveCastSessionStateChanged() ?: flowOf(false)
            activeCastStates.collect { isActiveCastSession ->
                isResumingFromCast = false
                // Every session change ends any cast resume in progress. The player is hidden
                // while a cast session is active.
                isVideoPlayerShown = !isActiveCastSession
            }
        }
        // Setting the flag to true restarts the LaunchedEffect keyed on isResumingFromCast below.
        val jasperCastEventListener = JasperCastEventListener {
            isResumingFromCast = true
        }
        activity?.let { JasperCaster.getInstance(it).addCastEventListener(jasperCastEventListener) }
        onDispose {
            activity?.let { JasperCaster.getInstance(it).removeCastEventListener(jasperCastEventListener) }
        }
    }

    // Keyed on the flag, so this reruns on every flip, including the reset to false from the
    // session flow. Only a non-null result from onCastContentIdChanged is passed to
    // setPlayingVideo.
    LaunchedEffect(isResumingFromCast) {
        activity?.onCastContentIdChanged()?.let {
            articleData.setPlayingVideo(it)
        }
    }

    // snapshotFlow emits only when content changes. Ads and content without an id are skipped, so
    // the playing id keeps the last non-ad value.
    LaunchedEffect(jasperComposePlayerState) {
        snapshotFlow { jasperComposePlayerState.content }
            .collect { content ->
                val contentId = content?.id
                if (content?.isAd == false && contentId != null) {
                    // Non-video content passes an empty string instead of its id, so its id never
                    // becomes the playing video id.
                    articleData.setPlayingVideoId(if (content.isVideo) contentId else "")
                }
            }
    }

    // Once the draggable reaches HIDDEN_OR_COLLAPSED, the expanded flag is cleared. Without this,
    // canCollapse and the draggable state would still see an expanded video after a
    // drag-to-collapse.
    LaunchedEffect(anchoredDraggableState) {
        snapshotFlow { anchoredDraggableState.currentValue }
            .collect { draggableState ->
                if (draggableState == MiniPlayerState.HIDDEN_OR_COLLAPSED) {
                    isVideoExpanded = false
                }
            }
    }

    // Nested scroll goes through the draggable connection only while a video is selected. Without
    // a video, scrolling behaves normally.
    Box(
        modifier = if (articleData.selectedVideo != null) {
            modifier
                .nestedScroll(nestedScrollConnection)
        } else {
            modifier
        },
    ) {
        articleData.selectedVideo?.thumbnailImage?.content?.let {
            AcSizedImage(
                image = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(density) { anchoredDraggableState.anchors.maxPosition().toDp() } + ArticleTheme.dimensions.videoPlayListHeight)
                    .blur(20.dp),
                contentScale = ContentScale.Crop,
                alignment = Alignment.BottomCenter,
                alpha = 0.2f,
            )
        }
        // The article column is composed only outside fullscreen and while isVideoPlayerShown is
        // true. That flag starts false and turns true only once the cast-session flow reports no
        // active session, so nothing below appears before the first emission.
        if (!jasperComposePlayerState.fullscreen && isVideoPlayerShown) {
            Column(
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .then(
                        if (articleData.selectedVideo != null) {
                            // The article is pushed down by the player's current drag offset so it
                            // stays below the player. The bottom padding leaves room for the
                            // collapsed player so the last content is not covered.
                            Modifier
                                .offset { getDragOffset(anchoredDraggableState) }
                                .padding(bottom = if (canCollapse(jasperComposePlayerState.playerState, isVideoExpanded)) ARTICLE_VIDEO_COLLAPSED_HEIGHT else 0.dp)
                        } else {
                            Modifier
                        },
                    ),
            ) {
                val heroCarousel = articleData.heroCarousel.observeAsState()
                // The page count lambda reads the observed list, so the pager count follows
                // updates to the carousel.
                val heroCarouselPagerState = rememberPagerState { getHeroCarouselCount(heroCarousel) }

                HiddenAsGone(articleData.heroCarousel) {
                    HeroCarouselContent(
                        pagerState = heroCarouselPagerState,
                        scrollState = scrollState,
                        articleData = articleData,
                    )
                }

                HiddenAsGone(articleData.videoItems) {
                    ArticleVideoPlayList(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ArticleTheme.dimensions.videoPlayListHeight),
                        videoItems = articleData.videoItems,
                    )
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(
                            y = if (articleData.selectedVideo != null) 0.dp else ArticleTheme.dimensions.carouselOffset,
                        )
                        .background(
                            color = ArticleTheme.colors.primaryBackground,
                            shape = if (articleData.selectedVideo != null) {
                                RectangleShape
                            } else {
                                RoundedCornerShape(
                                    topStart = ArticleTheme.dimensions.contentRoundedCorners,
                                    topEnd = ArticleTheme.dimensions.contentRoundedCorners,
                                )
                            },
                        ),
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.widthIn(max = ArticleTheme.dimensions.contentMaxWidth),
                    ) {
                        HeroCarouselIndicator(
                            pagerState = heroCarouselPagerState,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 12.dp),
                        )

                        ArticleTrustProjectLabel(
                            labelViewModel = articleData.label,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                                .padding(top = 12.dp),
                        )

                        VMDText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                                .padding(top = 12.dp)
                                .semantics {
                                    heading()
                                },
                            viewModel = articleData.title,
                            color = ArticleTheme.colors.primaryText,
                            fontSize = 26.sp,
                            lineHeight = 28.sp,
                            style = ArticleTheme.typography.alternateBold,
                        )

                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth()
                                .padding(
                                    start = ArticleTheme.dimensions.horizontalMargin,
                                    end = (ArticleTheme.dimensions.horizontalMargin - 10.dp).coerceAtLeast(0.dp),
                                ),
                        ) {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1f),
                            ) {
                                ArticleAuthorList(
                                    authors = articleData.authors,
                                    modifier = Modifier
                                        .padding(top = 10.dp),
                                )

                                HiddenAsGone(articleData.publishedDate) {
                                    VMDText(
                                        modifier = Modifier
                                            .padding(top = 12.dp)
                                            .clearAndSetAccessibility(articleData.publishedDateAccessibilityText),
                                        viewModel = articleData.publishedDate,
                                        color = ArticleTheme.colors.primaryText,
                                        fontSize = 12.sp,
                                        style = ArticleTheme.typography.primary,
                                    )
                                }
                            }

                            AcBookmarkButton(
                                viewModel = articleData.bookmarkButton,
                            )

                            VMDButton(
                                viewModel = articleData.shareButton,
                                content = {
                                    Image(
                                        painter = painterResource(
                                            id = image,
                                            width = 25.dp,
                                            height = 25.dp,
                                        ),
                                        contentDescription = null,
                                        contentScale = ContentScale.None,
                                        colorFilter = ColorFilter.tint(ArticleTheme.colors.primaryImageTintColor),
                                    )
                                },
                            )
                        }

                        ArticleBodyContent(
                            items = articleData.body,
                            location = location,
                            pendingInContentHeroVideoId = pendingInContentHeroVideoId,
                            currentPlayingVideo = articleData.playingVideoId,
                            isResumingFromCast = isResumingFromCast,
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 12.dp),
                            onTapOnContent = onContentClick,
                        )

                        ArticleCorrectionsView(
                            corrections = articleData.corrections,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = ArticleTheme.dimensions.horizontalMargin),
                        )

                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                                .padding(top = 16.dp),
                            color = ArticleTheme.colors.borderPrimary,
                        )

                        ArticleFooter(
                            model = articleData.trustFooter,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                                .padding(top = 10.dp),
                        )

                        // The action buttons appear only while a screen reader is enabled.
                        val actions = if (isScreenReaderEnabled) {
                            articleData.actions
                        } else {
                            null
                        }

                        actions?.let {
                            ArticleActions(
                                actions = it,
                            )
                        }

                        ReadMoreInTheAppButton(
                            viewModel = articleData.readMoreInTheAppButton,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                                .padding(top = 32.dp),
                        )

                        RelatedCollections(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                                .padding(top = 32.dp),
                            collections = articleData.relatedCollections,
                        )

                        AcDragHandle(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 16.dp, bottom = 8.dp),
                        )
                    }
                }
            }
        }

        articleData.selectedVideo?.let { video ->
            if (isVideoPlayerShown) {
                ArticleHeroVideo(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (jasperComposePlayerState.fullscreen) {
                                Modifier
                                    .fillMaxHeight()
                                    .focusable()
                            } else if (canCollapse(jasperComposePlayerState.playerState, isVideoExpanded)) {
                                (
                                    if (anchoredDraggableState.offset > 0f) {
                                        Modifier.verticalScroll(rememberScrollState())
                                    } else {
                                        // No scroll
                                        Modifier
                                    }
                                    )
                                    .height(
                                        with(density) {
                                            // When collapsible, the player height follows the drag
                                            // offset, and negative offsets are treated as 0.
                                            anchoredDraggableState.offset.coerceAtLeast(0f).toDp()
                                        },
                                    )
                                    .focusable()
                            } else {
                                (
                                    if (anchoredDraggableState.offset > 0f) {
                                        Modifier.verticalScroll(rememberScrollState())
                                    } else {
                                        // No scroll
                                        Modifier
                                    }
                                    )
                                    .offset { getCollapsedOffset(anchoredDraggableState) }
                                    .height(with(density) { anchoredDraggableState.anchors.maxPosition().toDp() })
                                    .focusable(enabled = anchoredDraggableState.currentValue != MiniPlayerState.HIDDEN_OR_COLLAPSED)
                            },
                        )
                        .background(ArticleTheme.colors.darkBackground),
                    video = video,
                    articleData = articleData,
                    player = jasperComposePlayerState,
                    anchoredDraggableState = anchoredDraggableState,
                    isVideoExpanded = isVideoExpanded,
                    location = location,
                    onResetScrollPosition = { resetVideoPosition(coroutineScope, scrollState, anchoredDraggableState) },
                    onCloseMinimizedPlayer = {
                        stopVideo(
                            state = jasperComposePlayerState,
                            coroutineScope = coroutineScope,
                            draggableState = anchoredDraggableState,
                            setIsVideoExpanded = { isVideoExpanded = it },
                        )
                    },
                    autoPlayEnabled = articleData.autoPlayEnabled,
                    isResumingFromCast = isResumingFromCast,
                    onPlayerStateChanged = { playerState ->
                        articleData.setIsVideoActive(ACTIVE_PLAYER_STATES.contains(playerState))
                    },
                    onContentClick = onContentClick,
                )
            }
        }
    }
}

/**
 * Negative offsets are clamped to 0. toInt truncates, so 199.7 becomes 199, and a NaN offset
 * becomes 0.
 */
private fun getDragOffset(anchoredDraggableState: AnchoredDraggableState<MiniPlayerState>): IntOffset =
    IntOffset(x = 0, y = anchoredDraggableState.offset.toInt().coerceAtLeast(0))

private fun getHeroCarouselList(heroCarousel: State<VMDListViewModel<AcHeroCarouselItemViewModel>>) =
    heroCarousel.value

private fun getHeroCarouselCount(heroCarousel: State<VMDListViewModel<AcHeroCarouselItemViewModel>>) =
    getHeroCarouselList(heroCarousel).elements.size

@Composable
private fun HeroCarouselContent(
    pagerState: PagerState,
    scrollState: ScrollState,
    articleData: AcArticleStateViewModel.Data,
) {
    HeroCarousel(
        heroCarousel = articleData.heroCarousel,
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth()
            .heroCarouselModifier()
            .graphicsLayer {
                // Parallax: the carousel moves down by half the scroll distance, so a 300px scroll
                // gives a translationY of 150px and the carousel appears to scroll at half speed.
                translationY = scrollState.value * 0.5f
            },
    )
}

/**
 * Maps the drag offset to a shift relative to the max anchor. At the max anchor the shift is 0; at
 * offset 0 the player is shifted up by its full height.
 */
private fun getCollapsedOffset(anchoredDraggableState: AnchoredDraggableState<MiniPlayerState>) =
    IntOffset(
        x = 0,
        y = anchoredDraggableState.offset
            .coerceAtLeast(0f)
            .minus(anchoredDraggableState.anchors.maxPosition())
            .toInt(),
    )

private fun resetVideoPosition(
    coroutineScope: CoroutineScope,
    scrollState: ScrollState,
    anchoredDraggableState: AnchoredDraggableState<MiniPlayerState>,
) {
    // animateScrollTo suspends until it finishes, so the page reaches the top before the player
    // starts expanding.
    coroutineScope.launch {
        scrollState.animateScrollTo(0)
        anchoredDraggableState.animateTo(MiniPlayerState.EXPANDED)
    }
}

private fun stopVideo(
    state: JasperComposePlayerState,
    coroutineScope: CoroutineScope,
    draggableState: AnchoredDraggableState<MiniPlayerState>,
    setIsVideoExpanded: (Boolean) -> Unit,
) {
    // Playback pauses at once. The collapse animation runs in the launched coroutine, and the
    // expanded flag is cleared before that animation ends.
    state.jasperMobilePlayerView?.pause()
    coroutineScope.launch {
        draggableState.animateTo(MiniPlayerState.HIDDEN_OR_COLLAPSED)
    }
    setIsVideoExpanded(false)
}

@Composable
private fun ArticleFooter(
    model: AcTrustFooterViewModel,
    modifier: Modifier = Modifier,
) {
    val trustFooter = model.observeAsState()
    HiddenAsGone(model) {
        ArticleFooterContent(
            modifier = modifier,
            trustFooter = trustFooter,
        )
    }
}

/**
 * Reads the State value at call time, so each use during composition sees the latest footer model.
 */
private fun getTrustFooterViewModel(footer: State<AcTrustFooterViewModel>) = footer.value

@Composable
private fun ArticleFooterContent(
    modifier: Modifier,
    trustFooter: State<AcTrustFooterViewModel>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(40.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
        ) {
            // Each button observes its own model and can be hidden on its own.
            FooterTrustButton(model = getTrustFooterViewModel(trustFooter).reportAnError)
            FooterTrustButton(model = getTrustFooterViewModel(trustFooter).editorialStandards)
            FooterTrustButton(model = getTrustFooterViewModel(trustFooter).whyTrustUs)
        }

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = ArticleTheme.colors.borderPrimary,
        )
    }
}

@Composable
private fun FooterTrustButton(
    model: VMDButtonViewModel<VMDTextImagePairContent>,
    modifier: Modifier = Modifier,
) {
    val trustButton = model.observeAsState()
    HiddenAsGone(model) {
        FooterTrustButtonContent(
            modifier = modifier,
            trustButton = trustButton,
        )
    }
}

/**
 * Reads the State value at call time, so each use during composition sees the latest button model.
 */
private fun getTrustButtonViewModel(trustButton: State<VMDButtonViewModel<VMDTextImagePairContent>>) = trustButton.value

@Composable
private fun FooterTrustButtonContent(
    modifier: Modifier,
    trustButton: State<VMDButtonViewModel<VMDTextImagePairContent>>,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(9.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .height(IntrinsicSize.Min)
            .clearAndSetAccessibility(getTrustButtonViewModel(trustButton).content.contentDescription) {
                role = Role.Button
            }
            .clickable(getTrustButtonViewModel(trustButton).actionBlock),
    ) {
        val item = getTrustButtonViewModel(trustButton).content
        with(item) {
            Image(
                painter = painterResource(id = image),
                contentDescription = contentDescription,
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(ArticleTheme.colors.primaryImageTintColor),
                modifier = Modifier.fillMaxHeight(),
            )

            Text(
                text = text,
                color = ArticleTheme.colors.primaryText,
                style = ArticleTheme.typography.smallUnderline,
            )
        }
    }
}

@Composable
private fun ArticleActions(
    actions: List<AcArticleAction>,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
            .padding(top = 32.dp),
    ) {
        // Standard and Bookmark actions share the same 40dp height, 250dp max width and
        // 8dp-rounded outline. The clip comes before the border so the content stays inside the
        // rounded corners.
        actions.forEach { action ->
            when (action) {
                is AcArticleAction.Standard -> {
                    ArticleActionButton(
                        viewModel = action.button,
                        modifier = Modifier
                            .height(40.dp)
                            .widthIn(max = 250.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .border(
                                width = 1.dp,
                                color = ArticleTheme.colors.primary,
                                shape = RoundedCornerShape(8.dp),
                            ),
                    )
                }
                is AcArticleAction.Bookmark -> {
                    AcBookmarkButton(
                        viewModel = action.button,
                        fillMaxWidth = true,
                        modifier = Modifier
                            .height(40.dp)
                            .widthIn(max = 250.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .border(
                                width = 1.dp,
                                color = ArticleTheme.colors.primary,
                                shape = RoundedCornerShape(8.dp),
                            ),
                    )
                }
            }
        }
    }
}
