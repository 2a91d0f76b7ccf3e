/*
 * Builds the playback-speed settings sub-menu from an optional array of speed factors. Each factor
 * becomes a labelled JasperPlaybackSpeed once, at construction. That single list feeds three
 * views: a web picker, a mobile list and a TV panel. The web picker and mobile rows follow the
 * current-factor publisher to mark which speed is selected. Picking a speed in either one calls
 * setPlaybackSpeed with isVOD false, and only the web picker then closes settings. While casting,
 * the picker is hidden and the unavailable message is shown instead.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackOptionViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackSpeed
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackSpeedOptionsTV
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackSpeedsViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.PickerItemViewModel
import com.dralanor.trikot.viewmodels.PickerViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutablePickerItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class JasperPlaybackSpeedsViewModelImpl(
    speeds: Array<Float>?,
    isCasting: Publisher<Boolean>,
    playbackSpeedFactor: Publisher<Float>,
    setPlaybackSpeed: (factor: Float, isVOD: Boolean) -> Unit,
    closeSubMenu: () -> Unit,
    closeSettings: () -> Unit,
    i18N: I18N
) : JasperSettingsSubMenuViewModelImpl(i18N, closeSubMenu), JasperPlaybackSpeedsViewModel {

    /**
     * A null speeds array becomes an empty list, so every view then shows no options.
     */
    private val playbackSpeeds = speeds?.map {
        // Factor 1 gets the "normal" label and every other factor gets the generic one. Both are
        // formatted the same way: for example, 2.0f shows as "2" and 1.5f as "1.5".
        val speedLabel = if (it != 1f) {
            i18N.t(
                JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_OPTION_LABEL,
                "speed" to it.toFormattedPlaybackSpeed()
            )
        } else {
            i18N.t(
                JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_OPTION_NORMAL_LABEL,
                "speed" to it.toFormattedPlaybackSpeed()
            )
        }
        JasperPlaybackSpeed(speedLabel, it)
    } ?: emptyList()

    override val titleIcon: MutableImageViewModel = image(JasperImageResource.SETTINGS_PLAYBACK_SPEED_ICON)

    override val title: MutableLabelViewModel = label {
        accessibilityLabel = just(
            i18N.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_PLAYBACK_SPEED_BUTTON)
        )
        text = just(i18N.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TITLE))
    }

    override val unavailableMessage: MutableLabelViewModel = label {
        text = just(i18N.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_UNAVAILABLE))
        // The message is visible only while casting, which is the opposite of the web picker's
        // hidden flag.
        hidden = isCasting.reverse()
    }

    override val speedOptionsWeb: PickerViewModel<JasperPlaybackSpeed> = object : MutableViewModel(), PickerViewModel<JasperPlaybackSpeed> {
        // The picker hides itself whenever the casting publisher emits true.
        override var hidden = isCasting

        override val elements: Publisher<List<PickerItemViewModel<JasperPlaybackSpeed>>> = just(
            playbackSpeeds.map {
                MutablePickerItemViewModel(it.label, it)
            }
        )

        override val enabled = just(true)

        // The match uses exact float equality, so a current factor that is not in the list gives
        // index -1.
        override val selectedElementIndex = playbackSpeedFactor.map {
            playbackSpeeds.indexOfFirst { playbackSpeed -> playbackSpeed.value == it }
        }

        override fun setSelectedElementIndex(index: Int) {
            // The index must lie within the bounds of playbackSpeeds, or this lookup throws.
            val speed = playbackSpeeds[index]
            setPlaybackSpeed(speed.value, false)
            closeSettings()
        }
    }

    override val speedOptionsMobile: ListViewModel<JasperPlaybackOptionViewModel> = object : MutableListItemViewModel(), ListViewModel<JasperPlaybackOptionViewModel> {
        // Each row's selected flag compares the current factor with its own value, so duplicate
        // factors in speeds would mark several rows as selected.
        override val elements: Publisher<List<JasperPlaybackOptionViewModel>> = just(
            playbackSpeeds.map { speed ->
                JasperPlaybackOptionViewModelImpl(
                    speed.label,
                    playbackSpeedFactor.map { it == speed.value },
                    {
                        // Choosing a row here does not close settings, unlike the web picker.
                        setPlaybackSpeed(speed.value, false)
                    }
                )
            }
        )
    }

    /**
     * The TV panel gets only a title and the labelled speeds, with no selection state or callback.
     */
    override val speedOptionsTV: Publisher<JasperPlaybackSpeedOptionsTV> = just(
        JasperPlaybackSpeedOptionsTV(
            i18N.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TV_PANEL_TITLE),
            playbackSpeeds
        )
    )
}
