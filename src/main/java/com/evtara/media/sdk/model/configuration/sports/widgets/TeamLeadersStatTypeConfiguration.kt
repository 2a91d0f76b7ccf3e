package com.evtara.media.sdk.model.configuration.sports.widgets

import kotlinx.serialization.Serializable

/**
 * Model representing widget team leaders stat type configuration.
 *
 * @property title Stat title to be displayed.
 * @property category Category ID of the stat.
 * @property value Value ID of the stat.
 */
@com.newrelic.agent.android.instrumentation.Instrumented
@Serializable
data class TeamLeadersStatTypeConfiguration constructor(
    val title: String,
    val category: String,
    val value: String
) : java.io.Serializable
