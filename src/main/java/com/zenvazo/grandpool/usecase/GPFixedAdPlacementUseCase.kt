/*
 * Contract for turning a screen and ad placement into ad view data, returned directly rather than
 * as a flow.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.advertisement.GPAdPlacement
import com.zenvazo.grandpool.model.advertisement.GPAdScreenName
import com.zenvazo.grandpool.usecase.viewdata.GPAdViewData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPFixedAdPlacementUseCase {
    fun getAdViewData(screenName: GPAdScreenName, placement: GPAdPlacement): GPAdViewData
}
