/*
 * Lists the ad event kinds reported through the telemetry event type interface.
 */
package ca.zenvazo.jasper.telemetry.models

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class JasperAdEventType: JasperTelemetryEventType {
    //Start AdPlayback
    AD_PLAYBACK_PLAYING,
    AD_PLAYBACK_PAUSED,
    AD_PLAYBACK_ENDED,
    //End AdPlayback
    AD_STARTED,
    /**
     * Every ALREADY_SEEN entry has a plain counterpart for the same start, end or skip action.
     */
    AD_ALREADY_SEEN_STARTED,
    AD_ENDED,
    AD_ALREADY_SEEN_ENDED,
    AD_SKIPPED,
    AD_ALREADY_SEEN_SKIPPED,
    AD_BREAK_STARTED,
    AD_BREAK_ALREADY_SEEN_STARTED,
    AD_BREAK_ENDED,
    AD_BREAK_ALREADY_SEEN_ENDED,
    PAUSE_AD_LOADED,
    PAUSE_AD_FAILED_LOADING,
    AD_CLICK_THROUGH,
    AD_ERROR,
    ALL_ADS_COMPLETED
}
