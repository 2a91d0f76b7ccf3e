package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.NextGenAtBatResponse
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatData

/**
 * The at-bat widget's content (pitcher, batter, count, on deck) from the event's at-bat response.
 */
interface AtBatWidgetUseCase {
    fun createAtBatData(
        data: NextGenAtBatResponse?,
        sportType: Sport,
        listener: WidgetsListener,
        logoType: LogoType
    ): AtBatData

    /** Whether the sport has an at-bat configuration. */
    fun isValid(sportType: Sport): Boolean
}
