package com.evtara.media.um.dtc.subscribe

import com.evtara.media.um.viewmodel.common.HtmlLabelViewModel
import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel
import com.evtara.media.um.viewmodel.component.UmInputTextWithIconViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Screen model for the sign up's email step: the labels, the email input with its error, the
 * continue and sign-in buttons, the link to the brand's account page and the legal footer.
 */
@Instrumented
interface UmCreateAccountViewModel : ViewModel {

    val titleLabel: LabelViewModel

    val subtitleLabel: HtmlLabelViewModel

    val zenvazoAccountButton: ButtonViewModel

    val emailAddressLabel: LabelViewModel

    val emailAddressInput: UmInputTextWithIconViewModel

    val errorLabel: LabelViewModel

    val continueButton: UmLoadingButtonViewModel

    val signInButton: ButtonViewModel

    val legalFooter: UmLegalFooterViewModel
}
