/*
 * Builds and owns the stack of layers for one video: the ExoPlayer surface, an optional developer
 * overlay, controls, info, loading, a cast thumbnail screen and a replay screen. All are created
 * eagerly in the constructor from the same metadata, style and controller type, so the caller gets
 * a wired set before attaching any view. Later calls fan out to the layers. Configuration changes
 * restyle three of them, and release forwards to every layer except the cast frame.
 * updateVideoMetadata reuses the same layer objects for a new video instead of rebuilding the
 * provider.
 */
package ca.zenvazo.lib.vidi.player

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import ca.zenvazo.lib.vidi.player.control.PlayerControlLayerView
import ca.zenvazo.lib.vidi.player.developer.DeveloperLayerView
import ca.zenvazo.lib.vidi.player.exoplayer.ExoPlayerLayer
import ca.zenvazo.lib.vidi.player.exoplayer.ExoPlayerLayerView
import ca.zenvazo.lib.vidi.player.info.InfoLayerView
import ca.zenvazo.lib.vidi.player.loading.PlayerLoadingLayerView
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.replay.PlayerReplayLayerView
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.source.MediaSource

/**
 * videoMetadata, forceDrmLevel and offlineMediaSource only initialise the layers and are not kept.
 * Style and controller type are kept for later restyling, and context for the Glide call in
 * updateVideoMetadata.
 */
internal class VideoPlayerLayerProvider(
        val context: Context,
        videoMetadata: VideoMetadata,
        private val videoPlayerStyle: VideoPlayerStyle = VideoPlayerStyle(),
        private val controllerType: Int = 0,
        forceDrmLevel: String? = null,
        offlineMediaSource: MediaSource? = null
) {
    /**
     * Must stay above developerLayer, which receives it during construction, since property
     * initialisers run in declaration order.
     */
    internal val exoPlayerLayer: ExoPlayerLayer = ExoPlayerLayerView(context).apply {
        setVideoMetadata(videoMetadata, offlineMediaSource, forceDrmLevel)
    }

    /**
     * The preference is read once here, so toggling the developer view later does not affect an
     * existing provider. When it is off the layer is null and release skips it.
     */
    internal val developerLayer =
        if (VideoPlayerPreferences(context).isDeveloperViewEnabled) {
            DeveloperLayerView(context, exoPlayerLayer)
        } else {
            null
        }

    internal val playerControlLayer : PlayerControlLayerView = PlayerControlLayerView(context).apply {
        initiate(videoMetadata, videoPlayerStyle, controllerType)
    }

    internal val infoLayer : InfoLayerView = InfoLayerView(context)

    internal val playerLoadingLayer: PlayerLoadingLayerView = PlayerLoadingLayerView(context).apply {
            setStyle(videoPlayerStyle)
    }

    /**
     * Inflates the cast layout into a new frame and, when the metadata has an image URI, loads it
     * into the thumbnail view with Glide. Without a URI the thumbnail is left untouched.
     */
    internal val castIsPlayingLayerView: FrameLayout = FrameLayout(context).also {
        View.inflate(it.context, R.layout.bmlib_cast_is_playing_layout, it)
        videoMetadata.getImageUri()?.let { uri ->
            Glide.with(it.context)
                    .load(uri.toString())
                    .into(it.findViewById<ImageView>(R.id.thumbnail))
        }
    }

    internal val playerReplayLayer: PlayerReplayLayerView = PlayerReplayLayerView(context, controllerType).apply {
        setStyle(videoPlayerStyle)
        setVideoMetadata(videoMetadata)
    }

    /**
     * Only the control, info and ExoPlayer layers are restyled here; the loading and replay layers
     * get their style once, at construction.
     */
    fun onConfigurationChange() {
        playerControlLayer.onConfigurationChange(videoPlayerStyle, controllerType)
        infoLayer.onConfigurationChange(videoPlayerStyle, controllerType)
        exoPlayerLayer.onConfigurationChange(videoPlayerStyle, controllerType)
    }

    fun release() {
        exoPlayerLayer.release()
        developerLayer?.release()
        playerControlLayer.release()
        infoLayer.release()
        playerLoadingLayer.release()
        playerReplayLayer.release()
    }

    /**
     * Everything is released first, then the new metadata and DRM level are pushed to the
     * ExoPlayer, control and replay layers. The cast thumbnail is reloaded when there is an image
     * URI. Example: if the new metadata has no image URI, nothing is loaded and the previous
     * thumbnail stays.
     */
    fun updateVideoMetadata(videoMetadata: VideoMetadata, forceDrmLevel: String?, offlineMediaSource: MediaSource? = null) {
        release()
        exoPlayerLayer.setVideoMetadata(videoMetadata, offlineMediaSource, forceDrmLevel)
        playerControlLayer.initiate(videoMetadata, videoPlayerStyle, controllerType)
        playerReplayLayer.setVideoMetadata(videoMetadata)
        videoMetadata.getImageUri()?.let { uri ->
            Glide.with(context)
                    .load(uri.toString())
                    .into(castIsPlayingLayerView.findViewById<ImageView>(R.id.thumbnail))
        }
    }

    /**
     * Same as the control-layer step of onConfigurationChange, without touching the info or
     * ExoPlayer layers.
     */
    internal fun onRedrawPlayerControls() {
            playerControlLayer.onConfigurationChange(videoPlayerStyle, controllerType)
    }

    /**
     * The listener is set on the control layer view only, so it sees key events dispatched to that
     * view.
     */
    internal fun setKeyListener(keyListener: View.OnKeyListener) {
        playerControlLayer.setOnKeyListener(keyListener)
    }
}
