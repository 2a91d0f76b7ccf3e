/*
 * Builds the video quality settings menu from two streams: the available quality levels and the
 * selected level. safeCombine pairs them, and on each emission the option list is rebuilt. Levels
 * are first filtered so that a single data saver level remains, then each is labelled and the one
 * equal to the selected level is marked. Choosing an option sets the level and then closes the
 * settings. While casting, the whole view model is hidden and its unavailable message is not.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperVideoQuality
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperQualityLevelsViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import org.reactivestreams.Publisher

internal class QualityLevelsViewModelImpl(
    isCasting: Publisher<Boolean>,
    qualityLevels: Publisher<List<JasperQualityLevel>>,
    selectedQualityLevel: Publisher<JasperQualityLevel>,
    platform: JasperPlatform,
    setQualityLevel: (JasperQualityLevel) -> Unit,
    closeSettings: () -> Unit,
    private val i18N: I18N
) : MutableViewModel(), JasperQualityLevelsViewModel {

    override val title = label { configureTitle(this) }

    override val unavailableMessage = label {
        configureUnavailable(isCasting, this)
    }

    /**
     * Hidden whenever casting, on any platform. This differs from the speed menu, which hides only
     * on web.
     */
    override var hidden: Publisher<Boolean> = isCasting

    override val levels = MutableListViewModel<JasperOptionListItemViewModel>().apply {
        elements = qualityLevels.safeCombine(selectedQualityLevel).map {
            createLevelOptions(platform, setQualityLevel, closeSettings, it)
        }
    }

    /**
     * Takes the resolutions at or below the data saver resolution and keeps only the highest of
     * them. For example, with low resolutions r1 < r2 plus higher levels, levels at r1 are dropped
     * while r2 and every higher level are kept. Levels with a null resolution are never in the low
     * list, so they are always kept, and several levels sharing r2 all stay.
     */
    private fun filterLevels(levels: List<JasperQualityLevel>): List<JasperQualityLevel> {
        val lowResolutionLevels = levels
            .mapNotNull { it.resolution }
            .filter { it <= JasperVideoQuality.DATASAVER.resolution }
        // If no level has a resolution at or below the data saver resolution, the input is
        // returned unchanged.
        val dataSaverQuality = lowResolutionLevels.maxOrNull() ?: return levels

        // Levels below the highest resolution allowed for data saver are dropped, so only one data saver level remains
        return levels
            .filter { !lowResolutionLevels.filter { it < dataSaverQuality }.contains(it.resolution) }
    }

    private fun labelFor(qualityLevel: JasperQualityLevel): String {
        // This is an identity check against the AUTO instance. An equal but distinct object falls
        // through to the quality-based labels below.
        if (qualityLevel === JasperQualityLevel.AUTO) {
            return i18N.get(JasperKWordTranslation.QUALITY_LEVELS_AUTO_LABEL)
        }

        return when (qualityLevel.quality) {
            JasperVideoQuality.ULTIMATE -> i18N.get(JasperKWordTranslation.QUALITY_LEVELS_ULTIMATE_LABEL)
            JasperVideoQuality.BEST -> i18N.get(JasperKWordTranslation.QUALITY_LEVELS_BEST_LABEL)
            JasperVideoQuality.GOOD -> i18N.get(JasperKWordTranslation.QUALITY_LEVELS_GOOD_LABEL)
            JasperVideoQuality.DATASAVER -> i18N.get(JasperKWordTranslation.QUALITY_LEVELS_DATA_SAVER_LABEL)
            else -> {
                val resolution = qualityLevel.resolution
                // A level with no known quality but a resolution below the data saver resolution
                // still gets the data saver label. This can happen when it is the single level
                // left by filterLevels.
                if (resolution != null && resolution < JasperVideoQuality.DATASAVER.resolution) {
                    return i18N.get(JasperKWordTranslation.QUALITY_LEVELS_DATA_SAVER_LABEL)
                }

                // The bandwidth is divided by 1000, so 2500000 shows as 2500. A missing bandwidth
                // or resolution is shown as 0 in the fallback label.
                val bandwidth = qualityLevel.bandwidth?.div(1000) ?: 0
                i18N.t(
                    JasperKWordTranslation.QUALITY_LEVELS_UNKNOWN,
                    "resolution" to (resolution ?: 0).toString(),
                    "bandwidth" to bandwidth.toString()
                )
            }
        }
    }

    private fun createLevelOptions(
        platform: JasperPlatform,
        setQualityLevel: (JasperQualityLevel) -> Unit,
        closeSettings: () -> Unit,
        pair: Pair<List<JasperQualityLevel>, JasperQualityLevel>
    ): List<JasperOptionListItemViewModel> {
        // The pair holds the level list first and the selected level second. Marking uses ==, so
        // it relies on the levels' equals.
        return filterLevels(pair.first).map { qualityLevel ->
            OptionListItemViewModelImpl(
                setImageResource = JasperImageResource.SETTINGS_SELECTED_OPTION_ICON,
                shouldHighlightSelected = true,
                i18n = i18N,
                optionLabel = labelFor(qualityLevel),
                isSelected = pair.second == qualityLevel,
                platform = platform
            ) {
                selectLevel(setQualityLevel, qualityLevel, closeSettings)
            }
        }
    }

    private fun selectLevel(
        setQualityLevel: (JasperQualityLevel) -> Unit,
        qualityLevel: JasperQualityLevel,
        closeSettings: () -> Unit
    ) {
        // The level is set before the settings close, so the choice is applied even though closing
        // removes the menu.
        setQualityLevel(qualityLevel)
        closeSettings()
    }

    private fun configureTitle(model: MutableLabelViewModel) {
        model.text = just(i18N.get(JasperKWordTranslation.SETTINGS_QUALITY_LEVELS_TITLE))
    }

    private fun configureUnavailable(
        isCasting: Publisher<Boolean>,
        model: MutableLabelViewModel
    ) {
        model.text = just(i18N.get(JasperKWordTranslation.SETTINGS_QUALITY_LEVELS_UNAVAILABLE))
        // The reversed stream makes the message visible only while casting. That is exactly when
        // hidden above is true.
        model.hidden = isCasting.reverse()
    }
}
