/*
 * Key selector for time slot items that returns each item's identifier, ignoring the index
 * argument.
 */
package ca.talveno.mobile.android.watchhub.schedule

import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleTimeViewModel

internal object ItemIdentifierLambda : Function2<Int, WatchHubScheduleTimeViewModel, Any> {
    override fun invoke(index: Int, item: WatchHubScheduleTimeViewModel): Any = item.identifier
}
