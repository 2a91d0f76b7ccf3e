/*
 * The expected goals header row, which splits ExpectedGoalsData into a left and a right side view
 * model, both given the same listener, plus a bottom label. Equality of the whole data decides
 * whether list diffing treats two instances as having the same content.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.evtara.media.sdk.usecase.widgets.ExpectedGoalsData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.expectedgoals.FeaturedExpectedGoalsSideViewModel
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.expectedgoals.FeaturedExpectedGoalsSideViewModelImpl
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class FeaturedExpectedGoalsListItemViewModelImpl(
    private val expectedGoalsData: ExpectedGoalsData,
    listener: WidgetsListener
) : MutableViewModel(), FeaturedExpectedGoalsListItemViewModel {

    /**
     * The id joins both team names and total play texts with single spaces, for example "A x B y".
     * A missing team info puts the text "null" where the name would be.
     */
    override var comparableId: String =
        expectedGoalsData.left.teamInfo?.teamName + " " +
                expectedGoalsData.left.totalPlayText + " " +
                expectedGoalsData.right.teamInfo?.teamName + " " +
                expectedGoalsData.right.totalPlayText

    /**
     * Each side gets only its own half of the data, while both share the one listener passed in.
     */
    override val left: FeaturedExpectedGoalsSideViewModel = FeaturedExpectedGoalsSideViewModelImpl(
        expectedGoalsData.left,
        listener
    )
    override val right: FeaturedExpectedGoalsSideViewModel = FeaturedExpectedGoalsSideViewModelImpl(
        expectedGoalsData.right,
        listener
    )
    override val textBottom: LabelViewModel = MutableRawValueLabelViewModel(expectedGoalsData.textBottom)

    /**
     * Identity or equal expected goals data counts as the same content; the listener is not
     * compared.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return if (this === other) {
            true
        } else if (other !is FeaturedExpectedGoalsListItemViewModelImpl) {
            false
        } else {
            expectedGoalsData == other.expectedGoalsData
        }
    }
}
