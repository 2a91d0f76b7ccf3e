package com.evtara.media.sdk.viewmodel.teamscoreboard

import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import org.reactivestreams.Publisher

/**
 * The header of one day in a scoreboard: the formatted date as a label.
 */
internal class TeamScoreboardSectionViewModelImpl(private val title: String, comparableId: String) : MutableLabelViewModel(), LabelListItemViewModel {

    override var comparableId: String = comparableId

    override var text: Publisher<String> = just(title)

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return when {
            this === other -> true
            other is TeamScoreboardSectionViewModelImpl -> comparableId == other.comparableId && title == other.title
            else -> false
        }
    }
}
