/*
 * Models one schedule week by its id and its start and end date strings, keeping its two labels
 * private.
 */
package com.evtara.media.sdk.model.configuration.scoreboard.schedule

import com.evtara.media.sdk.model.configuration.LocalizeText
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class WeeklyCalendar(val weekId: Int,
                          val startDate: String,
                          val endDate: String,
                          private val label: String,
                          private val labelFr: String): java.io.Serializable {

    /**
     * Left out of serialization and built at construction from label and labelFr, passed in that
     * order.
     */
    @Transient
    val localizedLabel: LocalizeText = LocalizeText(label, labelFr)
}
