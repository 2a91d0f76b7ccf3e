package ca.zenvazo.jasper.viewmodels.player.control.factory

import ca.zenvazo.jasper.viewmodels.cast.BaseCastViewModelImpl
import ca.zenvazo.jasper.viewmodels.cast.JasperCastOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * CastViewModelFactory is responsible for creating all of the [ViewModel]s required to display a
 * cast video experience.
 */
@Suppress("TooManyFunctions")
@Instrumented
interface CastViewModelFactory { // ktlint-disable no-empty-first-line-in-interface-declaration

    /**
     * Create a [ViewModel] which represents the mini overlay to be displayed during playback.
     *
     * @param delegate A [BaseCastViewModelImpl.Delegate] implementation which will handle all tap interactions.
     */
    fun createCastOverlayViewModel(delegate: BaseCastViewModelImpl.Delegate): JasperCastOverlayViewModel

    /**
     * Create a [LabelViewModel] which represents the ad timer when an ad is being played.
     */
    fun createAdCounterLabel(): LabelViewModel

    /**
     * Create a [ButtonViewModel] which represents skip button when an ad is being played and skip
     * ad is turned on.
     */
    fun createSkipAdButton(): ButtonViewModel

    /**
     * Create a [ButtonViewModel] which represents the button used to activate full screen mode.
     */
    fun createFullScreenButton(): ButtonViewModel

    /**
     * Create a [MutableButtonViewModel] which represents the button used to activate cast mode.
     */
    fun createCastButton(): MutableButtonViewModel

    /**
     * Create a [LabelViewModel] which represents the tooltip used for the Full Screen button.
     */
    fun createFullScreenButtonTooltip(): LabelViewModel

    /**
     * Create a [ViewModel] which represents the buffering indicator when playback is buffering.
     */
    fun createBufferingIndicatorViewModel(): ViewModel

    /**
     * Create a [ButtonViewModel] which represents the live indicator when playback is set to live.
     */
    fun createLiveIndicatorViewModel(
        isLive: Publisher<Boolean>,
        actionDelegate: JasperControlActionDelegate
    ): ButtonViewModel

    /**
     * Create a [JasperVolumeControlViewModel] used to adjust and mute volume when playback
     * controls are being displayed.
     */
    fun createVolumeControlViewModel(actionDelegate: JasperControlActionDelegate): JasperVolumeControlViewModel

    /**
     * Create a [JasperUpNextOverlayViewModel] used to display a prompt when autoplay occurs.
     */
    fun createUpNextOverlayViewModel(): JasperUpNextOverlayViewModel

    /**
     * Create a [JasperSkipBreaksViewModel] to display that a break for scheduling will be skipped over
     */
    fun createSkipBreaksViewModel(): JasperSkipBreaksViewModel
}
