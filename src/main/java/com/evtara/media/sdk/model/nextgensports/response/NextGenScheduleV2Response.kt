package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.nextgensports.DateTimeTzDeserializer
import korlibs.time.DateTimeTz
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One event of a racing or golf league's season schedule: its name and status (English and
 * French), dates, venue and country art, whether it is the season's current event, and once over
 * its champion and winning time.
 */
@Serializable
data class NextGenScheduleV2Response(
    val eventId: Int,
    private val eventName: String? = null,
    private val eventNameFr: String? = null,
    private val status: String? = null,
    private val statusFr: String? = null,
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
    @Transient
    val localizedEventName = LocalizeText(eventName.orDefault(), eventNameFr.orDefault(eventName.orEmpty()))

    @Transient
    val localizedStatus = LocalizeText(status.orDefault(), statusFr.orDefault(status.orEmpty()))
}
