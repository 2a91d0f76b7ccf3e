/*
 * Fallback variant of ComparativeStatsTypeConfiguration, registered under the serial name
 * "Unknown". It takes no constructor arguments, and every property is @Transient, so it serializes
 * no fields of its own. Its title is always empty and its numberFormat and unit are null.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets.comparative

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@SerialName(value = UnknownComparativeStatsTypeConfiguration.TYPE_NAME)
@Serializable
@Instrumented
class UnknownComparativeStatsTypeConfiguration(): ComparativeStatsTypeConfiguration(), java.io.Serializable {

    @Transient
    override val title: String = ""

    @Transient
    override val numberFormat: NumberFormatConfiguration? = null

    @Transient
    override val unit: String? = null

    @Transient
    private val typeName: String = TYPE_NAME

    /**
     * Always "Unknown", because typeName is never decoded.
     */
    override val type: String
        get() {
            return typeName
        }

    companion object {
        const val TYPE_NAME: String = "Unknown"
    }
}
