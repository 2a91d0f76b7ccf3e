/*
 * Turns volume and mute streams into a mute button and a 0–100 slider, and routes every user
 * change to the action delegate. Neither control changes the player's state itself; the state
 * returns through the volume and isMuted streams. The button's action, icon and labels, and the
 * slider's value, are rebuilt from the latest combined volume and mute values. The slider keeps
 * mute in step with zero: moving it to zero mutes, and moving it above zero unmutes.
 */
package ca.zenvazo.jasper.viewmodels.player.volume.impl

import ca.zenvazo.jasper.i18n.t
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.SliderViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class VolumeControlViewModelImpl(
    private val i18N: Publisher<I18N>,
    private val volume: Publisher<Int>,
    private val isMuted: Publisher<Boolean>,
    private val mustHideSlider: Boolean,
    private val actionDelegate: JasperControlActionDelegate
) : MutableViewModel(), JasperVolumeControlViewModel {

    /**
     * Takes a fixed I18N and hides the slider whenever the platform reports web on mobile.
     */
    constructor(
        i18N: I18N,
        korePlayerProperties: KorePlayerProperties,
        actionDelegate: JasperControlActionDelegate
    ) : this(
        just(i18N),
        korePlayerProperties.volume,
        korePlayerProperties.isMuted,
        korePlayerProperties.platformInformation.isWebOnMobile,
        actionDelegate
    )


    /**
     * The slider is shown only while unmuted and not hidden by the platform flag.
     */
    override val canShowVolumeSlider: Publisher<Boolean> = isMuted.map { muted -> !muted && !mustHideSlider }


    override val volumeButton: MutableButtonViewModel = button {
        // Each volume or mute change emits a new action, so the closure always holds the latest
        // pair.
        action = safeCombine(volume, isMuted).map { (currentVolume, muted) ->
            ViewModelAction {
                // Unmuting at zero volume restores an audible level
                if (muted && currentVolume == 0) {
                    applyVolume(10)
                }

                actionDelegate.onSetMute(!muted)
            }
        }

        accessibilityLabel = isMuted.switchMap { muted ->
            if (muted) {
                i18N.t(JasperKWordTranslation.ACCESSIBILITY_VOLUME_UNMUTE_BUTTON)
            } else {
                i18N.t(JasperKWordTranslation.ACCESSIBILITY_VOLUME_MUTE_BUTTON)
            }
        }

        // For example, unmuted at 50 gives the low icon, at 80 or more the high icon, and at 0 the
        // muted icon.
        imageResource = safeCombine(volume, isMuted).map { (volume, isMuted) ->
            val resource = when {
                isMuted -> JasperImageResource.VOLUME_BUTTON_MUTED
                volume == 0 -> JasperImageResource.VOLUME_BUTTON_MUTED
                volume < 80 -> JasperImageResource.VOLUME_BUTTON_LOW
                else -> JasperImageResource.VOLUME_BUTTON_HIGH
            }
            StateSelector(resource)
        }
    }

    override val volumeSlider: SliderViewModel = object : MutableViewModel(), SliderViewModel {
        override val minValue = 0
        override val maxValue = 100

        // While muted the slider reads 0, even though the volume stream may still hold a nonzero
        // level.
        override val selectedValue = safeCombine(volume, isMuted).map { (currentVolume, muted) ->
            if (muted) {
                0
            } else {
                currentVolume
            }
        }

        override var accessibilityLabel: Publisher<String> = volume.switchMap { volume ->
            i18N.t(JasperKWordTranslation.ACCESSIBILITY_VOLUME_SLIDER,
                "volumeLevel" to volume.toString()
            )
        }

        // Reads the mute state once, then sets mute before the volume. For example, if muted and
        // moved to 30, it calls onSetMute(false) and then sets 30. If unmuted and moved to 0, it
        // calls onSetMute(true) and then sets 0. Any other move only sets the volume.
        override fun setSelectedValue(value: Int) {
            Promise.from(isMuted)
                .onSuccess { isCurrentlyMuted ->
                    if ((isCurrentlyMuted && value != 0) || (!isCurrentlyMuted && value == 0)) {
                        actionDelegate.onSetMute(value == 0)
                    }

                    applyVolume(value)
                }
        }
    }

    private fun applyVolume(value: Int) {
        actionDelegate.onSetVolume(value)
    }
}
