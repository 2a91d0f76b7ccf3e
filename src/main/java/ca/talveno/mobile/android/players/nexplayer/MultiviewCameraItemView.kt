/*
 * Shows one multiview camera tile: it owns a MultiviewNexVideoPlayer that draws into the inflated
 * renderer, and it copies that player's state into a MultiViewListItemViewModel. setViewModel
 * keeps the view model and registers the player with the shared controller. It then forwards the
 * muted, selected and maxBandwidth streams to player calls, adds the player listeners and opens
 * the stream. attachVideoRenderer and detachVideoRenderer move a renderer into and out of the
 * container. While paused, a detach saves the playback position and a later attach seeks back to
 * it.
 */
package ca.talveno.mobile.android.players.nexplayer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utility.LogHelper
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.ViewMultiViewCameraItemBinding
import ca.talveno.mobile.android.players.common.MultiviewNexVideoPlayer
import ca.talveno.mobile.android.players.common.NexVideoPlayerLogConfig
import ca.talveno.mobile.android.players.common.OrientationAware

import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewListItemViewModel
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.setCornerRadius
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindAction
import com.nexstreaming.nexplayerengine.NexCaptionPainter
import com.nexstreaming.nexplayerengine.NexPlayer
import com.nexstreaming.nexplayerengine.NexVideoRenderer

