/*
 * Builds the playback speed settings submenu from a fixed array of speeds. Each speed gets its
 * localized label once, at construction. The selectable options are rebuilt each time
 * playbackSpeedFactor emits, and the option whose value equals the emitted speed is marked.
 * Choosing an option only calls setPlaybackSpeed and leaves the submenu open. A TV variant exposes
 * the same labelled speeds as a single fixed value. While casting, the unavailable message is
 * shown, and on web the whole menu is hidden.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackSpeed
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackSpeedOptionsTV
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackSpeedsViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel

import org.reactivestreams.Publisher

internal class PlaybackSpeedsViewModelImpl(
    speeds: Array<Float>?,
    isCasting: Publisher<Boolean>,
    playbackSpeedFactor: Publisher<Float>,
    platform: JasperPlatform,
    setPlaybackSpeed: (speed: Float, updateLastSelectedSpeed: Boolean) -> Unit,
    closeSubMenu: () -> Unit,
    i18N: I18N
) : SettingsSubMenuViewModelImpl(i18N = i18N, closeSubMenu = closeSubMenu), JasperPlaybackSpeedsViewModel {
    /**
     * A null speeds array gives an empty list, so both the regular and the TV option lists come
     * out empty.
     */
    private val playbackSpeeds = speeds?.map {
        // Speed 1 uses the "normal" translation key. Both keys get the formatted speed as "speed",
        // so 1.5 becomes "1.5" and 2.0 becomes "2".
        val label = if (it == 1f) {
            i18N.t(
                JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_OPTION_NORMAL_LABEL,
                "speed" to it.toFormattedPlaybackSpeed()
            )
        } else {
            i18N.t(
                JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_OPTION_LABEL,
                "speed" to it.toFormattedPlaybackSpeed()
            )
        }
        JasperPlaybackSpeed(label = label, value = it)
    } ?: emptyList()
    override val titleIcon = image(JasperImageResource.SETTINGS_PLAYBACK_SPEED_ICON)
    override val title = label { configureTitle(i18N, this) }
    override val unavailableMessage = label { configureUnavailable(i18N, isCasting, this) }
    /**
     * Selection uses exact Float equality. An emitted 1.25 marks an option only if the array holds
     * exactly 1.25; otherwise no option is marked.
     */
    override val speedOptions = MutableListViewModel<JasperOptionListItemViewModel>().apply {
        elements = playbackSpeedFactor.map { selectedSpeed ->
            createSpeedOptions(
                i18N,
                platform,
                setPlaybackSpeed,
                selectedSpeed
            )
        }
    }

    /**
     * Built once from playbackSpeeds, which is declared above and so is already initialized here.
     * If this property were moved above it, playbackSpeeds would be read before it is set.
     */
    override val speedOptionsTV = just(
        JasperPlaybackSpeedOptionsTV(
            i18N.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TV_PANEL_TITLE),
            this.playbackSpeeds
        )
    )

    /**
     * True only when casting on a web platform. Casting elsewhere keeps the menu visible with the
     * unavailable message.
     */
    override var hidden = isCasting.map { casting -> isCastingOnWeb(platform, casting) }

    private fun isCastingOnWeb(platform: JasperPlatform, casting: Boolean): Boolean =
        casting && platform.isWeb(false)

    private fun createSpeedOptions(
        i18N: I18N,
        platform: JasperPlatform,
        setPlaybackSpeed: (speed: Float, updateLastSelectedSpeed: Boolean) -> Unit,
        selectedSpeed: Float
    ): List<JasperOptionListItemViewModel> {
        return playbackSpeeds.map { speed ->
            OptionListItemViewModelImpl(
                setImageResource = JasperImageResource.SETTINGS_SELECTED_OPTION_ICON,
                shouldHighlightSelected = true,
                i18n = i18N,
                optionLabel = speed.label,
                isSelected = selectedSpeed == speed.value,
                platform = platform
            ) {
                selectSpeed(setPlaybackSpeed, speed)
            }
        }
    }

    private fun selectSpeed(
        setPlaybackSpeed: (speed: Float, updateLastSelectedSpeed: Boolean) -> Unit,
        speed: JasperPlaybackSpeed
    ) {
        // Passes false for updateLastSelectedSpeed. Unlike the quality menu, choosing a speed does
        // not close anything.
        setPlaybackSpeed(speed.value, false)
    }

    private fun configureTitle(
        i18N: I18N,
        model: MutableLabelViewModel
    ) {
        model.accessibilityLabel = just(
            i18N.get(
                JasperKWordTranslation.ACCESSIBILITY_SETTINGS_PLAYBACK_SPEED_BUTTON
            )
        )
        model.text = just(i18N.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TITLE))
    }

    private fun configureUnavailable(
        i18N: I18N,
        isCasting: Publisher<Boolean>,
        model: MutableLabelViewModel
    ) {
        model.text = just(i18N.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_UNAVAILABLE))
        // The reversed stream makes the message visible only while casting.
        model.hidden = isCasting.reverse()
    }
}
