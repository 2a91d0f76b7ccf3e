/*
 * Drives an interruption toast whose expanded state lives in a behavior subject that starts at
 * EXPANDED. Tapping the toast toggles the subject. Tapping the action button collapses it and
 * notifies the listener. A forced-collapse stream overrides the subject in the published state.
 * onReady must be called before reappearances can collapse the toast, and its subscription lives
 * in the given cancellable manager.
 */
package com.evtara.media.sdk.viewmodel.player.common

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class InterruptionToastViewModelImpl(
    private val i18N: I18N,
    titleText: Publisher<String>,
    private val listener: InterruptionToastViewModelListener,
    private val hiddenPublisher: Publisher<Boolean>,
    forceCollapsed: Publisher<Boolean>,
    private val cancellableManager: CancellableManager
) : MutableViewModel(), InterruptionToastViewModel {
    private val expandedStateSubject: BehaviorSubject<ExpandedState> = Publishers.behaviorSubject(ExpandedState.EXPANDED)

    /**
     * Becomes true on the first visible-to-hidden change and is never reset.
     */
    private val hiddenOnce = AtomicReference(false)

    /**
     * Combined instead of written into the subject, so the user's own choice returns once
     * forceCollapsed turns false. For example, (true, EXPANDED) gives COLLAPSED and (false,
     * EXPANDED) gives EXPANDED.
     */
    override val expandedState: Publisher<ExpandedState> =
        forceCollapsed.safeCombine(expandedStateSubject).map { (isForceCollapsed, currentState) ->
            if (isForceCollapsed) ExpandedState.COLLAPSED else currentState
        }

    override var action: Publisher<ViewModelAction> = just(ViewModelAction {
        // Reads the subject, not the combined stream, so a tap while force-collapsed still flips
        // the underlying state.
        val newValue = if (expandedStateSubject.value == ExpandedState.COLLAPSED) {
            ExpandedState.EXPANDED
        } else {
            ExpandedState.COLLAPSED
        }

        expandedStateSubject.value = newValue
    })

    override var hidden: Publisher<Boolean> = hiddenPublisher.distinctUntilChanged()

    override val title: LabelViewModel = label {
        text = titleText
    }

    override val actionButton: ButtonViewModel =  button {
        text = just(i18N[KWordTranslation.LEARN_MORE])
        action = just(ViewModelAction {
            // Collapses before notifying, so the toast is already collapsed when the listener
            // reacts.
            expandedStateSubject.value = ExpandedState.COLLAPSED
            listener.onActionButtonTapped()
        })
    }

    override fun onReady() {
        // Collapse the toast when it is shown again after having been hidden once
        hiddenPublisher.distinctUntilChanged().withPreviousValue().subscribe(cancellableManager) { (previous, current) ->
            when {
                // Tested before the hide case. A show after any earlier hide collapses the toast,
                // but the first show does not, because hiddenOnce is still false.
                !current && hiddenOnce.value -> expandedStateSubject.value = ExpandedState.COLLAPSED
                // The explicit comparison with false means a hide only counts when the prior value
                // was visible.
                current && previous == false -> hiddenOnce.compareAndSet(false, true)
            }
        }
    }
}
