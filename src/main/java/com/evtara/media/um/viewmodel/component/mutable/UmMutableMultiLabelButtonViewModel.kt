/*
 * Mutable button view model exposing two independent label models, each starting as a fresh
 * mutable label and replaceable because both are vars.
 */
package com.evtara.media.um.viewmodel.component.mutable

import com.evtara.media.um.viewmodel.component.UmMultiLabelButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class UmMutableMultiLabelButtonViewModel : MutableViewModel(), UmMultiLabelButtonViewModel {
    override var firstLabel: LabelViewModel = MutableLabelViewModel()
    override var secondLabel: LabelViewModel = MutableLabelViewModel()
}
