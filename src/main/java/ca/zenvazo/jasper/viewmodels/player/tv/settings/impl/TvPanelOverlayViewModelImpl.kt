/*
 * Generic TV option-list panel. The caller supplies its rows, selected index and visibility as
 * publishers. The class builds the header icon, title label, accessibility suffix and an optional
 * extra button once at construction. Leaving out extraButtonText gives a hidden button with a
 * no-op action.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class TvPanelOverlayViewModelImpl(
    imageResource: JasperImageResource,
    titleText: String,
    override var elements: Publisher<List<JasperOptionListItemViewModel>>,
    override val currentSelectedIndex: Publisher<Int>,
    hidden: Publisher<Boolean>,
    panelType: JasperPanel,
    i18N: I18N,
    extraButtonText: String? = null,
    extraButtonAction: () -> Unit = { }
) : MutableListViewModel<JasperOptionListItemViewModel>(), JasperTvPanelOverlayViewModel {

    // The constructor value is copied into the overridable var, so the panel's visibility can
    // later be replaced with another publisher.
    override var hidden: Publisher<Boolean> = hidden

    override var panelType = panelType

    override val titleIcon: ImageViewModel = image(imageResource)

    override val title: LabelViewModel = label { configureTitle(titleText, this) }

    // Wrapped in a single-value publisher to meet the interface, though the text is fixed at
    // construction.
    override val fireTvAccessibilityLabelSuffix: Publisher<String> = i18N.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_LIST_SUFFIX).just()

    override var extraOptionButton: ButtonViewModel = button {
        configureExtraButton(extraButtonText, extraButtonAction, this)
    }

    companion object {
        private fun configureTitle(titleText: String, label: MutableLabelViewModel) {
            label.text = titleText.just()
        }

        // The extra button is hidden when it has no text
        private fun configureExtraButton(
            extraButtonText: String?,
            extraButtonAction: () -> Unit,
            button: MutableButtonViewModel
        ) {
            // Null text becomes an empty string, so the text stream never emits null.
            button.text = (extraButtonText ?: "").just()
            // The action is set even when the button is hidden. It runs whatever callback was
            // supplied, including the empty default.
            button.action = ViewModelAction { extraButtonAction() }.just()
            // Blank text also hides the button: "  " is stored as the text but hidden is true, and
            // both null and "" give hidden true.
            button.hidden = extraButtonText.isNullOrBlank().just()
        }
    }
}
