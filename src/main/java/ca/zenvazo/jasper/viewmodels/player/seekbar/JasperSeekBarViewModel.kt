package ca.zenvazo.jasper.viewmodels.player.seekbar

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

/**
 * View model of the seek bar.
 */
@JasperInternalAPI
public interface JasperSeekBarViewModel : ViewModel {

    /**
     * The seek bar's tooltip view model.
     */
    public val seekBarTooltip: JasperSeekBarTooltipViewModel

    /**
     * The progress view.
     */
    public val progressView: ViewModel

    /**
     * The progress position in milliseconds that should be represented by the progress view.
     */
    public val progress: Publisher<Long>

    /**
     * The buffering progress value to present to the user.
     */
    public val bufferPercent: Publisher<Int>

    /**
     * The duration in milliseconds that should be represented by the progress view.
     */
    public val duration: Publisher<Long>

    /**
     * The elapsed time label view model.
     */
    public val elapsedTimeLabel: LabelViewModel

    /**
     * The remaining time label view model.
     */
    public val remainingTimeLabel: LabelViewModel

    /**
     * The duration time label view model.
     */
    public val durationTimeLabel: LabelViewModel

    /**
     * The seek bar ad markers.
     */
    public val adMarkers: Publisher<List<JasperSeekBarMarker>>

    /**
     * Whether the progress shown in the seek bar is the result of the user scrubbing it (using drag gesture) or not.
     */
    public val isUserScrubbing: Publisher<Boolean>

    /**
     * The accessibility value of the seek bar.
     */
    public val accessibilityValue: Publisher<String>

    /**
     * Sets the timestamp currently hovered by the user over the seek bar.
     * Timestamp value is relative to the playback timer.
     */
    public fun setHoverTimestamp(timestampInMilliseconds: Long)

    /**
     * Reports whether a drag gesture is in progress on the seek bar. The result is exposed through
     * isUserScrubbing.
     */
    public fun setIsUserScrubbing(isUserScrubbing: Boolean)

    /**
     * Sets the timestamp currently under the user's drag, in milliseconds.
     */
    public fun setCurrentScrubTimestamp(timestampInMilliseconds: Long)

    /**
     * Starts watching scrubbing so that playback can follow the drag position. Subscriptions are
     * bound to the given manager's lifetime.
     */
    public fun startMonitoringUserScrubbingForSeekOnScrub(playerCancellableManager: CancellableManager)
}
