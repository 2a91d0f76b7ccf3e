/*
 * Builds a timeline event's icon, selection marker and count label from fixed inputs and one
 * selected-id stream. Tapping the icon reports the event's first play id through onEventSelected,
 * and the marker shows whenever the selected id is any of this event's play ids.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class TimelineEventViewModelImpl(
    imageResource: TrikotImageResource,
    eventCount: Int,
    selectedPlayId: Publisher<String>,
    override val playIds: List<String>,
    onEventSelected: (String) -> Unit,
) : MutableViewModel(), TimelineEventViewModel {

    /**
     * The marker starts hidden before any id arrives, then is hidden whenever the selected id is
     * absent from playIds.
     */
    override val selectedImage: ImageViewModel = MutableRawValueImageViewModel(
        rawImageResource = ZenvaZoImageResources.TIMELINE_SELECTION_CIRCLE,
        hidden = selectedPlayId.map { it !in playIds }.startWith(true),
    )
    override val eventImage: ImageViewModel = MutableRawValueImageViewModel(
        rawImageResource = imageResource,
        rawAction = ViewModelAction { onEventSelected(notablePlayId) },
    )
    /**
     * The count is hidden below 2: one event shows no label, while three shows "3".
     */
    override val eventCount: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = eventCount.toString(),
        rawHidden = eventCount < 2,
    )
}
