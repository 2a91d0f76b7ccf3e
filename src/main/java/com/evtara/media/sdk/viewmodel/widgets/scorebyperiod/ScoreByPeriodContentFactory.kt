/*
 * Declares the contract that turns ScoreByPeriodData, a tab-selection callback, an optional retry
 * action and a widgets listener into one ScoreByPeriodContent state.
 */
package com.evtara.media.sdk.viewmodel.widgets.scorebyperiod

import com.evtara.media.sdk.usecase.widgets.ScoreByPeriodData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener

interface ScoreByPeriodContentFactory {

    fun createContent(
        data: ScoreByPeriodData,
        onTabSelected: (String) -> Unit,
        retryAction: (() -> Unit)?,
        widgetsListener: WidgetsListener
    ): ScoreByPeriodContent
}
