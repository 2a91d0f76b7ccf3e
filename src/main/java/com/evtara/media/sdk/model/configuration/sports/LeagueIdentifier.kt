package com.evtara.media.sdk.model.configuration.sports

import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.Serializable

/**
 * An identifier for a League.
 *
 * @property id The league's id
 * @property datacrunchId The id known to DataCrunch
 */
@Instrumented
data class LeagueIdentifier(
    val id: String,
    val datacrunchId: String
) : SportIdentifier, Serializable {

    /**
     * Built from datacrunchId only, so leagues that differ just in id share this identifier.
     */
    override val identifier: String = "LeagueIdentifier:${this.datacrunchId}"
}
