/*
 * Blank game list item whose identity and content equality both come from its numeric id.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

internal class ScoreboardBlankGameViewModelImpl(val id: Int) : MutableViewModel(), ScoreboardBlankGameViewModel {

    /**
     * Id 3 gives "ScoreboardBlankGame-3", so rows built with equal ids match.
     */
    override var comparableId: String = "ScoreboardBlankGame-$id"

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return when {
            this === other -> true
            // Matches any ScoreboardBlankGameViewModel by comparableId, not only this class.
            other is ScoreboardBlankGameViewModel -> comparableId == other.comparableId
            else -> false
        }
    }
}
