/*
 * Content type callback for time slot items that always yields null, so every item gets the same
 * type.
 */
package ca.talveno.mobile.android.watchhub.schedule

import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleTimeViewModel

class ProgramsItemContentTypeLambda(
    private val items: List<WatchHubScheduleTimeViewModel>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
