/*
 * Models timing settings as a sealed type: NotSet marks their absence, and Value carries
 * millisecond delays, refresh intervals and RefreshPolicy entries by key.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
internal sealed class DurationsConfiguration {

    @Instrumented
    object NotSet : DurationsConfiguration()

    /**
     * Every field is nullable; both header intervals default to 30000 ms and the drawer delay to
     * 2000 ms, while the landscape drawer hide delay has no default.
     */
    @OverrideSerializer
    @Instrumented
    @Serializable
    data class Value(
        val leaguesDrawerInstructionsDelayMs: Long? =
            DEFAULT_LEAGUE_DRAWER_INSTRUCTIONS_DELAY_MS,
        val gameStatusEventHeaderRefreshIntervalMs: Long? =
            DEFAULT_GAME_STATUS_EVENT_HEADER_REFRESH_INTERVAL_MS,
        // The immersive (multi-view) player's game status header; null leaves the caller's
        // fallback in force, as for the drawer delay below.
        val multiViewGameStatusEventHeaderRefreshIntervalMs: Long? =
            DEFAULT_GAME_STATUS_EVENT_HEADER_REFRESH_INTERVAL_MS,
        val immersiveLandscapeDrawerHideDelayMs: Long? = null,
        val refreshPolicies: Map<String, RefreshPolicy>? = emptyMap()
    ) : DurationsConfiguration(), java.io.Serializable

    companion object {

        const val DEFAULT_LEAGUE_DRAWER_INSTRUCTIONS_DELAY_MS = 2000L
        /**
         * 30000 ms is 30 seconds, shared by the standard and multi-view header refresh intervals.
         */
        const val DEFAULT_GAME_STATUS_EVENT_HEADER_REFRESH_INTERVAL_MS = 30000L
    }
}
