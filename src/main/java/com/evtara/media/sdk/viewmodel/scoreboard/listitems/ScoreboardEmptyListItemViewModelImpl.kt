/*
 * Implements the empty-state row with fixed values: the given text as title and the calendar image
 * resource.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScoreboardEmptyListItemViewModelImpl(text: String) : MutableViewModel(), ScoreboardEmptyListItemViewModel {

    override val title: LabelViewModel = MutableRawValueLabelViewModel(text)

    override val image: ImageViewModel = MutableRawValueImageViewModel(rawImageResource = ZenvaZoImageResources.CALENDAR)

    /**
     * The text doubles as the row's identity, so two empty rows with the same message compare as
     * the same content.
     */
    override var comparableId: String = text

    /**
     * Any empty-state row, not only this class, matches when its comparableId equals this text;
     * rows of any other type never match.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is ScoreboardEmptyListItemViewModel) return false
        return comparableId == other.comparableId
    }
}
