/*
 * Holds what a player details view shows; every field has a default, so PlayerDetailsData() has no
 * text, images or stats and uses Color.none.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.text.RichText

data class PlayerDetailsData(
    val emptyLabel: String? = null,
    val teamLogoUrl: String? = null,
    val playerImageUrl: String? = null,
    val teamColor: Color = Color.none,
    val playerName: String? = null,
    val playerHighlightedStat: String? = null,
    val playerStats: List<RichText> = emptyList()
)
