/*
 * Wraps three fixed strings as label view models for one match-ups stats row. Each label's text is
 * set once through just(), a constant reactive value, so the row cannot change after construction.
 */
package com.evtara.media.sdk.viewmodel.widgets.matchups

import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * firstTeamStats is shown on the left and secondTeamStats on the right.
 */
@Instrumented
internal class MatchUpsStatsViewModelImpl(
    name: String,
    firstTeamStats: String,
    secondTeamStats: String,
) : MutableListItemViewModel(),
    MatchUpsStatsViewModel {
    override val name: LabelViewModel = label {
        configureName(name, this)
    }

    override val leftTeamStats: LabelViewModel = label {
        configureLeftTeamStats(firstTeamStats, this)
    }

    override val rightTeamStats: LabelViewModel = label {
        configureRightTeamStats(secondTeamStats, this)
    }

    /**
     * Despite the parameter name, this receives the first team's stats string; the three configure
     * helpers have the same body.
     */
    private fun configureLeftTeamStats(name: String, model: MutableLabelViewModel) = model.apply {
        text = name.just()
    }

    private fun configureName(name: String, model: MutableLabelViewModel) = model.apply {
        text = name.just()
    }

    private fun configureRightTeamStats(name: String, model: MutableLabelViewModel) = model.apply {
        text = name.just()
    }
}
