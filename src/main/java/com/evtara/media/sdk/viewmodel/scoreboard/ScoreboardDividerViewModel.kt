/*
 * Divider list item showing a fixed title, whose content equality for list diffing rests only on
 * its comparable id.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import org.reactivestreams.Publisher

internal class ScoreboardDividerViewModel(title: String, comparableId: String) : MutableLabelViewModel(), LabelListItemViewModel {

    override var comparableId: String = comparableId

    /**
     * Emits the constructor title; reassigning this var replaces the publisher.
     */
    override var text: Publisher<String> = just(title)

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return when {
            this === other -> true
            // The title is not compared, so two dividers that share an id but differ in title
            // count as the same content.
            other is ScoreboardDividerViewModel -> comparableId == other.comparableId
            else -> false
        }
    }
}
