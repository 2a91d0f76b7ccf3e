/*
 * Read-only UI state for the login portal screen, which the view binds to. It exposes a title and
 * an HTML subtitle, an email field with an error label, a continue button, a divider label, a
 * multi-label BDU login button and a legal footer.
 */
package com.evtara.media.um.dtc.login.portal

import com.evtara.media.um.viewmodel.common.HtmlLabelViewModel
import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel
import com.evtara.media.um.viewmodel.component.UmInputTextWithIconViewModel
import com.evtara.media.um.viewmodel.component.UmMultiLabelButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface UmDTCLoginPortalViewModel : ViewModel {
    val showNavigationBackButton: Boolean
    val titleLabel: LabelViewModel
    val subtitleLabel: HtmlLabelViewModel
    val emailAddressLabel: LabelViewModel
    val emailAddressInput: UmInputTextWithIconViewModel
    val errorLabel: LabelViewModel
    /**
     * The continue button uses a loading-button model rather than a plain label.
     */
    val continueButton: UmLoadingButtonViewModel
    val dividerLabel: LabelViewModel
    val bduLoginMultiLabelButton: UmMultiLabelButtonViewModel
    val legalFooter: UmLegalFooterViewModel
}
