package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * A list item that represent an option in a settings panel.
 *
 * @param setImageResource Image resource to show if the option is selected.
 * @param shouldHighlightSelected Whether or not the option message should be emphasized.
 * @param i18n Used to get the localized strings.
 * @param optionLabel The text associated with the setting option
 * @param accessibilityLabel The label used to describe the item for accessibility purposes.
 * @param isSelected A flag to set the item as selected by default or not.
 * @param platform The current player platform (used to pick the accessibility hint).
 * @param onSelectionAction Action to perform when the option is selected.
 */
@Instrumented
open class OptionListItemViewModelImpl(
    setImageResource: JasperImageResource,
    shouldHighlightSelected: Boolean,
    i18n: I18N,
    optionLabel: String,
    accessibilityLabel: String? = null,
    val isSelected: Boolean,
    platform: JasperPlatform,
    onSelectionAction: () -> Unit
) : MutableListItemViewModel(), JasperOptionListItemViewModel {
    /**
     * The selection state is part of the id, so reselecting an option yields a new id. For
     * example, a selected "Off" gives "option_list_item_view_model_Off_true". Items with the same
     * label and state share an id.
     */
    override var comparableId: String = "option_list_item_view_model_${optionLabel}_$isSelected"

    private val imageResource = setImageResource

    override val selectedIcon = image(imageResource).apply {
        hidden = just(!isSelected)
    }

    override var accessibilityLabel: Publisher<String> = if (isSelected) {
        // A null accessibilityLabel falls back to optionLabel. Selected items then get the
        // localized "currently selected" suffix after a comma.
        just("${accessibilityLabel ?: optionLabel}, ${i18n[JasperKWordTranslation.ACCESSIBILITY_CURRENTLY_SELECTED]}")
    } else {
        just(accessibilityLabel ?: optionLabel)
    }

    override val label = label {
        text = just(optionLabel)
        // Without highlighting, textColor is never assigned and stays at the label's default.
        if (shouldHighlightSelected) {
            textColor = just(StateSelector(if (isSelected) JasperColors.white else JasperColors.gray))
        }
    }

    override var action = just(ViewModelAction {
        onSelectionAction.invoke()
    })

    /**
     * Only WEB_TV gets a hint. On other platforms, Publishers.never() emits nothing, so no hint is
     * published.
     */
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = if (platform == JasperPlatform.WEB_TV) {
        just(ViewModelAccessibilityHint(i18n[JasperKWordTranslation.ACCESSIBILITY_TV_PANEL_OPTION_HINT]))
    } else {
        Publishers.never()
    }
}
