/*
 * Drives the TV caption styler list from the stored user caption style. Each emission of the
 * settings style publisher is mapped into a fresh list of ten rows: a size heading, five size
 * options, a style heading and three style options. Every option row is wired back to
 * applySetting. Selecting a row writes a modified copy of the stored style to the settings use
 * case. The first selected index is derived from the same element stream, while headings, preview
 * text and accessibility strings are resolved once at construction.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsSetting
import ca.zenvazo.jasper.viewmodels.player.settings.impl.TvCaptionsStylingListItemViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.settings.impl.TvCaptionsStylingTitleListItemViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvCaptionsStylerOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class TvCaptionsStylerOverlayViewModelImpl(
    i18N: I18N,
    platform: JasperPlatform,
    private val userSettingsUseCase: JasperUserSettingsUseCase
) : MutableListViewModel<ListItemViewModel>(), JasperTvCaptionsStylerOverlayViewModel {

    /**
     * Starts as the caption styler panel; being a var, it can be reassigned after construction.
     */
    override var panelType: JasperPanel = JasperPanel.TV_CAPTION_STYLER

    /**
     * Same publisher that feeds elements, so the exposed style and the built rows come from one
     * source.
     */
    override val currentCaptionsStyle = userSettingsUseCase.tvClosedCaptionsStylePublisher

    /**
     * The list is rebuilt from scratch on every style emission rather than updated in place, so
     * each row only knows the configuration it was built from. Passing this as impl lets every
     * option row call applySetting on this instance.
     */
    override var elements: Publisher<List<ListItemViewModel>> = userSettingsUseCase.tvClosedCaptionsStylePublisher.map {
        createStylerItems(
            i18N = i18N,
            platform = platform,
            impl = this,
            tvClosedCaptionsStyle = it
        )
    }

    /**
     * Must stay declared after elements, because property initializers run in order and elements
     * would still be unset here otherwise. It maps the publisher assigned at construction, so
     * reassigning elements later does not change this stream. Indexes count heading rows: a
     * selected medium size row gives 3 (heading, xs, small, medium).
     */
    override val firstSelectedIndex = elements.map { it.selectedItemIndex() }

    /**
     * Resolved once at construction, so it keeps the language in effect at that time.
     */
    override val accessibilityTitle: String = i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_LIST_NAME)

    override val previewLabel: LabelViewModel = label { configurePreviewLabel(i18N, this) }

    override val fireTvAccessibilityLabelSuffix: String = i18N.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_LIST_SUFFIX)

    /**
     * Each branch reads the current stored configuration and writes back a copy with only one
     * field changed. Choosing a size therefore keeps the current style, and the reverse also
     * holds. For example, choosing large while the style is shadow stores large with shadow.
     */
    internal fun applySetting(setting: JasperTvCaptionsSetting<*>) {
        when (setting) {
            is JasperTvCaptionsSetting.Size -> {
                userSettingsUseCase.tvClosedCaptionsStyle = userSettingsUseCase.tvClosedCaptionsStyle.copy(size = setting.value)
            }
            is JasperTvCaptionsSetting.Style -> {
                userSettingsUseCase.tvClosedCaptionsStyle = userSettingsUseCase.tvClosedCaptionsStyle.copy(style = setting.value)
            }
        }
    }

    companion object {
        /**
         * This order sets the on-screen order and the indexes that firstSelectedIndex reports. The
         * size heading is at 0 and sizes xs to xl are at 1 to 5. The style heading is at 6, with
         * box, shadow and outline at 7 to 9. Size rows receive the configuration's size as
         * selectedSetting, and style rows receive its style. Every option row shows the same
         * preview text.
         */
        private fun createStylerItems(
            i18N: I18N,
            platform: JasperPlatform,
            impl: TvCaptionsStylerOverlayViewModelImpl,
            tvClosedCaptionsStyle: JasperTvCaptionsStyleConfiguration
        ) = listOf(
            TvCaptionsStylingTitleListItemViewModelImpl(i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_SIZE_TITLE)),
            TvCaptionsStylingListItemViewModelImpl(
                captionsSetting = JasperTvCaptionsSetting.Size.xSmall,
                selectedSetting = tvClosedCaptionsStyle.size,
                i18N = i18N,
                platform = platform,
                previewText = "Aa",
                label = i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_SIZE_XS),
                selectionAction = impl::applySetting
            ),
            TvCaptionsStylingListItemViewModelImpl(
                captionsSetting = JasperTvCaptionsSetting.Size.small,
                selectedSetting = tvClosedCaptionsStyle.size,
                i18N = i18N,
                platform = platform,
                previewText = "Aa",
                label = i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_SIZE_SMALL),
                selectionAction = impl::applySetting
            ),
            TvCaptionsStylingListItemViewModelImpl(
                captionsSetting = JasperTvCaptionsSetting.Size.medium,
                selectedSetting = tvClosedCaptionsStyle.size,
                i18N = i18N,
                platform = platform,
                previewText = "Aa",
                label = i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_SIZE_MEDIUM),
                selectionAction = impl::applySetting
            ),
            TvCaptionsStylingListItemViewModelImpl(
                captionsSetting = JasperTvCaptionsSetting.Size.large,
                selectedSetting = tvClosedCaptionsStyle.size,
                i18N = i18N,
                platform = platform,
                previewText = "Aa",
                label = i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_SIZE_LARGE),
                selectionAction = impl::applySetting
            ),
            TvCaptionsStylingListItemViewModelImpl(
                captionsSetting = JasperTvCaptionsSetting.Size.xLarge,
                selectedSetting = tvClosedCaptionsStyle.size,
                i18N = i18N,
                platform = platform,
                previewText = "Aa",
                label = i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_SIZE_XL),
                selectionAction = impl::applySetting
            ),
            TvCaptionsStylingTitleListItemViewModelImpl(i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_STYLE_TITLE)),
            TvCaptionsStylingListItemViewModelImpl(
                captionsSetting = JasperTvCaptionsSetting.Style.box,
                selectedSetting = tvClosedCaptionsStyle.style,
                i18N = i18N,
                platform = platform,
                previewText = "Aa",
                label = i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_STYLE_BOX),
                selectionAction = impl::applySetting
            ),
            TvCaptionsStylingListItemViewModelImpl(
                captionsSetting = JasperTvCaptionsSetting.Style.shadow,
                selectedSetting = tvClosedCaptionsStyle.style,
                i18N = i18N,
                platform = platform,
                previewText = "Aa",
                label = i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_STYLE_SHADOW),
                selectionAction = impl::applySetting
            ),
            TvCaptionsStylingListItemViewModelImpl(
                captionsSetting = JasperTvCaptionsSetting.Style.outline,
                selectedSetting = tvClosedCaptionsStyle.style,
                i18N = i18N,
                platform = platform,
                previewText = "Aa",
                label = i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_STYLE_OUTLINE),
                selectionAction = impl::applySetting
            )
        )

        // Index of the first selected styling item, or -1 when none is selected
        private fun List<ListItemViewModel>.selectedItemIndex(): Int {
            // Heading rows are not styling option rows, so they always count as unselected.
            // Because sizes come first, a selected size row wins over a selected style row. If no
            // size row reports selected, the first selected style row is returned, for example 7
            // for shadow.
            return indexOfFirst { item ->
                return@indexOfFirst if (item is TvCaptionsStylingListItemViewModelImpl) {
                    item.isSelected
                } else false
            }
        }

        /**
         * Sets one fixed text value, so this label's text does not follow style changes.
         */
        private fun configurePreviewLabel(i18N: I18N, label: MutableLabelViewModel) {
            label.text = i18N.get(JasperKWordTranslation.CAPTIONS_STYLER_PREVIEW_LABEL).just()
        }
    }
}
