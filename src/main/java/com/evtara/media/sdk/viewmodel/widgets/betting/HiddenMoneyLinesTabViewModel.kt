/*
 * Supplies a money-lines tab that never shows. Its three titles are hidden labels, and its
 * first-team, draw and second-team slots are each filled with a separate hidden row.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.evtara.media.sdk.viewmodel.components.rawValueLabelHidden
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

internal class HiddenMoneyLinesTabViewModel : MutableViewModel(), MoneyLinesTabViewModel {
    override val alwaysHidden = true
    override val openTitle = rawValueLabelHidden()
    override val closedTitle = rawValueLabelHidden()
    override val liveTitle = rawValueLabelHidden()
    override val firstTeamRowViewModel = HiddenMoneyLinesTabRowViewModel()
    override val drawRowViewModel = HiddenMoneyLinesTabRowViewModel()
    override val secondTeamRowViewModel = HiddenMoneyLinesTabRowViewModel()
    /**
     * A var, so it can be replaced; it starts from alwaysHidden, which is true.
     */
    override var hidden: Publisher<Boolean> = just(alwaysHidden)
}
