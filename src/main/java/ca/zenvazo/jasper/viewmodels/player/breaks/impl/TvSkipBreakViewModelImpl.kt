/*
 * Drives the TV skip-break overlay. A hidden stream is derived in two stages: first from the open
 * panel, scrubbing and stall state, then from the overlay, skip-break, rejection and accessibility
 * flags, with the last step possibly handing off to SingleTimerPublisher(hideDelay). The skip
 * action moves focus to play/pause when the controls are showing, then calls the inherited
 * skipBreak. Remote presses are either handled locally or forwarded to the parent callback, and
 * that callback's Boolean is returned.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import ca.zenvazo.jasper.api.model.JasperBreak
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.utils.currentOrNull
import ca.zenvazo.jasper.utils.currentOrNull
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperTvSkipBreakViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperTvSkipBreaksButtonViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.NTuple5
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration

import org.reactivestreams.Publisher

@Instrumented
class TvSkipBreakViewModelImpl(
    i18n: I18N,
    currentBreak: Publisher<JasperBreak>,
    platform: JasperPlatform,
    isUserScrubbing: Publisher<Boolean>,
    controlsOverlayHidden: Publisher<Boolean>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    showButtonWhenControlsAreHidden: Publisher<Boolean>,
    hideDelay: Duration,
    private val currentlyInSkipBreak: Publisher<Boolean>,
    isAccessibilityActive: Publisher<Boolean>,
    private val hasBeenRejectedOnTv: Publisher<Boolean>,
    updateFocus: (JasperTvControl) -> Unit,
    seekAction: (JasperBreak) -> Unit,
    // Callbacks into the view: dismissing the skip breaks overlay and forwarding
    // remote actions that this view model does not handle itself.
    private val dismissSkipBreaksOnTv: () -> Unit,
    private val forwardSkipBreakOverlayRemoteActionToParent: (SkipBreakOverlayAction) -> Boolean,
    // When the player is stalled and in the process of being retried, similarly to when the user is
    // scrubbing and the controls are open, the skip break button should be hidden
    isPlayerStalledAndCanBeRetried: Publisher<Boolean>
) : BaseSkipBreaksViewModel(currentBreak, seekAction),
    JasperTvSkipBreakViewModel {

    /**
     * Whenever a panel is open, the user is scrubbing or the player is stalled, the result is
     * hidden. switchMap drops the previous inner stream each time any of these three values
     * changes, so a fresh inner combine, and any timer inside it, starts over.
     */
    override var hidden: Publisher<Boolean> = currentlyOpenedPanel.safeCombine(
        isUserScrubbing,
        isPlayerStalledAndCanBeRetried
    ).switchMap { computeSkipButtonVisibility(controlsOverlayHidden, showButtonWhenControlsAreHidden, isAccessibilityActive, hideDelay, it) }

    override fun isCurrentlyInSkipBreak(): Publisher<Boolean> = currentlyInSkipBreak

    /**
     * The action closes over the constructor's controlsOverlayHidden and updateFocus, which are
     * not stored as fields.
     */
    override val skipAction: Publisher<ViewModelAction> = just(ViewModelAction { performSkipAction(controlsOverlayHidden, updateFocus, it) })
    override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> = JasperViewModelTvAction { remoteAction ->
        handleRemoteAction(controlsOverlayHidden, remoteAction)
    }

    override val skipButton: JasperTvSkipBreaksButtonViewModel =
        TvSkipBreaksButtonViewModelImpl(
            i18n,
            skipAction,
            currentBreak,
            hidden.reverse(),
            platform
        )

    /**
     * Reached only for BACK while the controls count as hidden. If the prompt was rejected, or the
     * rejection state has no current value, the press goes to the parent with
     * controlsAreCurrentlyHidden set to true. Otherwise the overlay is dismissed and true is
     * returned.
     */
    private fun handleBackAction(): Boolean {
        return if ((hasBeenRejectedOnTv.currentOrNull() ?: true)) {
            forwardSkipBreakOverlayRemoteActionToParent(
                SkipBreakOverlayAction(
                    remoteAction = JasperTvGenericRemoteAction.BACK,
                    controlsAreCurrentlyHidden = true
                )
            )
        } else {
            dismissSkipBreaksOnTv()
            true
        }
    }

    private fun computeSkipButtonVisibility(
        controlsOverlayHidden: Publisher<Boolean>,
        showButtonWhenControlsAreHidden: Publisher<Boolean>,
        isAccessibilityActive: Publisher<Boolean>,
        hideDelay: Duration,
        tuple: Triple<JasperPanel, Boolean, Boolean>
    ): Publisher<Boolean> {
        val (currentlyOpenedPanel, isUserScrubbing, isPlayerStalled) = tuple

        // Example: with panel NONE and both flags false, the inner combine is reached. With any
        // other panel, just(true) is returned whatever the overlay state.
        if (currentlyOpenedPanel != JasperPanel.NONE || isUserScrubbing || isPlayerStalled) {
            return just(true)
        }

        // distinctUntilChanged stops equal consecutive states, such as true followed by true, from
        // re-emitting to the button.
        return controlsOverlayHidden.safeCombine(
            currentlyInSkipBreak,
            showButtonWhenControlsAreHidden,
            hasBeenRejectedOnTv,
            isAccessibilityActive
        ).switchMap {
            computeHiddenState(hideDelay, it)
        }.distinctUntilChanged()
    }

    private fun computeHiddenState(
        hideDelay: Duration,
        tuple: NTuple5<Boolean, Boolean, Boolean, Boolean, Boolean>
    ): Publisher<Boolean> {
        val (controlsOverlayHidden, inSkipBreak, showButton, rejected, accessibilityActive) = tuple

        // When the controls are visible during a skip break, the button is always shown, with no
        // timer, regardless of rejection or the show-when-hidden flag.
        if (!controlsOverlayHidden && inSkipBreak) {
            return just(false)
        }

        // When the controls are hidden, the button is shown only if a skip break is running, the
        // show flag is set and the prompt was not rejected. For example, rejected=true falls
        // through to just(true).
        if (controlsOverlayHidden && inSkipBreak && showButton && !rejected) {
            // On accessibility, we don't want the skip button to disappear after x seconds
            if (accessibilityActive) {
                return just(false)
            }

            // The timer publisher's emissions become the hidden state. A new instance is built for
            // each new tuple.
            return SingleTimerPublisher(hideDelay)
        } else {
            // Covers every state outside a skip break, as well as hidden-controls cases that lack
            // the show flag or were rejected.
            return just(true)
        }
    }

    private fun handleRemoteAction(
        controlsOverlayHidden: Publisher<Boolean>,
        remoteAction: JasperTvGenericRemoteAction
    ): Boolean {
        // A missing current overlay value counts as hidden, so a BACK press then goes through
        // handleBackAction.
        val isControlsOverlayHidden = controlsOverlayHidden.currentOrNull() ?: true

        return when {
            isControlsOverlayHidden && remoteAction == JasperTvGenericRemoteAction.BACK -> {
                handleBackAction()
            }

            else -> {
                // Every other key, and BACK while the controls are showing, goes to the parent
                // along with the actual overlay state. The parent's result is returned as the
                // handled flag.
                forwardSkipBreakOverlayRemoteActionToParent(
                    SkipBreakOverlayAction(
                        remoteAction = remoteAction,
                        controlsAreCurrentlyHidden = isControlsOverlayHidden
                    )
                )
            }
        }
    }

    private fun performSkipAction(
        controlsOverlayHidden: Publisher<Boolean>,
        updateFocus: (JasperTvControl) -> Unit,
        @Suppress("UNUSED_PARAMETER") it: Any?
    ) {
        // The focus update depends on the overlay value delivered to the promise, while skipBreak
        // below is called straight away without waiting for it.
        Promise.from(controlsOverlayHidden).onSuccess { isControlsOverlayHidden ->
            if (!isControlsOverlayHidden) {
                updateFocus(JasperTvControl.PLAY_PAUSE)
            }
        }
        skipBreak()
    }

    /**
     * Changed only by onContainerFocusChanged. It stays false until the container reports focus.
     */
    private var focused = false

    fun isFocused(): Boolean {
        return focused
    }

    override fun onContainerFocusChanged(isFocused: Boolean) {
        focused = isFocused
    }
}
