/*
 * Describes a retryable scoreboard view model exposing two lists, dated entries and event items,
 * plus a shared date pattern constant.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.sdk.viewmodel.refresh.RetryableViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.EventDateViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

public interface BaseScoreboardViewModel : ViewModel, RetryableViewModel {

    public val eventDateList: ListViewModel<EventDateViewModel>
    public val eventList: ListViewModel<ListItemViewModel>

    public companion object {
        // Four-digit year, two-digit month and two-digit day, joined by hyphens.
        public const val SCOREBOARD_API_DATE_FORMAT: String = "yyyy-MM-dd"
    }
}
