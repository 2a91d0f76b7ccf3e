/*
 * Builds the quality settings panel from reactive inputs: a fixed title, a message that depends on
 * the casting stream, and a picker over the available quality levels. The picker's list, selected
 * index and selection handler each drop every LOWEST-quality level in the same way, so an index
 * the view reports always points at the same level it was shown. Picking a level reports a user
 * interaction, applies the level and then closes the settings.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperVideoQuality
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperQualityLevelsViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.PickerItemViewModel
import com.dralanor.trikot.viewmodels.PickerViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutablePickerItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

/**
 * @suppress
 */
class JasperQualityLevelsViewModelImpl(
    isCasting: Publisher<Boolean>,
    qualityLevels: Publisher<List<JasperQualityLevel>>,
    selectedQualityLevel: Publisher<JasperQualityLevel>,
    setQualityLevel: (level: JasperQualityLevel) -> Unit,
    closeSettings: () -> Unit,
    onUserInteraction: (userInteraction: JasperUserInteraction) -> Unit,
    i18N: I18N
) : MutableViewModel(), JasperQualityLevelsViewModel {

    override val title: MutableLabelViewModel = label {
        text = just(i18N[JasperKWordTranslation.SETTINGS_QUALITY_LEVELS_TITLE])
    }

    override val unavailableMessage: MutableLabelViewModel = label {
        text = just(i18N[JasperKWordTranslation.SETTINGS_QUALITY_LEVELS_UNAVAILABLE])
        // The message's visibility comes from the reversed casting stream, while the picker below
        // uses the casting stream directly, so the two take their visibility from the same source
        // in opposite senses.
        hidden = isCasting.reverse()
    }

    override val levels: PickerViewModel<JasperQualityLevel> = object : MutableViewModel(), PickerViewModel<JasperQualityLevel> {
        // This is the same casting stream that drives the unavailable message, without reversal.
        override var hidden: Publisher<Boolean> = isCasting

        override val elements: Publisher<List<PickerItemViewModel<JasperQualityLevel>>> =
            qualityLevels.map {
                // LOWEST levels are never offered, so the list shown can be shorter than the
                // incoming list.
                it.filter { levels -> levels.quality != JasperVideoQuality.LOWEST }.map { level ->
                    val message = when {
                        // This is a reference check, so only the AUTO instance itself gets the
                        // auto label, and an equal copy would fall through to the quality mapping.
                        level === JasperQualityLevel.AUTO -> i18N[JasperKWordTranslation.QUALITY_LEVELS_AUTO_LABEL]
                        else -> when (level.quality) {
                            // Named qualities get translated labels, and any other quality gets a
                            // resolution and bandwidth label, e.g. resolution 720 with bandwidth
                            // 2500000 gives "720p (2500 kbps)".
                            JasperVideoQuality.ULTIMATE -> i18N[JasperKWordTranslation.QUALITY_LEVELS_ULTIMATE_LABEL]
                            JasperVideoQuality.BEST -> i18N[JasperKWordTranslation.QUALITY_LEVELS_BEST_LABEL]
                            JasperVideoQuality.GOOD -> i18N[JasperKWordTranslation.QUALITY_LEVELS_GOOD_LABEL]
                            JasperVideoQuality.DATASAVER -> i18N[JasperKWordTranslation.QUALITY_LEVELS_DATA_SAVER_LABEL]
                            else -> "${level.resolution}p (${level.bandwidth?.div(1000)} kbps)"
                        }
                    }
                    MutablePickerItemViewModel(message, level)
                }
            }

        override val enabled: Publisher<Boolean> = just(true)
        override val selectedElementIndex: Publisher<Int> =
            qualityLevels.safeCombine(selectedQualityLevel).map {
                // The index is found in the filtered list, e.g. levels [LOWEST, GOOD, BEST] with
                // BEST selected filter to [GOOD, BEST] and give 1, while a selection not in the
                // filtered list gives -1.
                it.first.filter { level -> level.quality != JasperVideoQuality.LOWEST }.indexOf(it.second)
            }

        override fun setSelectedElementIndex(index: Int) {
            // The level is taken from a value of qualityLevels resolved at call time, filtered
            // exactly like elements so the index matches the list shown.
            Promise.from(qualityLevels)
                .onSuccess { all ->
                    val shown = all.filter { level -> level.quality != JasperVideoQuality.LOWEST }
                    onUserInteraction.invoke(UserInteractionFactory.changeQualityLevel(shown[index]))
                    setQualityLevel.invoke(shown[index])
                    closeSettings.invoke()
                }
                .onError {
                    // Settings close even when no quality list can be obtained.
                    closeSettings.invoke()
                }
        }
    }
}
