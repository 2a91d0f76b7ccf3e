package com.evtara.media.um.loginportal

import com.evtara.media.um.viewmodel.component.UmMultiLabelButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * The view model for the login portal.
 */
public interface UmLoginPortalViewModel : ViewModel {
    /**
     * The title label.
     */
    public val titleLabel: LabelViewModel

    /**
     * The subtitle label.
     */
    public val subtitleLabel: LabelViewModel

    /**
     * The dtc-login button.
     */
    public val dtcLoginMultiLabelButton: UmMultiLabelButtonViewModel

    /**
     * The bdu-login button.
     */
    public val bduLoginMultiLabelButton: UmMultiLabelButtonViewModel

    /**
     * The subscribe button.
     */
    public val subscribeButton: ButtonViewModel
}
