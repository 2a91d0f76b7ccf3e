package com.evtara.media.um.viewmodel.common

import com.evtara.media.um.configuration.UmLocalizedText
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.configuration.getTranslatedValue
import com.evtara.media.um.configuration.mapConfigurationValue
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.viewmodel.button
import com.evtara.media.um.viewmodel.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * The legal footer from the remote configuration: the logo, the copyright text, and the terms
 * (left) and privacy (right) links, which open their page for the language through
 * [onWebUrlRequested]. A link without a configured page does nothing. The footer hides while the
 * keyboard is open.
 */
class UmMutableLegalFooterViewModel(
    private val remoteConfiguration: Publisher<UmRemoteConfiguration>,
    language: Language,
    private val onWebUrlRequested: (UmLocalizedText) -> Unit,
    i18n: I18N,
) : MutableViewModel(), UmLegalFooterViewModel {
    private val keyboardOpen = Publishers.behaviorSubject(false)
    private val footer = remoteConfiguration.mapConfigurationValue { it?.legalFooter }

    init {
        hidden = keyboardOpen
    }

    private fun openAction(url: (UmRemoteConfiguration.Value?) -> UmLocalizedText?): Publisher<ViewModelAction> =
        remoteConfiguration.mapConfigurationValue { configuration ->
            url(configuration)?.let { page -> ViewModelAction { onWebUrlRequested(page) } } ?: ViewModelAction.None
        }

    override val divider: ViewModel = MutableViewModel()

    override val logoImage: MutableImageViewModel = MutableImageViewModel { _, _ ->
        footer.map { SimpleImageFlow(url = it?.logoImageUrl) }
    }

    override val leftLabel: MutableLabelViewModel = label {
        text = footer.map { it?.leftText.orEmpty() }
        accessibilityLabel = i18n[UmKWordTranslation.ACCESSIBILITY_LEGAL_FOOTER_COPYRIGHT].just()
    }

    override val leftButton: MutableButtonViewModel = button {
        text = footer.map { it?.leftButtonText?.getTranslatedValue(language).orEmpty() }
        action = openAction { it?.webViewUrls?.termsAndConditions }
    }

    override val rightLabel: MutableLabelViewModel = label {
        text = footer.map { it?.rightText?.getTranslatedValue(language).orEmpty() }
    }

    override val rightButton: MutableButtonViewModel = button {
        text = footer.map { it?.rightButtonText?.getTranslatedValue(language).orEmpty() }
        action = openAction { it?.webViewUrls?.privacyPolicy }
    }

    override fun setKeyboardOpen(open: Boolean) {
        keyboardOpen.value = open
    }
}
