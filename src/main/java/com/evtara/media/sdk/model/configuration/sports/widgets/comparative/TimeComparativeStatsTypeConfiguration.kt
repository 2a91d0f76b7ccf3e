/*
 * Configures the "Time" variant of ComparativeStatsTypeConfiguration. Its @SerialName makes
 * kotlinx.serialization pick this class when the polymorphic discriminator equals TYPE_NAME. title
 * and secondKey are required, while minuteKey, hourKey and unit default to null when absent.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets.comparative

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@SerialName(value = TimeComparativeStatsTypeConfiguration.TYPE_NAME)
@Serializable
@Instrumented
data class TimeComparativeStatsTypeConfiguration (
    override val title: String,
    val secondKey: String,
    val minuteKey: String? = null,
    val hourKey: String? = null,
    override val unit: String? = null
): ComparativeStatsTypeConfiguration(), java.io.Serializable {

    /**
     * Excluded from serialization and fixed at null, so this variant never carries a number
     * format.
     */
    @Transient
    override val numberFormat: NumberFormatConfiguration? = null

    @Transient
    private val typeName: String = TYPE_NAME

    override val type: String
        get() {
            return typeName
        }

    companion object {
        const val TYPE_NAME: String = "Time"
    }
}
