/*
 * Builds the cast button's view model, tying visibility to casting availability and player state,
 * and its selected look to whether this player is the cast target. castedToPlayer is shared by
 * selected and action, so both react to the same connection and active-player streams. Each change
 * yields a new tap action carrying the latest cast flag and connection state for the delegate.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isCastingEnabled
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class CastButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate,
    castRemoteUseCase: JasperCastRemoteUseCase
) : MutableButtonViewModel() {
    /**
     * True only when the connection is CONNECTED or CONNECTING and the active player id equals
     * this player's id; for example CONNECTING with another player's id gives false.
     */
    private val castedToPlayer = castRemoteUseCase.castConnectionState.safeCombine(castRemoteUseCase.activePlayerId).map { (connectionState, playerId) ->
        CONNECTED_STATES.contains(connectionState) && playerId.value == korePlayerProperties.playerId
    }
    override var accessibilityLabel: Publisher<String> = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CHROMECAST_BUTTON))
    /**
     * Hidden while scrubbing hides the controls; otherwise hidden when casting is disabled in the
     * Chromecast configuration, when casting is unavailable, or when the player is floating. The
     * configuration is read on each combined emission, not once.
     */
    override var hidden: Publisher<Boolean> =
        hideControlsWhileScrubbing
            .switchMap { hideControlsWhileScrubbing ->
                if (hideControlsWhileScrubbing) {
                    just(true)
                } else {
                    korePlayerProperties.isCastingAvailable.safeCombine(
                        korePlayerProperties.isFloating
                    ).map { (isCastingAvailable, isFloating) ->
                        !korePlayerProperties.configuration.chromecastConfiguration.isCastingEnabled() ||
                            !isCastingAvailable ||
                            isFloating
                    }
                }
            }
            .observeOn(UIThreadDispatchQueue())
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        just(
            StateSelector(
                default = JasperImageResource.CAST_BUTTON,
                selected = JasperImageResource.CAST_BUTTON_HIGHLIGHTED
            )
        )
    override var selected: Publisher<Boolean> = castedToPlayer
    /**
     * A fresh ViewModelAction is emitted whenever either input changes, so the one bound to the
     * view holds the values from the latest emission.
     */
    override var action: Publisher<ViewModelAction> = castedToPlayer.safeCombine(castRemoteUseCase.castConnectionState).map { (castedToPlayer, castState) ->
        ViewModelAction {
            actionDelegate.onTapCastButton(castedToPlayer, castState)
        }
    }
    /**
     * Kept after hidden so it receives the initialised visibility publisher.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)

    companion object {
        // CONNECTING counts as connected, so the button already shows as selected while a session
        // is being set up.
        val CONNECTED_STATES: List<JasperCastState> = listOf(JasperCastState.CONNECTED, JasperCastState.CONNECTING)
    }
}
