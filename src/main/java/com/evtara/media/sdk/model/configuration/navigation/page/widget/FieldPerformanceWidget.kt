/*
 * Serializable field-performance widget configuration holding a url, whose serial name and type
 * share one constant.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(FieldPerformanceWidget.TYPE_NAME)
data class FieldPerformanceWidget(
    val url: String
) : Widget() {
    companion object {
        const val TYPE_NAME = "FieldPerformance"
    }

    /**
     * Transient fixes hasTabs at true for every instance, so it is neither read from nor written
     * to serialized data.
     */
    @Transient
    override val hasTabs = true

    @Transient
    override val type = TYPE_NAME
}
