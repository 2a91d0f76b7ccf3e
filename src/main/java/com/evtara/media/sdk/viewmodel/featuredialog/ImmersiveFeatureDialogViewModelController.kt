/*
 * Base controller that fixes the dialog's delegate and view model types and passes the analytics
 * use case, the label "5g eligibility" and an empty array to BellViewModelController.
 */
package com.evtara.media.sdk.viewmodel.featuredialog

import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BellViewModelController

abstract class ImmersiveFeatureDialogViewModelController(analyticsUseCase: AnalyticsUseCase) :
    BellViewModelController<ImmersiveFeatureDialogNavigationDelegate, ImmersiveFeatureDialogViewModel>(
        analyticsUseCase,
        "5g eligibility",
        arrayOf(),
    )
