/*
 * Turns a two-argument key selector for time slots into an index-only key callback by looking up
 * the item at that index.
 */
package ca.talveno.mobile.android.watchhub.schedule

import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleTimeViewModel

class ProgramsItemKeyLambda(
    private val keySelector: Function2<Int, WatchHubScheduleTimeViewModel, Any>,
    private val items: List<WatchHubScheduleTimeViewModel>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = keySelector.invoke(index, this.items[index])
}
