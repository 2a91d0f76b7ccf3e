/*
 * Serializable widget carrying one url, tagged with a serial name for polymorphic encoding and
 * typed as a StatsTableWidget.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(SoccerSubstitutionsWidget.TYPE_NAME)
data class SoccerSubstitutionsWidget(
    val url: String
) : StatsTableWidget(){

    /**
     * Transient leaves type out of the encoded fields, since the same constant already names the
     * class through its serial name.
     */
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "SoccerSubstitutions"
    }
}
