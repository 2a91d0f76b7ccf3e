package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.datacrunch.response.BettingInfoResponse

/** The values the betting widget's header shows for its selected tab ("money", "ou" or "spread"), by parameter name. */
interface BettingWidgetHeaderUseCase {
    fun getParameters(bettingInfoResponse: BettingInfoResponse?, selectedTab: String?): Map<String, String>?
}
