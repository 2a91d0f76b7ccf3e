/*
 * Defines a serializable stats-table widget holding a url, which the serializer identifies by the
 * name "RaceLeaders".
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(RaceLeadersWidget.TYPE_NAME)
data class RaceLeadersWidget(val url: String) : StatsTableWidget() {
    /**
     * Transient keeps type out of the encoded fields, and after decoding it still equals TYPE_NAME
     * because the initializer runs.
     */
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "RaceLeaders"
    }
}
