/*
 * Declares a serializable widget that holds one url; its serial name and type property share
 * TYPE_NAME, so the encoded name matches the type.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(TournamentOddsWidget.TYPE_NAME)
data class TournamentOddsWidget(
    val url: String
): Widget() {
    companion object {
        const val TYPE_NAME: String = "TournamentOdds"
    }
    override val type: String
        get() = TYPE_NAME

    /**
     * Reports true for every instance, whatever the url holds.
     */
    override val hasPages: Boolean
        get() = true
}
