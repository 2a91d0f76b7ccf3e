/*
 * Serializable league-or-team item with an identifier, display name, league id and optional
 * subtitle.
 */
package com.evtara.media.widgets.service

import kotlinx.serialization.Serializable

@Serializable
data class NWSelectable(
    val type: Type,
    val identifier: String,
    val displayName: String,
    val leagueDatacrunchId: String,
    val subtitle: String? = null
) {
    /**
     * Encoded by constant name.
     */
    enum class Type { LEAGUE, TEAM }
}
