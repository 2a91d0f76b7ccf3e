/*
 * Builds the article detail screen as a horizontal pager in which each page shows a drag handle, a
 * top app bar, the article body and a swipe tutorial overlay. MainContent keeps the pager position
 * and the view model's article index in step in both directions, and it reports user swipes with a
 * direction. Each page stores its player state in the shared playerStates map under its page
 * index. The entry for the current page drives the back handler, screen orientation and immersive
 * window settings while a video is fullscreen. When delayedLoading is set, each page loads after a
 * delay based on its distance from the current page.
 */
package com.evtara.media.articles.home

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min

import com.evtara.media.articles.extensions.getActivity
import com.evtara.media.articles.extensions.defaultLayoutOrientation
import com.evtara.media.articles.extensions.requireWindow
import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.ui.components.AcDragHandle
import com.evtara.media.articles.ui.components.AcHorizontalPager
import com.evtara.media.articles.ui.components.ArticleFontSize
import com.evtara.media.articles.ui.components.JasperPauseHandler
import com.evtara.media.articles.ui.components.LocationRequestState
import com.evtara.media.articles.ui.components.rememberLocationRequestState
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.main.AcArticlePageViewModel
import com.evtara.media.articles.viewmodel.main.AcMainViewModel
import com.evtara.media.player.android.JasperComposePlayerState
import com.evtara.media.player.android.rememberJasperPlayerState
import com.evtara.media.player.android.extensions.clearFullscreenWindowSettings
import com.evtara.media.player.android.extensions.configureImmersiveFullscreenWindowSettings
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Draws the [AcArticlePageViewModel] that the page viewpager uses.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
internal fun ArticlePageContent(
    mainViewModel: AcMainViewModel,
    articlePageViewModel: AcArticlePageViewModel,
    locationRequestState: LocationRequestState,
    jasperPlayerState: JasperComposePlayerState,
    modifier: Modifier = Modifier
) {
    // BoxWithConstraints supplies maxWidth, so the body width can be computed from the space the
    // page actually gets.
    BoxWithConstraints(modifier = modifier) {
        // The width is capped at the content maximum, then both horizontal margins are removed,
        // and the result is passed as a plain dp number. For example, with maxWidth 400dp, a 600dp
        // cap and a 16dp margin, bodyWidth is 400 - 32 = 368f.
        val bodyWidth = (min(maxWidth, ArticleTheme.dimensions.contentMaxWidth) -
            ArticleTheme.dimensions.horizontalMargin * 2).value
        // Keyed on bodyWidth, so the view model is told again only when the width really changes,
        // for example after a rotation.
        LaunchedEffect(bodyWidth) {
            mainViewModel.setBodyContentWidth(bodyWidth)
        }
        Scaffold(
            modifier = Modifier
                .fillMaxWidth(),
            topBar = topBar@{
                // In fullscreen the top bar lambda emits nothing, so the Scaffold has no top bar
                // and the body gets no top padding from it.
                if (jasperPlayerState.fullscreen) return@topBar
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The drag handle sits above the app bar in the same scrollable column, so the
                    // two always appear together.
                    TopDragArea(modifier = Modifier.fillMaxWidth())
                    ArticleTopAppBar(
                        articleTopBarViewModel = articlePageViewModel.navigationBar,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            },
            contentWindowInsets = WindowInsets(0)
        ) { paddingValues ->
            var isTutorialVisible by remember { mutableStateOf(false) }
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.fillMaxHeight()
            ) {
                // The body's scroll fraction arrives through onFontScaleChanged and controls the
                // tutorial overlay: 0.005 keeps the overlay hidden and 0.2 shows it, with 0.01 as
                // the cut-off.
                ArticlePageBody(
                    model = articlePageViewModel,
                    jasperPlayerState = jasperPlayerState,
                    locationRequestState = locationRequestState,
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(paddingValues),
                    onFontScaleChanged = { alpha ->
                        isTutorialVisible = alpha > 0.01f
                    }
                )
                // The tutorial overlay is left out of the composition in fullscreen, so it cannot
                // cover the video.
                if (!jasperPlayerState.fullscreen) {
                    AnimatedVisibility(
                        visible = isTutorialVisible,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 20.dp),
                        label = "ArticleSwipeTutorialOverlayVisibilityAnimation"
                    ) {
                        // A graphicsLayer alpha of 0.95 keeps the overlay slightly see-through
                        // over the article.
                        ArticleSwipeTutorialOverlay(
                            mainViewModel = mainViewModel,
                            modifier = Modifier.graphicsLayer { alpha = 0.95f }
                        )
                    }
                }
            }
        }
    }
}

