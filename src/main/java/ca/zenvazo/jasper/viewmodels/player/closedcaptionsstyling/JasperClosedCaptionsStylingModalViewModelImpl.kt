/*
 * Builds the state for a closed-captions styling modal: seven pickers, of which two are color
 * pickers and five are dropdowns, plus translated titles, a preview label, a reset button and a
 * close button. Each picker starts on the matching field of
 * userSettingsUseCase.closedCaptionsStyle. On a change, it reads that style again, copies it with
 * one field replaced, and hands the whole style to setClosedCaptionsStyle. The preview label
 * follows the font-size dropdown's selection stream. Reset moves every picker back to
 * JasperClosedCaptionsStyle.default before it reports a caption position through
 * setClosedCaptionsDefaultPosition.
 */
package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_CLOSED_CAPTIONS_STYLING_RESET_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_CLOSE_CLOSED_CAPTIONS_STYLING_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.CLOSED_CAPTIONS_STYLING_BACKGROUND_COLOR_TITLE
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.CLOSED_CAPTIONS_STYLING_BACKGROUND_OPACITY_TITLE
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.CLOSED_CAPTIONS_STYLING_FONT_COLOR_TITLE
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.CLOSED_CAPTIONS_STYLING_FONT_EDGE_TITLE
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.CLOSED_CAPTIONS_STYLING_FONT_OPACITY_TITLE
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.CLOSED_CAPTIONS_STYLING_FONT_SIZE_TITLE
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.CLOSED_CAPTIONS_STYLING_FONT_TITLE
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.CLOSED_CAPTIONS_STYLING_LONG_PREVIEW_TEXT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.CLOSED_CAPTIONS_STYLING_SHORT_PREVIEW_TEXT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.CLOSED_CAPTIONS_STYLING_TITLE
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
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperDropDownViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

/**
 * The constructor takes three callbacks: one that closes the modal, one that applies a full style,
 * and one that sets a default caption position; every picker and button below reaches the outside
 * world only through these.
 */
