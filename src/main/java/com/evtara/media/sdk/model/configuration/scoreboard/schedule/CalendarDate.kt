/*
 * Wraps a single date string, stored as given with no format check, for kotlinx and Java
 * serialization.
 */
package com.evtara.media.sdk.model.configuration.scoreboard.schedule

import kotlinx.serialization.Serializable

@Serializable
data class CalendarDate(
    val date: String,
) : java.io.Serializable
