/*
 * Callback contract for player control events, each named for the user action or player change
 * that fires it. Every member has an empty default body, so an implementer overrides only the
 * events it handles and ignores the rest. Events arrive either bare, with a single value such as a
 * speed, volume or timestamp, or with reactive streams and callbacks the implementation has to
 * consume itself.
 */
package ca.zenvazo.jasper.viewmodels.player.control

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.utils.JasperOptional

import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

import kotlin.time.Duration

@JasperInternalAPI
@Instrumented
interface JasperControlActionDelegate {

    fun onSeekStarted() {
        // no-op
    }

    fun onSeekFinished() {
        // no-op
    }

    /**
     * Scrub events carry a Duration, whereas onSeek takes a raw millisecond count.
     */
    fun onScrubStarted(timestamp: Duration) {
        // no-op
    }

    fun onScrubFinished(timestamp: Duration) {
        // no-op
    }

    fun onPlayerInteraction() {
        // no-op
    }

    fun onOverlayInteraction() {
        // no-op
    }

    fun onTogglePlayPause(userInteraction: JasperUserInteraction) {
        // no-op
    }

    fun onTapPlaybackSpeedTvPanelButton() {
        // no-op
    }

    fun onTapAudioTvPanelButton() {
        // no-op
    }

    fun onTapTextTrackTvPanelButton() {
        // no-op
    }

    /**
     * overrideCurrent defaults to false. Overrides inherit that default and Kotlin does not let
     * them restate it, so callers that omit it always pass false.
     */
    fun onSetPlaybackSpeed(
        value: Float,
        overrideCurrent: Boolean = false
    ) {
        // no-op
    }

    fun onSetQualityLevel(qualityLevel: JasperQualityLevel) {
        // no-op
    }

    /**
     * The timestamp is a Long in milliseconds. Completion defaults to null, so callers may omit
     * it, and the default body never invokes it.
     */
    fun onSeek(
        timestampInMilliseconds: Long,
        completion: (() -> Unit)? = null
    ) {
        // no-op
    }

    fun onTapSkipBackwardButton() {
        // no-op
    }

    fun onTapSkipForwardButton() {
        // no-op
    }

    fun onTapBackButton() {
        // no-op
    }

    fun onTapAirplayButton() {
        // no-op
    }

    /**
     * Up-next data arrives as a stream of optionals rather than a value, so an implementation must
     * subscribe to learn whether any next content exists.
     */
    fun onTapNextContentButton(upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>) {
        // no-op
    }

    /**
     * Every input except the sign-in navigation callback is a Publisher, so the current up-next
     * data, sign-in requirement and playback position must be read from these streams at tap time.
     * The callback receives a JasperUpNextContext, which the implementation must build.
     */
    fun onTapNextEpisodeButton(
        upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
        upNextRequiresSignIn: Publisher<Boolean>,
        handleNavigationToSignInForUpNext: (JasperUpNextContext) -> Unit,
        currentTimestamp: Publisher<Duration>
    ) {
        // no-op
    }

    /**
     * Casting status and connection state come from the caller as plain values, not streams, so
     * they reflect the moment of the tap.
     */
    fun onTapCastButton(
        currentlyCasting: Boolean,
        castConnectionState: JasperCastState
    ) {
        // no-op
    }

    fun onTapTextTrackButton() {
        // no-op
    }

    fun onTextTrackInteraction() {
        // no-op
    }

    fun onTapDescribedVideoButton() {
        // no-op
    }

    fun onTapLanguageButton() {
        // no-op
    }

    fun onTapContentSwitcherButton() {
        // no-op
    }

    fun onTapShareButton() {
        // no-op
    }

    fun onTapInfoButton() {
        // no-op
    }

    fun onToggleFullscreen() {
        // no-op
    }

    fun onTogglePictureInPicture() {
        // no-op
    }

    fun onTapCloseFloatPlayerButton() {
        // no-op
    }

    fun onTapAdBreakSkipButton() {
        // no-op
    }

    fun onTapRestartButton() {
        // no-op
    }

    /**
     * Volume is an Int, and this contract sets no range on it.
     */
    fun onSetVolume(value: Int) {
        // no-op
    }

    fun onSetMute(isMuted: Boolean) {
        // no-op
    }

    fun onTapSettingsButton() {
        // no-op
    }

    fun onTapExtraTracksToggleButton(extraAudioTrack: JasperPlayerTrack.ExtraAudio) {
        // no-op
    }

    fun onTapMultiplexButton() {
        // no-op
    }

    fun resumeToLive() {
        // no-op
    }
}
