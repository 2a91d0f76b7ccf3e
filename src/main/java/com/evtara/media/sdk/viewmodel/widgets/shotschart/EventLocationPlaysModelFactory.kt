/*
 * Contract for turning either play-location response format into one EventLocationPlaysModel; only
 * the older format needs the Sport to decide which competitor goes on top.
 */
package com.evtara.media.sdk.viewmodel.widgets.shotschart

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.EventLocationPlaysResponse
import com.evtara.media.sdk.model.nextgensports.response.EventLocationPlaysModel
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventLocationPlaysResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface EventLocationPlaysModelFactory {
    fun createModel(response: EventLocationPlaysResponse, sportType: Sport): EventLocationPlaysModel
    /**
     * The next-gen format takes no sport argument.
     */
    fun createModel(response: NextGenEventLocationPlaysResponse): EventLocationPlaysModel
}
