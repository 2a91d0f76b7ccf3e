/*
 * Declares the contract for turning a ScoringSummary model into the ScoringSummaryContent the
 * widget displays.
 */
package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.usecase.widgets.model.ScoringSummary
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener

/**
 * Creates UI ready content for the scoring summary widget.
 */
internal interface ScoringSummaryContentFactory {
    /**
     * Callers pass the listener, logo type and retry callback with the model, and get back a
     * single ScoringSummaryContent state.
     */
    fun createContent(
        scoringSummary: ScoringSummary,
        listener: WidgetsListener,
        logoType: LogoType,
        retryAction: () -> Unit,
    ): ScoringSummaryContent
}
