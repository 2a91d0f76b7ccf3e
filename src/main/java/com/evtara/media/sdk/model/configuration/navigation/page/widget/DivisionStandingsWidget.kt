/*
 * Serializable standings-table configuration whose serial name and runtime type come from the same
 * constant.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(DivisionStandingsWidget.TYPE_NAME)
data class DivisionStandingsWidget(
    val url: String,
    val columnsTemplate: String? = null
) : StatsTableWidget() {
    companion object {
        const val TYPE_NAME = "DivisionStandings"
    }

    /**
     * Transient keeps type out of encoded data; the serial name already identifies this class.
     */
    @Transient
    override val type = TYPE_NAME
}
