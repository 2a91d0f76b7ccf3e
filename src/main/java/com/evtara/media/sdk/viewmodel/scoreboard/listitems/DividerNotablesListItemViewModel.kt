/*
 * A list row that heads the notable-players section, showing one translated title and holding the
 * comparableId used to match rows.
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
class DividerNotablesListItemViewModel(
    comparableId: String,
    i18N: I18N
) : MutableListItemViewModel() {
    override var comparableId: String = comparableId
    val titleLabel: LabelViewModel = label {
        text = i18N.get(KWordTranslation.GAME_SINGLE_PLAYER_GOLF_NOTABLES).just()
    }

    /**
     * Content matches only another notables divider with the same comparableId. Any other row type
     * compares false, and the title label is not compared.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        val otherViewModel = (other as? DividerNotablesListItemViewModel) ?: return false
        return comparableId == otherViewModel.comparableId
    }
}
