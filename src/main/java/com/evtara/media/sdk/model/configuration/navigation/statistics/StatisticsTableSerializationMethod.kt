/*
 * Pairs a table kind with a table name; both have defaults, so JSON lacking them decodes to
 * DEFAULT with an empty name.
 */
package com.evtara.media.sdk.model.configuration.navigation.statistics

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class StatisticsTableSerializationMethod(
    val type: Type = Type.DEFAULT,
    val tableName: String = ""
) : java.io.Serializable {
    @Instrumented
    @Serializable
    enum class Type {
        /**
         * Each SerialName string, not the Kotlin constant name, is what JSON carries for that
         * kind.
         */
        @SerialName("Default") DEFAULT,
        @SerialName("WildCard") WILDCARD,
        @SerialName("CupGroup") CUP_GROUP,
        @SerialName("PlayerList") PLAYER_LIST,
        @SerialName("CompetitorList") COMPETITOR_LIST
    }
}
