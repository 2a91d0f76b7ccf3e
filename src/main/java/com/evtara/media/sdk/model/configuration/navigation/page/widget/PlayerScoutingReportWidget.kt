/*
 * Models a serializable widget holding one url, tagged for polymorphic JSON; it extends
 * StatsTableWidget, and type is overridden without being serialized.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Instrumented
@Serializable
@SerialName(PlayerScoutingReportWidget.TYPE_NAME)
data class PlayerScoutingReportWidget(
    val url: String
) : StatsTableWidget() {
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "PlayerScoutingReport"
    }
}
