package com.evtara.media.sdk.viewmodel.timeline

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface TimelineMarkerViewModel : ListItemViewModel {
    public val label: LabelViewModel
    /**
     * The score a marker shows under its label (the circle marker's second line).
     */
    public val score: LabelViewModel
    public val style: LabelStyle
    /**
     * Position along the timeline; this interface enforces no range on it.
     */
    public val timelineNormalizedPosition: Float

    public enum class LabelStyle {
        REGULAR, PILL
    }
}
