/*
 * Reads the live grid model's liveIndicatorSpan, which may be null.
 */
package ca.talveno.mobile.android.watchhub.schedule

import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleLiveGridViewModel

internal object LiveIndicatorSpanProperty {
    fun get(model: WatchHubScheduleLiveGridViewModel): Int? = model.liveIndicatorSpan
}
