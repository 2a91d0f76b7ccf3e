package com.evtara.media.sdk.model.widgets

import com.evtara.media.sdk.model.nextgensports.DateTimeTzDeserializer
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleV2Response
import korlibs.time.DateTimeTz
import kotlinx.serialization.Serializable

/**
 * One event of a league season's schedule as DataCrunch gives it (racing and golf): name and status
 * in English and French, dates, whether it is the season's current event, and once over its champion
 * and winning time. The screens read the next-gen form, see [toNextGen].
 */
@Serializable
data class ScheduleV2Response(
    val eventId: Int,
    val eventName: String? = null,
    val eventNameFr: String? = null,
    val status: String? = null,
    val statusFr: String? = null,
    @Serializable(DateTimeTzDeserializer::class)
    val startDate: DateTimeTz? = null,
    @Serializable(DateTimeTzDeserializer::class)
    val endDate: DateTimeTz? = null,
    val isActive: Boolean = false,
    val champion: String? = null,
    val championShortName: String? = null,
    val winningTime: String? = null,
    val logoSeoId: String? = null,
    val countrySeoId: String? = null,
) {
    fun toNextGen() = NextGenScheduleV2Response(
        eventId = eventId,
        eventName = eventName,
        eventNameFr = eventNameFr,
        status = status,
        statusFr = statusFr,
        startDate = startDate,
        endDate = endDate,
        isActive = isActive,
        champion = champion,
        championShortName = championShortName,
        winningTime = winningTime,
        logoSeoId = logoSeoId,
        countrySeoId = countrySeoId,
    )
}
