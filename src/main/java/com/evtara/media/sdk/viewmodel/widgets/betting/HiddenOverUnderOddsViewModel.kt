/*
 * Holds one over/under odds entry, made of title, over, under and total, with every label hidden;
 * the hidden tab fills its open, closed and live slots with these.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.evtara.media.sdk.viewmodel.components.rawValueLabelHidden
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

internal class HiddenOverUnderOddsViewModel : MutableViewModel(), OverUnderOddsViewModel {
    override val title = rawValueLabelHidden()
    override val overValue = rawValueLabelHidden()
    override val underValue = rawValueLabelHidden()
    override val totalValue = rawValueLabelHidden()
}
