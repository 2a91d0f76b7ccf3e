/*
 * Supplies a money-lines row in which every element is a hidden placeholder: the logo, the title,
 * the open, closed and live values, and the movement image. It fills a team or draw row slot that
 * must exist but must show nothing.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.evtara.media.sdk.viewmodel.components.rawValueImageHidden
import com.evtara.media.sdk.viewmodel.components.rawValueLabelHidden
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

internal class HiddenMoneyLinesTabRowViewModel : MutableViewModel(), MoneyLinesTabRowViewModel {
    override val logo: ImageViewModel = rawValueImageHidden()
    override val title: LabelViewModel = rawValueLabelHidden()
    override val openValue: LabelViewModel = rawValueLabelHidden()
    override val closedValue: LabelViewModel = rawValueLabelHidden()
    override val liveValue: LabelViewModel = rawValueLabelHidden()
    override val movementImage: ImageViewModel = rawValueImageHidden()
}