/**
 * [MainContent] encapsulates the main screen of the article detail library and displays the pager elements.
 *
 * The [MainContent] contains an [AcHorizontalPager] which enables swiping between article's pages.
 *
 * For each page a call to [ArticlePageContent] is done to display the page.
 */
@Composable
internal fun MainContent(
    acMainViewModel: AcMainViewModel,
    playerStates: SnapshotStateMap<Int, JasperComposePlayerState>,
    delayedLoading: Boolean,
    modifier: Modifier = Modifier
) {
    // Observing the view model as state makes this composable recompose whenever the main view
    // model publishes a new state.
    val mainViewModel by acMainViewModel.observeAsState()
    val elementsViewModel by mainViewModel.articles.observeAsState()
    // rememberPagerState uses this index only when the pager state is first created, so later
    // changes to it do not move the pager.
    val initialArticleIndex = mainViewModel.initialArticleIndex

    // pageCount is a lambda that reads the elements list each time, so the pager follows additions
    // and removals in the list.
    val pagerState = rememberPagerState(
        initialPage = initialArticleIndex,
        pageCount = { elementsViewModel.elements.size }
    )
    val locationRequest = rememberLocationRequestState()
    JasperPauseHandler(pagerState)
    val context = LocalContext.current
    val activity = context.getActivity()
    val scope = rememberCoroutineScope()
    // This reads the map at the current page. It stays null until the page at that index has been
    // composed and has registered its player state.
    val jasperPlayerState by remember {
        derivedStateOf { playerStates[pagerState.currentPage] }
    }
    // Counts as not fullscreen whenever the current page has no player state.
    val isFullscreen by remember { derivedStateOf { jasperPlayerState?.fullscreen ?: false } }

    // Swipe tracking state shared by the collectors below
    var isUserSwiping = remember { false }
    // Starts at the page shown during composition. The collectors below move it forward after each
    // settled scroll or each target change made without scrolling.
    var lastConfirmedPage = pagerState.currentPage

    // Dismiss fullscreen on back press
    BackHandler(enabled = isFullscreen) {
        // The handler is enabled only while fullscreen. A back press clears the flag on the
        // current page's player, and the fullscreen collector below then restores the orientation
        // and the window.
        jasperPlayerState?.fullscreen = false
    }

    // Manage system UI in fullscreen mode
    val view = LocalView.current
    val window = view.requireWindow()

    // Keyed on Unit, so it runs once. The collector runs in the remembered scope, and because
    // snapshotFlow re-reads jasperPlayerState, it follows the player of whichever page becomes
    // current.
    DisposableEffect(Unit) {
        scope.launch {
            // Handle fullscreen mode changes
            snapshotFlow { jasperPlayerState?.fullscreen }.collect { fullscreen ->
                when {
                    // Without an activity, neither the orientation nor the window is changed.
                    activity == null -> {}
                    fullscreen == true -> {
                        // Lets the user rotate freely between the two landscape orientations while
                        // the video is fullscreen.
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE

                        window.configureImmersiveFullscreenWindowSettings()
                    }

                    else -> {
                        // Any value other than true, including null when there is no player,
                        // restores the default orientation and clears the immersive settings.
                        activity.requestedOrientation = activity.defaultLayoutOrientation
                        window.clearFullscreenWindowSettings()
                    }
                }
            }
        }
        // Undoes the fullscreen settings when this composable leaves, so they do not outlive the
        // screen.
        onDispose {
            if (activity != null) {
                window.clearFullscreenWindowSettings()
                activity.requestedOrientation = activity.defaultLayoutOrientation
            }
        }
    }

    // Track and notify user-driven page swipe completions.
    LaunchedEffect(pagerState) {
        // Reports only swipes that have settled. If lastConfirmedPage is 2 and the pager settles
        // on 3, RIGHT is reported; settling on 1 reports LEFT; settling back on 2 reports nothing.
        // In every case the settled page becomes the new baseline.
        launch {
            snapshotFlow { pagerState.isScrollInProgress }.collect { isInProgress ->
                if (isInProgress) {
                    isUserSwiping = true
                } else if (isUserSwiping) {
                    val finalPage = pagerState.currentPage
                    if (finalPage != lastConfirmedPage) {
                        val direction = if (finalPage > lastConfirmedPage) {
                            AcSwipeDirection.RIGHT
                        } else {
                            AcSwipeDirection.LEFT
                        }
                        mainViewModel.onSwipeBetweenArticle(direction)
                    }
                    lastConfirmedPage = finalPage
                    isUserSwiping = false
                }
            }
        }

        // A target page change that happens while no scroll is in progress is not reported. It
        // only moves the baseline to the target, so the next swipe is measured from there.
        launch {
            snapshotFlow { pagerState.targetPage }.collect { target ->
                if (!pagerState.isScrollInProgress) {
                    isUserSwiping = false
                    lastConfirmedPage = target
                }
            }
        }

        // Every current page change, whatever its cause, is sent to the view model as the article
        // index.
        launch {
            // Keep the article position in sync with the current page
            snapshotFlow { pagerState.currentPage }.collect { page ->
                acMainViewModel.setArticleIndex(page)
            }
        }
    }

    // ViewModel-driven page changes
    // Scrolls the pager only when the view model's current article index differs from the current page.
    LaunchedEffect(pagerState, mainViewModel) {
        // The equality check stops a feedback loop: when setArticleIndex above echoes the pager's
        // own page back, the index already matches and no scroll happens. Each emission is handled
        // in its own child coroutine.
        snapshotFlow { mainViewModel.currentArticleIndex }.collect { articleIndex ->
            launch {
                val isNavigationEvent = articleIndex != pagerState.currentPage
                if (isNavigationEvent) {
                    pagerState.scrollToPage(articleIndex)
                }
            }
        }
    }

    // Provides the view model's font scale to all the pager content.
    ArticleFontSize(mainViewModel.acFontSize.fontScale) {
        // Remembered per view model, so the pager receives the same callback instances on every
        // recomposition.
        val close = remember(mainViewModel) { mainViewModel::onDismiss }
        val fullScreenCallback = remember(mainViewModel) { mainViewModel::onArticleFullscreenChanged }

        AcHorizontalPager(
            state = pagerState,
            onDismiss = close,
            onArticleFullscreenChanged = fullScreenCallback,
            modifier = if (!isFullscreen) {
                // Status bar padding is applied only outside fullscreen, so a fullscreen video can
                // use the whole screen.
                modifier.statusBarsPadding()
            } else {
                modifier
            },
            pagingLocked = isFullscreen,
            accessibilityLabel = { index ->
                elementsViewModel.elements[index].identifier
            },
            bottomSheetContent = {
                SwipeNavigationTutorial(
                    modelFlow = mainViewModel.swipeNavigationTutorial,
                    modifier = Modifier.align(Alignment.Center)
                )
            },
            pageContent = { index, pageOffset ->
                val jasperPlayerState = rememberJasperPlayerState().also { state ->
                    state.gestureScaleOffset = pageOffset
                    // Each composition of a page stores its player state under its index,
                    // replacing any earlier entry. The current page's player is derived from this
                    // map.
                    playerStates[index] = state
                }
                val pageViewModel = elementsViewModel.elements[index]
                val pagerPageState by rememberHorizontalPagerState(pagerState, index)
                LaunchedEffect(delayedLoading, pagerState) {
                    launch {
                        if (delayedLoading) {
                            // The delay is measured from the current page when the effect starts.
                            // With current page 4, page 3 loads after 500ms, page 5 after 1000ms
                            // and page 4 at once. When delayedLoading is false, load is not called
                            // here.
                            val currentIndex = pagerState.currentPage
                            val delay = when {
                                index < currentIndex -> 500L // 500ms delay for previous pages
                                index > currentIndex -> 1000L // 1s delay for next pages
                                else -> 0L // No delay for current page
                            }
                            delay(delay)
                            pageViewModel.load()
                        }
                    }
                }
                CompositionLocalProvider(
                    LocalPagerPageState provides pagerPageState
                ) {
                    // Makes this page's pager state available to everything inside the page
                    // through LocalPagerPageState.
                    ArticlePageContent(
                        mainViewModel = mainViewModel,
                        articlePageViewModel = pageViewModel,
                        locationRequestState = locationRequest,
                        jasperPlayerState = jasperPlayerState,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        )
    }
}

/**
 * Draws the drag handle centred in a band with the primary background and 8dp of vertical padding.
 * zIndex 2 draws the band above its siblings.
 */
@Composable
private fun TopDragArea(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .zIndex(2f)
            .background(ArticleTheme.colors.primaryBackground)
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        AcDragHandle()
    }
}

/**
 * Draws the [AcArticlePageViewModel] that the page viewpager uses.
 */
@Composable
private fun ArticlePageBody(
    model: AcArticlePageViewModel,
    jasperPlayerState: JasperComposePlayerState,
    locationRequestState: LocationRequestState,
    modifier: Modifier = Modifier,
    onFontScaleChanged: (Float) -> Unit = {},
) {
    // Observes the page view model, hands its article state to ArticleStateView, and passes the
    // scroll fraction back out through the onFontScaleChanged callback.
    val articlePageViewModel by model.observeAsState()
    ArticleStateView(
        articleStateViewModel = articlePageViewModel.articleState,
        jasperPlayerState = jasperPlayerState,
        locationRequestState = locationRequestState,
        modifier = modifier,
        onScrollFraction = onFontScaleChanged
    )
}
