/*
 * Describes a serializable schedule widget holding only a url, chosen during polymorphic decoding
 * by its TYPE_NAME discriminator.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(ScheduleWidget.TYPE_NAME)
data class ScheduleWidget(
    val url: String
) : Widget() {
    /**
     * Not serialized, so type always equals TYPE_NAME.
     */
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "Schedule"
    }
}
