/*
 * Builds the dialog's labels and buttons from translated strings and the remote configuration.
 * Each text is a fixed I18N translation wrapped with just() as a one-value stream. Only the
 * learn-more button depends on a live stream: the cellular data usage URL mapped from the
 * configuration. Button actions call back through the listener. Confirm stores the user's consent
 * before closing, close only closes, and learn-more asks for a web view with the URL.
 */
package com.evtara.media.sdk.viewmodel.settings.dialog

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform

internal class MobileNetworksConfirmationDialogViewModelImpl(
    private val i18N: I18N,
    private val brand: Brand,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    configurationUseCase: ConfigurationUseCase,
    listener: MobileNetworksConfirmationDialogListener
) : MutableViewModel(), MobileNetworksConfirmationDialogViewModel {

    private var listener: MobileNetworksConfirmationDialogListener? by weakAtomicReference()

    init {
        this.listener = listener
    }

    /**
     * A missing legalUrls and a missing URL both collapse to an empty string, which the learn-more
     * button treats as no link; for example, a configuration without legalUrls yields "" and the
     * button is hidden. This is declared above learnMoreButton because properties initialize in
     * declaration order.
     */
    private val cellularDataUsageUrl = configurationUseCase.configuration.map { configuration ->
        configuration.legalUrls?.cellularDataUsageUrl?.getTranslatedValue(brand) ?: ""
    }

    override val title: MutableLabelViewModel = label {
        configureTitleLabel(this)
    }

    override val description: MutableLabelViewModel = label {
        configureDescriptionLabel(this)
    }

    // The button actions keep the listener passed to the constructor
    override val learnMoreButton: MutableButtonViewModel = button {
        configureLearnMoreButton(this, listener)
    }

    override val prompt: MutableLabelViewModel = label {
        configurePromptLabel(this)
    }

    override val confirmButton: MutableButtonViewModel = button {
        configureEnableButton(this, listener)
    }

    override val closeButton: MutableButtonViewModel = button {
        configureCancelButton(this, listener)
    }

    private fun configureTitleLabel(label: MutableLabelViewModel) {
        label.text = i18N.get(KWordTranslation.MOBILE_NETWORKS_DIALOG_TITLE).just()
    }

    private fun configureDescriptionLabel(label: MutableLabelViewModel) {
        label.text = i18N.get(KWordTranslation.MOBILE_NETWORKS_DIALOG_DESCRIPTION).just()
    }

    private fun configurePromptLabel(label: MutableLabelViewModel) {
        label.text = i18N.get(KWordTranslation.MOBILE_NETWORKS_DIALOG_PROMPT).just()
    }

    private fun configureEnableButton(button: MutableButtonViewModel, listener: MobileNetworksConfirmationDialogListener) {
        button.text = i18N.get(KWordTranslation.MOBILE_NETWORKS_DIALOG_ENABLE_BUTTON).just()
        // The preference call comes before onClose, so the consent is requested to be stored
        // before the controller's delegate reacts to the close.
        button.action = ViewModelAction {
            userPreferencesUseCase.setUserHasEnabledVideosOverMobileNetworks(true)
            listener.onClose()
        }.just()
    }

    private fun configureCancelButton(button: MutableButtonViewModel, listener: MobileNetworksConfirmationDialogListener) {
        button.text = i18N.get(KWordTranslation.MOBILE_NETWORKS_DIALOG_CANCEL).just()
        // Cancel leaves the stored preference untouched and only closes the dialog.
        button.action = ViewModelAction(action = { listener.onClose() }).just()
    }

    private fun configureLearnMoreButton(button: MutableButtonViewModel, listener: MobileNetworksConfirmationDialogListener) {
        val learnMoreButtonText = i18N.get(KWordTranslation.MOBILE_NETWORKS_DIALOG_LEARN_MORE_BUTTON)
        // The underline is applied to the range that rangeOf finds for the whole translated text
        // within itself.
        button.richText = RichText(
            learnMoreButtonText,
            listOf(
                RichTextRange(
                    learnMoreButtonText.rangeOf(learnMoreButtonText),
                    StyleTransform(StyleTransform.Style.UNDERLINE)
                )
            )
        ).just()
        // The hidden state and the action both derive from the same URL stream, so they change
        // together. An empty URL hides the button and gives it ViewModelAction.None, while a
        // non-empty URL shows it and binds a navigateToWebView call with that URL.
        button.hidden = cellularDataUsageUrl.map { it.isEmpty() }
        button.action = cellularDataUsageUrl.map { url ->
            if (url.isNotEmpty()) {
                ViewModelAction(action = { listener.navigateToWebView(url) })
            } else {
                ViewModelAction.None
            }
        }
    }
}
