/*
 * Drives a volume control made of a mute button and a 0–100 slider from two input streams, the
 * muted flag and the volume level. The button and the slider combine both streams, so muting shows
 * on the slider as volume 0 and a zero volume shows the muted icon. User actions go out through
 * the setVolume and setMute callbacks, and each volume change or mute toggle is also reported
 * through onUserInteraction. The slider can be shown only when not muted and not running as web on
 * mobile.
 */
package ca.zenvazo.jasper.viewmodels.player.volume.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.SliderViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperVolumeControlViewModelImpl(
    private val isMuted: Publisher<Boolean>,
    private val volume: Publisher<Int>,
    private val isWebOnMobile: Boolean,
    private val setVolume: (Int) -> Unit,
    private val setMute: (Boolean) -> Unit,
    private val onUserInteraction: (topLevelJasperUserInteraction: JasperUserInteraction) -> Unit,
    private val i18N: I18N
) : MutableViewModel(), JasperVolumeControlViewModel {

    override val volumeButton: MutableButtonViewModel = button {
        // The action is rebuilt on every volume or mute change, so it always holds the latest
        // pair; onMute receives the mute state from before the toggle.
        action = volume.safeCombine(isMuted).map { (volumeLevel, isVolumeMuted) ->
            ViewModelAction {
                // Unmuting at level 0 would leave no sound, so the volume is first set to 10 and
                // then mute is cleared.
                if (isVolumeMuted && volumeLevel == 0) {
                    changeVolume(10) // user unmutes while volumeLevel is  0 -> volume is increased
                }
                setMute(!isVolumeMuted)
                onUserInteraction(UserInteractionFactory.onMute(isVolumeMuted))
            }
        }

        accessibilityLabel = isMuted.map { isVolumeMuted ->
            when (isVolumeMuted) {
                true -> i18N.get(JasperKWordTranslation.ACCESSIBILITY_VOLUME_UNMUTE_BUTTON)
                false -> i18N.get(JasperKWordTranslation.ACCESSIBILITY_VOLUME_MUTE_BUTTON)
            }
        }

        imageResource = volume.safeCombine(isMuted)
            .map { (volumeLevel, isVolumeMuted) ->
                StateSelector(
                    when {
                        // For example, volume 50 unmuted gives the low icon, 80 gives the high
                        // icon, and 0 gives the muted icon even when the mute flag is off.
                        isVolumeMuted -> JasperImageResource.VOLUME_BUTTON_MUTED
                        volumeLevel == 0 -> JasperImageResource.VOLUME_BUTTON_MUTED
                        volumeLevel < 80 -> JasperImageResource.VOLUME_BUTTON_LOW
                        else -> JasperImageResource.VOLUME_BUTTON_HIGH
                    }
                )
            }
    }

    override val volumeSlider: SliderViewModel = object : SliderViewModel, MutableViewModel() {
        override val minValue = 0
        override val maxValue = 100
        // While muted the slider shows 0, whatever the stored level is.
        override val selectedValue: Publisher<Int> = volume.safeCombine(isMuted).map { (volumeLevel, isVolumeMuted) ->
            when (isVolumeMuted) {
                true -> 0
                else -> volumeLevel
            }
        }

        override var accessibilityLabel: Publisher<String> = volume.map { volumeLevel ->
            i18N.t(
                JasperKWordTranslation.ACCESSIBILITY_VOLUME_SLIDER,
                "volumeLevel" to volumeLevel.toString()
            )
        }

        override fun setSelectedValue(value: Int) {
            Promise.from(isMuted).onSuccess { isVolumeMuted ->
                // action mute: muted state is linked to volume at 0
                if ((isVolumeMuted && value != 0) || (!isVolumeMuted && value == 0)) {
                    setMute(if (value != 0) false else true)
                }
                changeVolume(value)
            }
        }
    }

    /**
     * Shared by the button and the slider, so every volume set is also reported as a user
     * interaction.
     */
    private fun changeVolume(value: Int) {
        setVolume(value)
        onUserInteraction(UserInteractionFactory.volumeChange(value))
    }

    override val canShowVolumeSlider: Publisher<Boolean> = isMuted.map { isVolumeMuted -> !isVolumeMuted && !isWebOnMobile }
}
