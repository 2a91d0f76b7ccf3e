package com.evtara.media.sdk.model.configuration.sports.widgets.comparative

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * This is the comparative stats that contains two stats, read by their keys.
 */
@Serializable
@SerialName("MultipleValue")
public data class MultipleValueComparativeStatsTypeConfiguration(
    override val title: String,
    public val firstValueKey: String,
    public val secondValueKey: String,
    override val numberFormat: NumberFormatConfiguration? = null,
    override val unit: String? = null,
) : ComparativeStatsTypeConfiguration() {

    /**
     * Not encoded or decoded as a field, so it cannot clash with the polymorphic "type"
     * discriminator.
     */
    @Transient
    override val type: String = TYPE_NAME

    public companion object {
        /**
         * Name of the type (used for polymorphism).
         */
        public const val TYPE_NAME: String = "MultipleValue"
    }
}