/**
 * The constructor takes extra arguments beyond Context, so this view can only be built in code,
 * not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class MultiviewCameraItemView(
    context: Context,
    private val playersController: NexVideoPlayersController,
    captionPainter: NexCaptionPainter?,
    nexVideoPlayerLogConfig: NexVideoPlayerLogConfig,
    isSecure: Boolean
) : ConstraintLayout(context), OrientationAware {

    /**
     * Passing true attaches the inflated layout to this ConstraintLayout, so its children become
     * this view's children.
     */
    private val binding = ViewMultiViewCameraItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Kept in a field so that bindPlayer adds one shared instance; the log reads the stream path
     * from whichever view model is set at the time of the error.
     */
    private val errorListener: MultiviewNexVideoPlayer.OnErrorListener =
        MultiviewNexVideoPlayer.OnErrorListener { player: NexPlayer, errorCode: NexPlayer.NexErrorCode ->
            logPlayerError(
                this,
                player,
                errorCode
            )
        }
    val multiViewNexPlayer: MultiviewNexVideoPlayer = MultiviewNexVideoPlayer(
        context, binding.videoRenderer, captionPainter, nexVideoPlayerLogConfig, isSecure, true, false
    )
    private var listItemViewModel: MultiViewListItemViewModel? = null
    /**
     * Null until the first save while paused; it is never cleared, so a later paused restore
     * reuses the last value.
     */
    private var savedPosition: Int? = null

    /**
     * Looked up by id on each read rather than cached, so it returns null once no view with that
     * id remains in the container.
     */
    private val videoRenderer: NexVideoRenderer?
        get() = binding.container.findViewById(R.id.video_renderer)

    init {
        this.setBackgroundColor(Color.BLACK)
        this.setCornerRadius(resDimen(R.dimen.multiview_camera_item_corner_radius))
    }

    /**
     * The listeners capture the given view model, and they are added before open so that state
     * changes during opening reach it.
     */
    private fun bindPlayer(listItemViewModel: MultiViewListItemViewModel) {
        this.multiViewNexPlayer.addOnErrorListener(errorListener)
        this.multiViewNexPlayer.addOnStateChangeListener { nexPlayer: NexPlayer, oldState: Int, newState: Int ->
            updatePlaybackState(
                listItemViewModel,
                nexPlayer,
                oldState,
                newState
            )
        }
        this.multiViewNexPlayer.addOnBufferingListener { buffering: Boolean ->
            updateBufferingState(
                listItemViewModel,
                buffering
            )
        }
        this.multiViewNexPlayer.open(listItemViewModel.playerData)
    }

    private fun updatePlaybackState(listItemViewModel: MultiViewListItemViewModel, nexPlayer: NexPlayer, oldState: Int, newState: Int) {
        // Both this listener and the buffering listener write playbackState, so whichever fires
        // last sets the value.
        listItemViewModel.playbackState.value = newState.toCommonPlaybackState()
    }

    private fun updateBufferingState(listItemViewModel: MultiViewListItemViewModel, isBuffering: Boolean) {
        // The end of buffering reports PLAYING whatever state the player reached before buffering.
        listItemViewModel.playbackState.value = if(isBuffering) VideoPlayerPlaybackState.BUFFERING else VideoPlayerPlaybackState.PLAYING
    }

    private fun logPlayerError(view: MultiviewCameraItemView, player: NexPlayer, errorCode: NexPlayer.NexErrorCode) {
        // Before setViewModel runs, this is null, and the template prints the word null in its
        // place.
        val streamUrl = view.listItemViewModel?.playerData?.path
        LogHelper.LOGE(
            "MultiviewCameraItemView",
            "Error Multiview Camera $streamUrl - ${errorCode.name} - ${errorCode.desc}"
        )
    }

    fun attachVideoRenderer(videoRenderer: NexVideoRenderer) {
        // A 0x0 size with all four edges constrained to the parent makes the renderer stretch to
        // fill the container.
        val layoutParams = ConstraintLayout.LayoutParams(0, 0)
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        // Index 0 puts the renderer first in drawing order, behind the container's other children.
        binding.container.addView(videoRenderer, 0 /* index */, layoutParams)
        restorePositionIfNecessary()
    }

    fun detachVideoRenderer(): NexVideoRenderer? {
        // Saving first reads the position while the current renderer is still attached.
        savePositionIfNecessary()
        return videoRenderer?.also { binding.container.removeView(it) }
    }

    fun restorePositionIfNecessary() {
        // Seeks only when a position was saved and the player is paused; a playing player keeps
        // its own position.
        savedPosition?.takeIf { this.multiViewNexPlayer.isPaused() }?.let {
            this.multiViewNexPlayer.nexPlayer.seek(it)
        }
    }

    fun savePositionIfNecessary() {
        if (this.multiViewNexPlayer.isPaused()) {
            savedPosition = this.multiViewNexPlayer.nexPlayer.currentPosition
        }
    }

    fun setViewModel(listItemViewModel: MultiViewListItemViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        this.listItemViewModel = listItemViewModel

        // Set view model and owner
        binding.setVariables(listItemViewModel, lifecycleOwnerWrapper)

        // Register player to controller
        playersController.register(listItemViewModel.playerData.isMainStream, this.multiViewNexPlayer)

        // Bind the view model's action to the renderer
        binding.videoRenderer.bindAction(listItemViewModel, lifecycleOwnerWrapper)

        // Muted maps to volume 0 and unmuted maps to full volume 1.
        listItemViewModel.muted.observe(lifecycleOwnerWrapper.lifecycleOwner) { muted ->
            this.multiViewNexPlayer.setVolume(if (muted) 0f else 1f)
        }

        // The selected flag becomes the player's isMain flag.
        listItemViewModel.selected.observe(lifecycleOwnerWrapper.lifecycleOwner) { selected ->
            this.multiViewNexPlayer.isMain = selected
        }
        listItemViewModel.maxBandwidth.observe(lifecycleOwnerWrapper.lifecycleOwner) { maxBandwidth ->
            this.multiViewNexPlayer.changeMaxBandwidth(maxBandwidth.toLong().toInt())
        }

        // Runs last, so controller registration and the observers are in place before the stream
        // opens.
        bindPlayer(listItemViewModel)
    }

    /**
     * Forwards the orientation straight to the player, which handles the constraints itself.
     */
    override fun updateConstraints(orientation: Orientation) {
        this.multiViewNexPlayer.updateConstraints(orientation)
    }
}
