/*
 * Defines a serializable, polymorphic local notification setting whose Team variant targets one
 * team within one league.
 */
package com.evtara.media.sdk.model.domain

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
sealed interface LocalNotificationSetting {

    @Serializable
    @Instrumented
    @SerialName("Team")
    data class Team(
        val teamId: String,
        val leagueId: String
    ): LocalNotificationSetting
}
