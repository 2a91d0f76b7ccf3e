/*
 * Builds a timeline marker item from a normalized position, a label style and a text, showing that
 * text as its label while its score label stays hidden.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel

internal class TimelineMarkerViewModelImpl(
    override val timelineNormalizedPosition: Float,
    override val style: TimelineMarkerViewModel.LabelStyle,
    text: String,
) : MutableListItemViewModel(), TimelineMarkerViewModel {
    /**
     * The label shows the given text unchanged.
     */
    override val label: LabelViewModel = MutableRawValueLabelViewModel(text)

    /**
     * A time marker carries no score, so its score label stays hidden.
     */
    override val score: LabelViewModel = MutableRawValueLabelViewModel(rawHidden = true)
}
