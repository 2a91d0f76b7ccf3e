package com.evtara.media.sdk.model.configuration.sports.widgets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Model representing configuration of unsupported widgets sport configuration.
 *
 * @property sports Map of sports launched on old system.
 * @property nextGenSports Map of sports launched on next gen system.
 */
@com.newrelic.agent.android.instrumentation.Instrumented
@SerialName(UnknownConfiguration.TYPE_NAME)
@Serializable
data class UnknownConfiguration constructor(
    override val sports: Map<String, SportConfiguration> = emptyMap(),
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap()
) : WidgetsConfiguration<UnknownConfiguration.SportConfiguration>(), java.io.Serializable {

    @Transient
    override val type = TYPE_NAME

    /**
     * Unknown sport configuration object.
     */
    @com.newrelic.agent.android.instrumentation.Instrumented
    @Serializable
    object SportConfiguration : WidgetsSportConfiguration, java.io.Serializable

    companion object {

        /**
         * Widgets configuration type name.
         */
        internal const val TYPE_NAME = "Unknown"
    }
}
