/*
 * Exposes the create-password screen as a tree of child view models, combining read-only labels
 * with a phone text input, a shared password component and a legal footer.
 */
package com.evtara.media.um.dtc.subscribe

import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel
import com.evtara.media.um.viewmodel.password.UmPasswordViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UmCreatePasswordViewModel : ViewModel {

    val titleLabel: LabelViewModel

    val subtitleLabel: LabelViewModel

    val emailAddressLabel: LabelViewModel

    /**
     * The phone entry pairs a display label with a separate editable input.
     */
    val phoneLabel: LabelViewModel

    val phoneInput: InputTextViewModel

    val password: UmPasswordViewModel

    val instructionLabel: LabelViewModel

    val legalFooter: UmLegalFooterViewModel
}