class JasperClosedCaptionsStylingModalViewModelImpl(
    userSettingsUseCase: JasperUserSettingsUseCase,
    i18n: I18N,
    platform: JasperPlatform,
    closeClosedCaptionsStylingModal: ((() -> Unit)?) -> Unit,
    setClosedCaptionsStyle: (style: JasperClosedCaptionsStyle) -> Unit,
    setClosedCaptionsDefaultPosition: (selectedPosition: String?) -> Unit
) : MutableViewModel(), JasperClosedCaptionsStylingModalViewModel {
    /**
     * Emits a single action that closes the modal, passing null for the close callback's optional
     * follow-up function; closeButton builds the same action separately.
     */
    override var action: Publisher<ViewModelAction> =
        just(ViewModelAction { closeClosedCaptionsStylingModal.invoke(null) })

    /**
     * Unlike the dropdowns, the color pickers also get i18n. The style is read again inside the
     * change lambda rather than captured at build time, so the copy carries whatever the other
     * fields hold at the moment of the change.
     */
    override val fontColors: JasperColorPickerViewModel<JasperFontColor> =
        JasperColorPickerViewModelImpl(
            i18n,
            userSettingsUseCase.closedCaptionsStyle.fontColor,
            JasperFontColor.values()
        ) {
            // Only fontColor is replaced; for example, if the stored style has fontFamily X and
            // the user picks a new color, the style passed on still has fontFamily X.
            setClosedCaptionsStyle.invoke(userSettingsUseCase.closedCaptionsStyle.copy(fontColor = it))
        }

    /**
     * Offers every JasperFontFamily constant, in declaration order, with the stored fontFamily as
     * the initial selection.
     */
    override val fontFamilies: JasperDropDownViewModel<JasperFontFamily> =
        JasperDropDownViewModelImpl(
            userSettingsUseCase.closedCaptionsStyle.fontFamily,
            JasperFontFamily.values()
        ) {
            setClosedCaptionsStyle.invoke(userSettingsUseCase.closedCaptionsStyle.copy(fontFamily = it))
        }

    override val fontOpacities: JasperDropDownViewModel<JasperFontOpacity> =
        JasperDropDownViewModelImpl(
            userSettingsUseCase.closedCaptionsStyle.fontOpacity,
            JasperFontOpacity.values()
        ) {
            setClosedCaptionsStyle.invoke(userSettingsUseCase.closedCaptionsStyle.copy(fontOpacity = it))
        }

    /**
     * previewText subscribes to this picker's selectedItem, so this field must be declared before
     * previewText or it would still be null when previewText is built.
     */
    override val fontSizeMultipliers: JasperDropDownViewModel<JasperFontSizeMultiplier> =
        JasperDropDownViewModelImpl(
            userSettingsUseCase.closedCaptionsStyle.fontSizeMultiplier,
            JasperFontSizeMultiplier.values()
        ) {
            // Sends the current style with only fontSizeMultiplier swapped, leaving colors, edge
            // and opacities as read at this moment.
            setClosedCaptionsStyle.invoke(
                userSettingsUseCase.closedCaptionsStyle.copy(fontSizeMultiplier = it)
            )
        }

    override val characterEdges: JasperDropDownViewModel<JasperCharacterEdge> =
        JasperDropDownViewModelImpl(
            userSettingsUseCase.closedCaptionsStyle.characterEdge,
            JasperCharacterEdge.values()
        ) {
            setClosedCaptionsStyle.invoke(userSettingsUseCase.closedCaptionsStyle.copy(characterEdge = it))
        }

    /**
     * The background opacity is a separate field from backgroundColor, so changing one never
     * resets the other.
     */
    override val backgroundOpacities: JasperDropDownViewModel<JasperBackgroundOpacity> =
        JasperDropDownViewModelImpl(
            userSettingsUseCase.closedCaptionsStyle.backgroundOpacity,
            JasperBackgroundOpacity.values()
        ) {
            setClosedCaptionsStyle.invoke(
                userSettingsUseCase.closedCaptionsStyle.copy(backgroundOpacity = it)
            )
        }

    /**
     * Second color picker; its values come from JasperBackgroundColor, not JasperFontColor, so the
     * two palettes can differ.
     */
    override val backgroundColors: JasperColorPickerViewModel<JasperBackgroundColor> =
        JasperColorPickerViewModelImpl(
            i18n,
            userSettingsUseCase.closedCaptionsStyle.backgroundColor,
            JasperBackgroundColor.values()
        ) {
            setClosedCaptionsStyle.invoke(
                userSettingsUseCase.closedCaptionsStyle.copy(backgroundColor = it)
            )
        }

    /**
     * Each title below is translated once when it is built and wrapped in just, so a later
     * language change does not update it.
     */
    override val captionsStyleTitle: LabelViewModel = label {
        text = just(i18n[CLOSED_CAPTIONS_STYLING_TITLE])
    }

    override val fontTitle: LabelViewModel = label {
        text = just(i18n[CLOSED_CAPTIONS_STYLING_FONT_TITLE])
    }

    override val fontColorTitle: LabelViewModel = label {
        text = just(i18n[CLOSED_CAPTIONS_STYLING_FONT_COLOR_TITLE])
    }

    override val fontOpacityTitle: LabelViewModel = label {
        text = just(i18n[CLOSED_CAPTIONS_STYLING_FONT_OPACITY_TITLE])
    }

    override val fontSizeTitle: LabelViewModel = label {
        text = just(i18n[CLOSED_CAPTIONS_STYLING_FONT_SIZE_TITLE])
    }

    override val fontEdgeTitle: LabelViewModel = label {
        text = just(i18n[CLOSED_CAPTIONS_STYLING_FONT_EDGE_TITLE])
    }

    override val backgroundColorTitle: LabelViewModel = label {
        text = just(i18n[CLOSED_CAPTIONS_STYLING_BACKGROUND_COLOR_TITLE])
    }

    override val backgroundOpacityTitle: LabelViewModel = label {
        text = just(i18n[CLOSED_CAPTIONS_STYLING_BACKGROUND_OPACITY_TITLE])
    }

    /**
     * Chooses the preview sentence from the current font size: 200% or 150% gives the short text,
     * and any other value, including after a reset, gives the long text.
     */
    override val previewText: LabelViewModel = label {
        text = fontSizeMultipliers.selectedItem.map {
            when (it) {
                // For example, selecting HUNDRED_FIFTY_PERCENT emits the short preview text;
                // switching to any other multiplier emits the long one on the next selection.
                JasperFontSizeMultiplier.TWO_HUNDRED_PERCENT,
                JasperFontSizeMultiplier.HUNDRED_FIFTY_PERCENT -> i18n[CLOSED_CAPTIONS_STYLING_SHORT_PREVIEW_TEXT]

                else -> i18n[CLOSED_CAPTIONS_STYLING_LONG_PREVIEW_TEXT]
            }
        }
    }

    override val resetToDefaultButton: ButtonViewModel = button {
        // The same key serves as both the accessibility label and the visible text.
        val translation = ACCESSIBILITY_CLOSED_CAPTIONS_STYLING_RESET_BUTTON
            accessibilityLabel = just(i18n[translation])
            text = just(i18n[translation])
            action = just(
                ViewModelAction {
                    // The action's argument is only read on WEB; on other platforms the position
                    // is always null.
                    val selectedPosition = when (platform) {
                        // A WEB argument that is null or not a String falls through to run, which
                        // logs an error and yields null instead of throwing.
                        JasperPlatform.WEB -> it as? String ?: run {
                            JasperLogger.instance.e(
                                "JasperClosedCaptionsStylingModalViewModelImpl",
                                "Value passed in the action of the resetToDefaultButton was " +
                                    "null or not a String"
                            )
                            null
                        }
                        else -> null
                    }
                    // The pickers are reset before the position callback runs, so the style is
                    // back to defaults by the time the position is reported.
                    resetToDefaults()
                    // Gets the position string from WEB, or null when it is missing or on any
                    // other platform.
                    setClosedCaptionsDefaultPosition.invoke(selectedPosition)
                }
        )
    }

    /**
     * Uses a StateSelector with a normal and a highlighted close image.
     */
    override val closeButton: ButtonViewModel = button {
        accessibilityLabel = just(i18n[ACCESSIBILITY_CLOSE_CLOSED_CAPTIONS_STYLING_BUTTON])
        imageResource = just(
            StateSelector(
                JasperImageResource.CLOSE_BUTTON,
                JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
            )
        )
        // Closes the modal in the same way as the view model's own action, again with no follow-up
        // callback.
        action = just(ViewModelAction { closeClosedCaptionsStylingModal.invoke(null) })
    }

    /**
     * Sets all seven pickers to their field in JasperClosedCaptionsStyle.default. It changes only
     * each picker's own selection and calls setClosedCaptionsStyle itself nowhere.
     */
    private fun resetToDefaults() {
        fontFamilies.setSelectedItem(JasperClosedCaptionsStyle.default.fontFamily)
        fontOpacities.setSelectedItem(JasperClosedCaptionsStyle.default.fontOpacity)
        fontSizeMultipliers.setSelectedItem(JasperClosedCaptionsStyle.default.fontSizeMultiplier)
        characterEdges.setSelectedItem(JasperClosedCaptionsStyle.default.characterEdge)
        backgroundOpacities.setSelectedItem(
            JasperClosedCaptionsStyle.default.backgroundOpacity
        )
        // The color pickers are reset last, after the five dropdowns.
        fontColors.setSelectedItem(JasperClosedCaptionsStyle.default.fontColor)
        backgroundColors.setSelectedItem(JasperClosedCaptionsStyle.default.backgroundColor)
    }
}
