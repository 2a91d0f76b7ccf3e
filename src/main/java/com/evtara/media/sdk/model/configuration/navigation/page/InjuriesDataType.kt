/*
 * Chooses whether injury data covers one team or a whole league.
 */
package com.evtara.media.sdk.model.configuration.navigation.page

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
enum class InjuriesDataType {
    /**
     * Encoding and decoding use these exact lowercase strings, not the constant names.
     */
    @SerialName("team")
    TEAM,

    @SerialName("league")
    LEAGUE
}
