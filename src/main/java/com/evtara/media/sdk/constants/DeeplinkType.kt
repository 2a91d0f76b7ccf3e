/*
 * Enumerates deeplink kinds, each paired with the lowercase string that toString returns.
 */
package com.evtara.media.sdk.constants

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class DeeplinkType(val type: String) {
    ARTICLE("article"),
    CONTENT("content"),
    ARC_CONTENT("arc-video"),
    PAGE("page"),
    BOXSCORE("boxscore"),
    LEAGUE("league"),
    EVENT("event"),
    TEAM("team"),
    PLAYER("player"),
    TEAM_PLAYER("team-player"),
    GRAND_POOL("grandpool"),
    BETTING("betting"),
    BET_SLIP("betslip"),
    MULTIPLEX("multiplex");

    /**
     * String templates and concatenation therefore give, for example, "arc-video" for ARC_CONTENT
     * rather than the constant's name.
     */
    override fun toString() = type
}
