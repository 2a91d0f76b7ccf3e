/*
 * Supplies an over/under tab that never shows. The open, closed and live odds each get their own
 * hidden odds view model instance. Every image and label is a hidden placeholder: the over and
 * under images, the over, under and total titles, and the over and under values.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.evtara.media.sdk.viewmodel.components.rawValueImageHidden
import com.evtara.media.sdk.viewmodel.components.rawValueLabelHidden
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

internal class HiddenOverUnderOddsTabViewModel : MutableViewModel(), OverUnderOddsTabViewModel {
    override val alwaysHidden = true
    override val openOverUnderOdds = HiddenOverUnderOddsViewModel()
    override val closedOverUnderOdds = HiddenOverUnderOddsViewModel()
    override val liveOverUnderOdds = HiddenOverUnderOddsViewModel()
    /**
     * A var that can be replaced; its starting value is built from alwaysHidden, which is true.
     */
    override var hidden: Publisher<Boolean> = just(alwaysHidden)
    override val overImage: ImageViewModel = rawValueImageHidden()
    override val overTitle: LabelViewModel = rawValueLabelHidden()
    override val underImage: ImageViewModel = rawValueImageHidden()
    override val underTitle: LabelViewModel = rawValueLabelHidden()
    override val overValue: LabelViewModel = rawValueLabelHidden()
    override val underValue: LabelViewModel = rawValueLabelHidden()
    override val totalTitle: LabelViewModel = rawValueLabelHidden()
}
