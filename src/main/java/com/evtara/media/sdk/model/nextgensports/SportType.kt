/*
 * Classifies sports as team, player or tennis, and holds their numeric sport IDs.
 */
package com.evtara.media.sdk.model.nextgensports

enum class SportType {
    TEAM,
    PLAYER,
    TENNIS;

    companion object {
        const val SPORT_ID_GOLF: Int = 38
        const val SPORT_ID_RACING: Int = 42
        const val SPORT_ID_TENNIS: Int = 35
    }
}
