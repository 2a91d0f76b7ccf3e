/*
 * Describes the overlay shown while an ad plays. It has ad counter and time labels, play/pause,
 * back, AirPlay, learn-more, skip and cast buttons with tooltips, a progress bar, volume control,
 * fullscreen, and a button to close the float player. Most members are fixed view model
 * references, while the button role, the info container's hidden flag and the two Android TV hints
 * are publishers whose values change over time.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.progressbar.JasperProgressBarViewModel
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperPlayerAdOverlayViewModel : ViewModel {
    val accessibilityButtonRole: Publisher<String>

    /**
     * One hidden flag for the ad information container as a whole, separate from the individual
     * labels below.
     */
    val adInformationContainerHidden: Publisher<Boolean>
    val adCounterLabel: LabelViewModel
    val adRemainingTimeLabel: LabelViewModel
    /**
     * A shorter variant of the remaining-time label, exposed alongside the full one so a view can
     * use either.
     */
    val adRemainingTimeLabelShort: LabelViewModel
    val adDurationLabel: LabelViewModel
    val adCurrentTimeLabel: LabelViewModel

    val playPauseButton: ButtonViewModel
    val playPauseButtonTooltip: LabelViewModel
    val backButton: ButtonViewModel
    val playPauseButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
    val skipButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
    val adTimestampLabel: LabelViewModel
    val airplayMessage: LabelViewModel
    val airplayButton: ButtonViewModel
    val fakeAirplayButton: ButtonViewModel
    val adLearnMoreButton: ButtonViewModel
    val skipButton: ButtonViewModel
    /**
     * Typed as a LabelViewModel, so the click-through URL reaches the view as label content rather
     * than as a button action.
     */
    val adClickThroughUrl: LabelViewModel

    val progressBar: JasperProgressBarViewModel
    val volumeControl: JasperVolumeControlViewModel
    val castButton: ButtonViewModel
    val castButtonTooltip: LabelViewModel
    val fullscreenButton: ButtonViewModel
    val fullScreenButtonTooltip: LabelViewModel
    val closeFloatPlayerButton: ButtonViewModel
}
