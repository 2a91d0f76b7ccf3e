/*
 * Provides a spread tab whose visibility is fixed: alwaysHidden is true and hidden publishes that
 * one value, so observers of the tab only ever receive true. Every logo and label slot that
 * SpreadTabViewModel requires is filled from the rawValueImageHidden or rawValueLabelHidden
 * helpers, so no slot is built from betting data.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.rawValueImageHidden
import com.evtara.media.sdk.viewmodel.components.rawValueLabelHidden
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class HiddenSpreadTabViewModel : MutableViewModel(),
    SpreadTabViewModel {
    override val alwaysHidden = true
    /**
     * Wraps the constant in a one-value publisher, so hidden and alwaysHidden cannot disagree.
     */
    override var hidden: Publisher<Boolean> = alwaysHidden.just()
    override val firstTeamLogo = rawValueImageHidden()
    override val secondTeamLogo = rawValueImageHidden()
    override val openTitle = rawValueLabelHidden()
    override val closedTitle = rawValueLabelHidden()
    override val liveTitle = rawValueLabelHidden()
    override val firstTeamOpenValue = rawValueLabelHidden()
    override val secondTeamOpenValue = rawValueLabelHidden()
    override val firstTeamClosedValue = rawValueLabelHidden()
    override val secondTeamClosedValue = rawValueLabelHidden()
    override val firstTeamLiveValue = rawValueLabelHidden()
    override val secondTeamLiveValue = rawValueLabelHidden()
}
