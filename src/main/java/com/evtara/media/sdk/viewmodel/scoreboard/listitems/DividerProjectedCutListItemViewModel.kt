/*
 * A golf list row marking the projected cut, with a translated title and a score label. The score
 * text is projectedCutsScoreToDisplay when that string is non-empty; otherwise it is formatted
 * from projectedCutsScore. Row matching looks only at the numeric score.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class DividerProjectedCutListItemViewModel(
    comparableId: String,
    private val projectedCutsScore: Int,
    projectedCutsScoreToDisplay: String,
    i18N: I18N,
) : MutableListItemViewModel() {
    override var comparableId: String = comparableId
    val titleLabel: LabelViewModel = label {
        text = i18N.get(KWordTranslation.GAME_SINGLE_PLAYER_GOLF_PROJECTED_CUT).just()
    }
    val scoreLabel: LabelViewModel = label {
        // Fallback formatting when no display string is given: 3 becomes "+3", 0 becomes the
        // translated even word, and -2 stays "-2" through toString.
        text = projectedCutsScoreToDisplay.ifEmpty {
            when {
                this@DividerProjectedCutListItemViewModel.projectedCutsScore > 0 -> "+${this@DividerProjectedCutListItemViewModel.projectedCutsScore}"
                this@DividerProjectedCutListItemViewModel.projectedCutsScore == 0 -> i18N.get(KWordTranslation.GAME_SINGLE_PLAYER_GOLF_PROJECTED_CUT_EVEN)
                else -> this@DividerProjectedCutListItemViewModel.projectedCutsScore.toString()
            }
        }.just()
    }

    /**
     * Only the numeric score decides equal content, so two rows with the same score but different
     * display strings or comparableIds count as the same content.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        val otherViewModel = (other as? DividerProjectedCutListItemViewModel) ?: return false
        return this.projectedCutsScore == otherViewModel.projectedCutsScore
    }
}
