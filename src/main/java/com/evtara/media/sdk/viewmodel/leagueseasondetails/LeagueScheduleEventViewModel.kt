/*
 * Base list-row view model for one league schedule event, built from a LeagueSeasonEventData and a
 * tap publisher. Subclasses build their labels through createEventName, and the row pairs an
 * id-based comparableId with a data-based content check.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails

import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
abstract class LeagueScheduleEventViewModel(
    private val leagueSeasonEventData: LeagueSeasonEventData,
    onTapAction: Publisher<ViewModelAction>,
) : MutableViewModel(), ListItemViewModel {

    /**
     * Starts as the event id. Because it is a var, it can later change without any change to the
     * data used by haveTheSameContent.
     */
    override var comparableId: String = leagueSeasonEventData.id
    override var action: Publisher<ViewModelAction> = onTapAction

    protected fun createEventName(): LabelViewModel =
        MutableRawValueLabelViewModel(leagueSeasonEventData.eventName)

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true

        if (other !is LeagueScheduleEventViewModel) return false
        // Compares the whole data object with ==, so two rows count as the same content even when
        // they are different subclasses or hold different action publishers.
        return leagueSeasonEventData == other.leagueSeasonEventData
    }
}
