/*
 * Sets out what a video player controller offers its host: loading metadata, playing, pausing,
 * resuming and stopping, reporting state and position, taking season, live, blackout and up-next
 * data, and registering controller, error and control-visibility listeners.
 */
package ca.zenvazo.lib.vidi.player.controller

import ca.zenvazo.lib.vidi.player.VideoPlayerError
import ca.zenvazo.lib.vidi.player.VideoPlayerErrorListener
import ca.zenvazo.lib.vidi.player.control.PlayerControlVisibilityChangeListener
import ca.zenvazo.lib.vidi.player.info.Info
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.state.PlayerState
import ca.zenvazo.lib.vidi.player.upnext.UpNextInfo

import com.google.android.exoplayer2.drm.UnsupportedDrmException

interface VideoPlayerController {

    /**
     * Every callback has an empty default body, so implementers override only the events they
     * need.
     */
    interface ControllerListener {
        fun onBackClicked() {}
        fun onReplayClicked() {}
        fun onPlayerStateChanged(playbackState: PlayerState) {}
        fun showAuthenticationError() {}
        fun onFullscreenButtonClicked() {}
        fun onVideoPlaybackFinished(currentContentAtIndex: Int) {}
        fun onEpisodeClick(index: Int) {}
        fun onPlayerError(error: VideoPlayerError) {}
        fun onUpNextClicked(seasonIndex: Int) {}
    }

    /**
     * Called without an argument, playback does not autoplay.
     */
    fun playVideo(isAutoPlay: Boolean = false)
    fun getPlayerState(): PlayerState
    fun getVideoPosition(): Int
    fun setPlayerControlVisibilityChangeListener(listener: PlayerControlVisibilityChangeListener)
    /**
     * Takes no argument, unlike the other remove methods, so there is a single visibility listener
     * slot to clear.
     */
    fun removePlayerControlVisibilityChangeListener()
    fun recycle()
    fun addControllerListener(controllerListener: ControllerListener)
    fun removeControllerListener(controllerListener: ControllerListener)
    fun setSeasonInfoData(videoInfo: Info.Season)
    fun setLiveShowData(liveData: Info.LiveContent)
    fun pauseVideo()
    fun resumeVideo()
    fun stopVideo()
    @Throws(UnsupportedDrmException::class)
    fun setVideoMetadata(videoMetadata: VideoMetadata, doAutoPlay: Boolean)
    fun addPlayerErrorListener(listener: VideoPlayerErrorListener)
    fun removePlayerErrorListener(listener: VideoPlayerErrorListener)
    fun handleBlackout(isBlackout: Boolean, message: String)
    fun showUpNext(upNextInfo: UpNextInfo)
    /**
     * The empty default body lets implementations that ignore keys skip overriding it.
     */
    fun onKeyPressed(keyCode: Int) {}
}
