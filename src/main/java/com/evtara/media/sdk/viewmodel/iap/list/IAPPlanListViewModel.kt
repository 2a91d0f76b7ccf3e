/*
 * Plan list view model that adds a cancel button, a legal description label and a next button to
 * BaseIAPPlanViewModel, using trikot's non-declarative button and label types.
 */
package com.evtara.media.sdk.viewmodel.iap.list

import com.evtara.media.sdk.viewmodel.iap.BaseIAPPlanViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

public interface IAPPlanListViewModel : BaseIAPPlanViewModel {
    public val cancelPlanButton: ButtonViewModel
    public val legalDescription: LabelViewModel
    public val nextButton: ButtonViewModel
}
