/*
 * Builds the notable-play list and the timeline from incoming streams and keeps both in step
 * through one shared selected play id. The list, the index stream and the timeline all read that
 * id, and it is written from three places: onReady, setSelectedNotablePlayIndex and timeline event
 * taps. Subscriptions made here are tied to the injected cancellableManager.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.evtara.media.sdk.viewmodel.components.list
import com.evtara.media.sdk.viewmodel.timeline.data.TimelineData
import com.evtara.media.sdk.viewmodel.widgets.HighlightAuthenticationListener
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewData
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModel
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModelFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class TimelineContentViewModelImpl(
    factory: NotablePlayViewModelFactory,
    listener: HighlightAuthenticationListener,
    timelineData: Publisher<TimelineData>,
    private val notablePlaysData: Publisher<List<NotablePlayViewData>>,
    deviceWidth: Publisher<Int>,
    onUserLocationPermissionRequested: Publisher<Boolean>,
    private val cancellableManager: CancellableManager,
) : MutableViewModel(), TimelineContentViewModel {

    /**
     * Empty lists are dropped here, so anything built on this stream waits until at least one play
     * exists.
     */
    private val nonEmptyNotablePlays = notablePlaysData.filter { it.isNotEmpty() }

    override val notablePlays: ListViewModel<NotablePlayViewModel> = list {
        // The list is hidden whenever the raw data is empty, even though elements keep their last
        // non-empty value.
        hidden = notablePlaysData.map { it.isEmpty() }
        // Each new play list or device width rebuilds every notable-play view model through the
        // factory.
        elements = nonEmptyNotablePlays.safeCombine(deviceWidth).map { (nonEmptyNotablePlaysData, deviceWidth) ->
            nonEmptyNotablePlaysData.map { notablePlayData ->
                factory.createNotablePlayViewModel(notablePlayData, listener, onUserLocationPermissionRequested, deviceWidth, cancellableManager)
            }
        }
    }

    /**
     * Starts at "0", so until a real id is written the index below is -1 unless a play happens to
     * have that id.
     */
    private val selectedPlayId: MutablePublisher<String> = Publishers.behaviorSubject("0")
    /**
     * Maps the selected id to its position in the current plays, giving -1 when no play matches;
     * repeated equal indices are dropped and one upstream subscription is shared.
     */
    override val selectedNotablePlayIndex = nonEmptyNotablePlays.safeCombine(selectedPlayId)
        .map { (plays, selectedPlayId) ->
            plays.indexOfFirst { play ->
                play.playId == selectedPlayId
            }
        }
        .distinctUntilChanged()
        .shared()

    /**
     * The timeline reads the same selected id and reports taps back through onPlayIdSelected,
     * which writes that id.
     */
    override val timeline: TimelineViewModel = TimelineViewModelImpl(timelineData, selectedPlayId, ::onPlayIdSelected)

    override fun onReady() {
        // Selects the first play of the first non-empty list, so the default "0" is replaced once
        // data arrives.
        nonEmptyNotablePlays.first().subscribe(cancellableManager) { notablePlays ->
            val index = notablePlays.firstOrNull() ?: return@subscribe
            selectedPlayId.value = index.playId
        }
    }

    /**
     * Resolves the index against the first non-empty list delivered; an out-of-range index, such
     * as 5 for three plays, is ignored.
     */
    override fun setSelectedNotablePlayIndex(index: Int) {
        nonEmptyNotablePlays.first().subscribe(cancellableManager) { notablePlays ->
            val play = notablePlays.getOrNull(index) ?: return@subscribe
            selectedPlayId.value = play.playId
        }
    }

    private fun onPlayIdSelected(selectedPlayId: String) {
        this.selectedPlayId.value = selectedPlayId
    }
}
