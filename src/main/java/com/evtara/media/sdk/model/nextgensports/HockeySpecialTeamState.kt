/*
 * Snapshot of a hockey team's special-team situation, with skater strength, power play or
 * shorthanded, and an empty net, where null means unknown.
 */
package com.evtara.media.sdk.model.nextgensports

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class HockeySpecialTeamState(
    val strength: Int? = null,
    val strengthType: StrengthType? = null,
    val hasEmptyNet: Boolean? = null
) {
    @Instrumented
    enum class StrengthType {
        POWER_PLAY,
        SHORTHANDED
    }
}
