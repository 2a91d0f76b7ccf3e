package com.evtara.media.articles.home

import android.location.Location
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.JasperPlaybackRequestOverrides
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.configuration.playbackLanguage
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.main.AcArticleStateViewModel
import com.evtara.media.articles.viewmodel.video.AcSelectedVideoItemViewModel
import com.evtara.media.player.android.JasperComposePlayerState
import com.evtara.media.player.android.JasperComposeView
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

/**
 * Height of the article video once collapsed to the mini player.
 */
internal val ARTICLE_VIDEO_COLLAPSED_HEIGHT: Dp = 64.dp

/**
 * The backend the article players load their clips from: the Jasper brand of the article's brand
 * (both name the same brands), through its own brand configuration.
 */
@Composable
internal fun rememberArticleBackendConfiguration(): Pair<JasperBackendConfiguration, AcBrand> {
    val acBrand = koinInject<AcBrand>(named("AC_BRAND"))
    return remember(acBrand) { JasperBackendConfiguration.Flexmon(JasperBrand.valueOf(acBrand.name)) to acBrand }
}

/**
 * The clip request for [clipId]: in the brand's playback language, with the user's location when
 * known.
 */
internal fun articlePlaybackRequest(
    clipId: String,
    playbackLanguage: String,
    location: Location?,
    overrides: JasperPlaybackRequestOverrides? = null,
): JasperPlaybackRequest =
    JasperPlaybackRequest.Streaming(
        contentId = clipId,
        playbackLanguage = playbackLanguage,
        location = location?.let { JasperLocation(it.latitude, it.longitude) },
        overrides = overrides,
    )

/**
 * The article's selected video at the top of the article. It plays in [player]; dragging it down
 * to [MiniPlayerState.HIDDEN_OR_COLLAPSED] shrinks it to the mini player (title and close button),
 * from which a tap scrolls the article back up and expands it. While the video needs sign-in, its
 * thumbnail and play icon are shown instead and a tap goes to sign-in.
 */
@Composable
@Suppress("LongParameterList", "LongMethod")
fun ArticleHeroVideo(
    video: AcSelectedVideoItemViewModel,
    articleData: AcArticleStateViewModel.Data,
    player: JasperComposePlayerState,
    anchoredDraggableState: AnchoredDraggableState<MiniPlayerState>,
    isVideoExpanded: Boolean,
    location: Location?,
    onResetScrollPosition: () -> Unit,
    onCloseMinimizedPlayer: () -> Unit,
    autoPlayEnabled: Boolean?,
    isResumingFromCast: Boolean,
    onPlayerStateChanged: (JasperPlayerState) -> Unit,
    modifier: Modifier = Modifier,
    onContentClick: () -> Unit = {},
) {
    val selectedVideo by video.observeAsState()
    val (backendConfiguration, acBrand) = rememberArticleBackendConfiguration()
    val isMiniPlayer = !player.fullscreen &&
        anchoredDraggableState.currentValue == MiniPlayerState.HIDDEN_OR_COLLAPSED &&
        player.playerState.canCollapse(isVideoExpanded)

    // A player that was set up with autoplay off is paused once ready, so it waits for the user.
    LaunchedEffect(player.playerSetupCompleted, autoPlayEnabled) {
        if (player.playerSetupCompleted && autoPlayEnabled == false) {
            player.jasperMobilePlayerView?.pause()
        }
    }

    Box(
        modifier = modifier
            .anchoredDraggable(
                state = anchoredDraggableState,
                orientation = Orientation.Vertical,
                enabled = !player.fullscreen,
            )
            .pointerInput(Unit) {
                // Every tap on the video is reported, without taking it from the player.
                awaitEachGesture {
                    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                    onContentClick()
                }
            }
            .semantics { contentDescription = video.videoPlayerAccessibilityText },
        contentAlignment = Alignment.Center,
    ) {
        val clipId = selectedVideo.clipId
        if (clipId != null) {
            // Once a cast session ends the player is built again, so playback comes back here.
            key(clipId, isResumingFromCast) {
                JasperComposeView(
                    playbackRequest = articlePlaybackRequest(clipId, acBrand.playbackLanguage(), location),
                    composePlayerState = player,
                    backendConfiguration = backendConfiguration,
                    setupOnShown = true,
                    modifier = Modifier.fillMaxSize(),
                    jasperBrandConfiguration = video.brandConfiguration,
                    onNavigationToSignIn = video.navigateToSignIn,
                    onNavigationToSubscription = video.navigateToSubscription,
                    onNavigationToWifiOnlySetting = video.navigateToWifiOnlySetting,
                    onPlayerStateChanged = onPlayerStateChanged,
                )
            }
        }

        VMDButton(
            viewModel = video.thumbnailImage,
            modifier = Modifier.fillMaxSize(),
        ) {
            VMDImage(imageDescriptor = it.image, modifier = Modifier.matchParentSize(), contentDescription = it.contentDescription)
        }
        HiddenAsGone(video.playIcon) {
            VMDImage(viewModel = video.playIcon, modifier = Modifier.size(48.dp))
        }

        if (isMiniPlayer) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(ARTICLE_VIDEO_COLLAPSED_HEIGHT)
                    .background(ArticleTheme.colors.darkBackground)
                    .padding(horizontal = ArticleTheme.dimensions.horizontalMargin),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .pointerInput(Unit) {
                            awaitEachGesture {
                                awaitFirstDown()
                                onResetScrollPosition()
                            }
                        },
                ) {
                    VMDText(
                        viewModel = video.title,
                        color = ArticleTheme.colors.onDarkBackground,
                        fontSize = 14.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = ArticleTheme.typography.primaryBold,
                    )
                }
                // The close button's look comes from its view model; closing is the article's.
                val closeButton by video.closeButton.observeAsState()
                HiddenAsGone(video.closeButton) {
                    Image(
                        painter = closeButton.content.image.painterResource(),
                        contentDescription = closeButton.content.contentDescription,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(onClick = onCloseMinimizedPlayer),
                    )
                }
            }
        }
    }
}
