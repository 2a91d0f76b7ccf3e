package com.evtara.media.articles.home

import android.location.Location
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.components.AcSizedImage
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import com.evtara.media.player.android.JasperComposeView
import com.evtara.media.player.android.rememberJasperPlayerState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

/**
 * A video embedded in the article body, at most its maxWidth wide in 16:9. Its thumbnail and play
 * icon show until a tap starts the clip (or goes to sign-in, when the clip needs it); the clip then
 * plays in place. Only one video plays at a time: when another video of the article becomes the
 * playing one, this embed goes back to its thumbnail. While it plays, the embed is listed in
 * [pendingInContentHeroVideoId] under its identifier, with its clip id.
 */
@Composable
@Suppress("LongParameterList", "LongMethod")
fun ArticleEmbedVideo(
    videoEmbed: AcBodyContentViewModel.VideoEmbed,
    location: Location?,
    pendingInContentHeroVideoId: SnapshotStateMap<String, Any>,
    currentPlayingVideo: String?,
    isResumingFromCast: Boolean,
    modifier: Modifier = Modifier,
    onTapOnContent: () -> Unit = {},
) {
    val embed by videoEmbed.observeAsState()
    val clipId = embed.clipId

    DisposableEffect(clipId) {
        if (clipId != null) {
            pendingInContentHeroVideoId[videoEmbed.identifier] = clipId
        } else {
            pendingInContentHeroVideoId.remove(videoEmbed.identifier)
        }
        onDispose {
            pendingInContentHeroVideoId.remove(videoEmbed.identifier)
        }
    }

    LaunchedEffect(currentPlayingVideo) {
        if (clipId != null && currentPlayingVideo != null && currentPlayingVideo != videoEmbed.contentId) {
            videoEmbed.resetEmbed()
        }
    }

    Column(modifier = modifier) {
        Box(
            modifier = Modifier
                .widthIn(max = videoEmbed.maxWidth.dp)
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .pointerInput(Unit) {
                    // Every tap on the video is reported, without taking it from the player.
                    awaitEachGesture {
                        awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                        onTapOnContent()
                    }
                }
                .semantics { contentDescription = videoEmbed.videoPlayerAccessibilityText },
            contentAlignment = Alignment.Center,
        ) {
            if (clipId != null) {
                val (backendConfiguration, _) = rememberArticleBackendConfiguration()
                val playerState = rememberJasperPlayerState()
                // Once a cast session ends the player is built again, so playback comes back here.
                key(clipId, isResumingFromCast) {
                    JasperComposeView(
                        playbackRequest = articlePlaybackRequest(
                            clipId,
                            embed.playbackLanguage ?: "en",
                            location,
                            videoEmbed.playbackRequestOverrides,
                        ),
                        composePlayerState = playerState,
                        backendConfiguration = backendConfiguration,
                        setupOnShown = true,
                        modifier = Modifier.fillMaxSize(),
                        jasperBrandConfiguration = videoEmbed.brandConfiguration,
                        onNavigationToSignIn = videoEmbed.navigateToSignIn,
                        onNavigationToSubscription = videoEmbed.navigateToSubscription,
                        onNavigationToWifiOnlySetting = videoEmbed.navigateToWifiOnlySetting,
                    )
                }
            }

            VMDButton(
                viewModel = videoEmbed.thumbnailImage,
                modifier = Modifier.fillMaxSize(),
            ) {
                AcSizedImage(image = it, modifier = Modifier.fillMaxSize())
            }
            HiddenAsGone(videoEmbed.playIcon) {
                VMDImage(viewModel = videoEmbed.playIcon, modifier = Modifier.size(48.dp))
            }
        }

        videoEmbed.title?.let { title ->
            Text(
                text = title,
                color = ArticleTheme.colors.primaryText,
                fontSize = 14.sp,
                style = ArticleTheme.typography.primaryBold,
                modifier = Modifier.padding(top = 8.dp),
            )
        }
    }
}
