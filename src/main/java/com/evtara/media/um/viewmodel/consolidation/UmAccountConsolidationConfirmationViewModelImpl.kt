/*
 * Builds the confirmation screen's view model: a title label, a description label and a close
 * button. Texts are localized through I18N, and the button's action comes from the caller, which
 * keeps routing decisions in the controller.
 */
package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.viewmodel.button
import com.evtara.media.um.viewmodel.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class UmAccountConsolidationConfirmationViewModelImpl(
    i18N: I18N,
    closeButtonAction: Publisher<ViewModelAction>,
) : MutableViewModel(), UmAccountConsolidationConfirmationViewModel {

    /**
     * Each label text is looked up once, at construction, and emitted as a single value, so these
     * labels will not pick up later translation changes.
     */
    override val title = label { configureTitle(i18N) }
    override val description = label { configureDescription(i18N) }
    override val closeButton = button { configureCloseButton(i18N, closeButtonAction) }

    private companion object {
        fun MutableLabelViewModel.configureTitle(i18N: I18N) {
            text = just(i18N[UmKWordTranslation.ACCOUNT_CONSOLIDATION_CONFIRMATION_TITLE])
        }

        fun MutableLabelViewModel.configureDescription(i18N: I18N) {
            text = just(i18N[UmKWordTranslation.ACCOUNT_CONSOLIDATION_CONFIRMATION_DESCRIPTION])
        }

        /**
         * The button stores the caller's publisher as is. Whatever that publisher emits decides
         * what a tap does; this class adds no behaviour of its own.
         */
        fun MutableButtonViewModel.configureCloseButton(i18N: I18N, closeButtonAction: Publisher<ViewModelAction>) {
            text = just(i18N[UmKWordTranslation.CLOSE_BUTTON])
            action = closeButtonAction
        }
    }
}
