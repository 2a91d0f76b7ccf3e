package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A golf scorecard widget.
 *
 * This defaults to having `hasTabs = true`.
 *
 * @property url the scorecard URL
 * @property playerId an optional field to track Player IDs in scorecards
 */
@Serializable
@SerialName("GolfScorecard")
data class GolfScorecardWidget(
    val url: String,
    val playerId: Int? = null
) : Widget() {

    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "GolfScorecard"
    }

    /**
     * Transient, so JSON never sets it and every scorecard reports tabs.
     */
    @Transient
    override val hasTabs: Boolean = true
}
