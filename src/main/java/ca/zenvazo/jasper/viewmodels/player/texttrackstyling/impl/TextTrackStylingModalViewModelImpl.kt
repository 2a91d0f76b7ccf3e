/*
 * Builds the state of a closed-caption styling modal: translated section titles, one picker per
 * caption style attribute, a preview label, a reset button and a close button. Each picker starts
 * from the style stored in the user settings use case. When a picker changes, it sends the whole
 * style back through setTextTrackStyle with only that one attribute replaced. The preview label
 * follows the font size picker's selection. Reset writes the default style into every picker,
 * pushes it once through setTextTrackStyle, and then reports the default position.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperBackgroundColor
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperBackgroundOpacity
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperCharacterEdge
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperFontColor
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperFontFamily
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperFontOpacity
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperFontSizeMultiplier
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperTextTrackStylingModalViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * Drives callbacks instead of holding player state. closeTextTrackStylingModal is called with null
 * in both places here. setTextTrackStyle always receives a complete JasperClosedCaptionsStyle,
 * never a partial update.
 */
@Instrumented
class TextTrackStylingModalViewModelImpl(
    userSettingsUseCase: JasperUserSettingsUseCase,
    private val i18n: I18N,
    platform: JasperPlatform,
    closeTextTrackStylingModal: ((() -> Unit)?) -> Unit,
    private val setTextTrackStyle: (JasperClosedCaptionsStyle) -> Unit,
    setTextTrackDefaultPosition: (String?) -> Unit
): MutableViewModel(), JasperTextTrackStylingModalViewModel {

    /**
     * Has the same effect as the close button: it closes the modal with no completion callback.
     */
    override var action: Publisher<ViewModelAction> = just(ViewModelAction { closeTextTrackStylingModal(null) })

    /**
     * Each title label emits one fixed string through just. The translation is looked up when the
     * binding lambda runs, so the label does not change afterwards.
     */
    override val textTrackStyleTitle = label(bindTextTrackStyleTitle())

    override val fontTitle = label(bindFontTitle())

    /**
     * The lambda reads closedCaptionsStyle when the colour changes, not when the picker is built.
     * The copy therefore keeps the other attributes the use case holds at that moment and replaces
     * only fontColor. For example, a stored style with a 150% size is still sent with 150% after a
     * colour pick.
     */
    override val fontColors = ColorPickerViewModelImpl(
            i18n = i18n,
            initialSelectedItem = userSettingsUseCase.closedCaptionsStyle.fontColor,
            elements = JasperFontColor.entries,
            onItemChanged = { selectedFontColour -> setTextTrackStyle(userSettingsUseCase.closedCaptionsStyle.copy(fontColor = selectedFontColour)) }
    )

    override val fontColorTitle = label(bindFontColorTitle())

    /**
     * Follows the same pattern as the colour pickers. The initial selection comes from the stored
     * style, and each change copies the current stored style with fontFamily swapped in.
     */
    override val fontFamilies = DropDownViewModelImpl(
            initialSelectedItem = userSettingsUseCase.closedCaptionsStyle.fontFamily,
            elements = JasperFontFamily.entries,
            onItemChanged = { selectedFontFamily ->  setTextTrackStyle(userSettingsUseCase.closedCaptionsStyle.copy(fontFamily = selectedFontFamily)) }
        )

    override val fontOpacities = DropDownViewModelImpl(
            initialSelectedItem = userSettingsUseCase.closedCaptionsStyle.fontOpacity,
            elements = JasperFontOpacity.entries,
            onItemChanged = { selectedFontOpacity -> setTextTrackStyle(userSettingsUseCase.closedCaptionsStyle.copy(fontOpacity = selectedFontOpacity)) }
    )

    override val fontOpacityTitle = label(bindFontOpacityTitle())

    override val fontSizeMultipliers = DropDownViewModelImpl(
            initialSelectedItem = userSettingsUseCase.closedCaptionsStyle.fontSizeMultiplier,
            elements = JasperFontSizeMultiplier.entries,
            onItemChanged = { selectedFontSizeMultiplier -> setTextTrackStyle(userSettingsUseCase.closedCaptionsStyle.copy(fontSizeMultiplier = selectedFontSizeMultiplier)) }
    )

    override val fontSizeTitle = label(bindFontSizeTitle())

    override val characterEdges = DropDownViewModelImpl(
            initialSelectedItem = userSettingsUseCase.closedCaptionsStyle.characterEdge,
            elements = JasperCharacterEdge.entries,
            onItemChanged = { selectedCharacterEdge -> setTextTrackStyle(userSettingsUseCase.closedCaptionsStyle.copy(characterEdge = selectedCharacterEdge)) }
    )

    override val fontEdgeTitle = label(bindFontEdgeTitle())

    override val backgroundOpacities = DropDownViewModelImpl(
            initialSelectedItem = userSettingsUseCase.closedCaptionsStyle.backgroundOpacity,
            elements = JasperBackgroundOpacity.entries,
            onItemChanged = { selectedBackgroundOpacity -> setTextTrackStyle(userSettingsUseCase.closedCaptionsStyle.copy(backgroundOpacity = selectedBackgroundOpacity)) }
    )


    override val backgroundOpacityTitle = label(bindBackgroundOpacityTitle())

    /**
     * Reuses ColorPickerViewModelImpl with i18n, like fontColors, but writes backgroundColor into
     * the copied style.
     */
    override val backgroundColors = ColorPickerViewModelImpl(
            i18n = i18n,
            initialSelectedItem = userSettingsUseCase.closedCaptionsStyle.backgroundColor,
            elements = JasperBackgroundColor.entries,
            onItemChanged = { selectedBackgroundColour -> setTextTrackStyle(userSettingsUseCase.closedCaptionsStyle.copy(backgroundColor = selectedBackgroundColour)) }
    )


    override val backgroundColorTitle = label(bindBackgroundColorTitle())

    /**
     * bindPreviewText reads fontSizeMultipliers, and property initializers run in declaration
     * order. Keeping this line below fontSizeMultipliers means that field is already set whenever
     * label runs the lambda.
     */
    override val previewText = label(bindPreviewText())

    /**
     * Passes this so the reset action can call the private resetToDefaults on this instance when
     * tapped. The position callback is kept so it can run after that reset.
     */
    override val resetToDefaultButton = button(bindResetButton(platform, this, setTextTrackDefaultPosition))

    override val closeButton = button(bindCloseButton(closeTextTrackStylingModal))

    private fun bindTextTrackStyleTitle(): MutableLabelViewModel.() -> Unit = {
        text = just(
            value = i18n[JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_TITLE]
        )
    }

    private fun bindFontTitle(): MutableLabelViewModel.() -> Unit = {
        text = just(
            value = i18n[JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_FONT_TITLE]
        )
    }

    private fun bindFontColorTitle(): MutableLabelViewModel.() -> Unit = {
        text = just(
            value = i18n[JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_FONT_COLOR_TITLE]
        )
    }

    private fun bindFontOpacityTitle(): MutableLabelViewModel.() -> Unit = {
        text = just(
            value = i18n[JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_FONT_OPACITY_TITLE]
        )
    }

    private fun bindFontSizeTitle(): MutableLabelViewModel.() -> Unit = {
        text = just(
            value = i18n[JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_FONT_SIZE_TITLE]
        )
    }

    private fun bindFontEdgeTitle(): MutableLabelViewModel.() -> Unit = {
        text = just(
            value = i18n[JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_FONT_EDGE_TITLE]
        )
    }

    private fun bindBackgroundOpacityTitle(): MutableLabelViewModel.() -> Unit = {
        text = just(
            value = i18n[JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_BACKGROUND_OPACITY_TITLE]
        )
    }

    private fun bindBackgroundColorTitle(): MutableLabelViewModel.() -> Unit = {
        text = just(
            value = i18n[JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_BACKGROUND_COLOR_TITLE]
        )
    }

    private fun bindPreviewText(): MutableLabelViewModel.() -> Unit = {
        text = fontSizeMultipliers.selectedItem.map {
            // HUNDRED_FIFTY_PERCENT or TWO_HUNDRED_PERCENT maps to the short sample text. Any
            // other multiplier maps to the long one. Because the text is mapped from selectedItem,
            // each new size selection emits a new preview string.
            when (it) {
                JasperFontSizeMultiplier.TWO_HUNDRED_PERCENT, JasperFontSizeMultiplier.HUNDRED_FIFTY_PERCENT -> i18n[JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_SHORT_PREVIEW_TEXT]
                else -> i18n[JasperKWordTranslation.CLOSED_CAPTIONS_STYLING_LONG_PREVIEW_TEXT]
            }
        }
    }

    /**
     * The same translation key is used for both the accessibility label and the visible text of
     * the reset button.
     */
    private fun bindResetButton(
        platform: JasperPlatform,
        viewModel: TextTrackStylingModalViewModelImpl,
        setTextTrackDefaultPosition: (String?) -> Unit,
    ): MutableButtonViewModel.() -> Unit = {
        accessibilityLabel = just(
            value = i18n[JasperKWordTranslation.ACCESSIBILITY_CLOSED_CAPTIONS_STYLING_RESET_BUTTON]
        )
        text = just(
            value = i18n[JasperKWordTranslation.ACCESSIBILITY_CLOSED_CAPTIONS_STYLING_RESET_BUTTON]
        )
        action = just(ViewModelAction { actionValue ->
                // On web the action value carries the default text track position
                var defaultPositionOption: String? = null
                // Only the WEB platform reads actionValue. On any other platform, the position
                // passed on is null.
                if (platform == JasperPlatform.WEB){
                    // A null or non-String value logs an error and leaves the position null. The
                    // reset still runs.
                    defaultPositionOption = actionValue as? String
                        ?: null.also { JasperLogger.getInstance().e("JasperTextTrackStylingModalViewModelImpl", "Value passed in the action of the resetToDefaultButton was null or not a String") }
                }
                // The defaults go into the pickers and the style before the position callback
                // fires.
                viewModel.resetToDefaults()
                setTextTrackDefaultPosition.invoke(defaultPositionOption)
            }
        )
    }

    /**
     * Sets selectedItem on all seven pickers to the matching field of
     * JasperClosedCaptionsStyle.default, so the controls show the defaults. It then sends the
     * whole default style once through setTextTrackStyle.
     */
    private fun resetToDefaults() {
        fontFamilies.selectedItem.value = JasperClosedCaptionsStyle.default.fontFamily
        fontOpacities.selectedItem.value = JasperClosedCaptionsStyle.default.fontOpacity
        fontSizeMultipliers.selectedItem.value = JasperClosedCaptionsStyle.default.fontSizeMultiplier
        characterEdges.selectedItem.value = JasperClosedCaptionsStyle.default.characterEdge
        backgroundOpacities.selectedItem.value = JasperClosedCaptionsStyle.default.backgroundOpacity
        fontColors.selectedItem.value = JasperClosedCaptionsStyle.default.fontColor
        backgroundColors.selectedItem.value = JasperClosedCaptionsStyle.default.backgroundColor
        setTextTrackStyle(JasperClosedCaptionsStyle.default)
    }

    /**
     * StateSelector shows CLOSE_BUTTON normally and CLOSE_BUTTON_HIGHLIGHTED when highlighted. The
     * button has an accessibility label but no text. Its action closes the modal without a
     * completion callback.
     */
    private fun bindCloseButton(
        closeTextTrackStylingModal: ((() -> Unit)?) -> Unit,
    ): MutableButtonViewModel.() -> Unit = {
        accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_CLOSE_CLOSED_CAPTIONS_STYLING_BUTTON])
        imageResource = just(
            StateSelector(
                JasperImageResource.CLOSE_BUTTON,
                JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
            )
        )
        action = just(ViewModelAction { closeTextTrackStylingModal(null) })
    }

}
