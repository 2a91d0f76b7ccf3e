/*
 * Presents the fullscreen prompt asking the user to allow video playback over mobile networks,
 * with title and description labels, an enable button and an optional learn-more link. The enable
 * button stores the user's consent, and the learn-more button opens the configured cellular-data
 * page through the listener. Visibility combines the current network authorization with the
 * call-to-action step. Once onReady runs, changes in network authorization are turned into retry
 * or stop calls on the listener.
 */
package com.evtara.media.sdk.viewmodel.player.common

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.player.PlayerAuthorizationUseCase
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class VideoFullscreenStreamingOnNetworkPermissionViewModelImpl(
    i18N: I18N,
    private val cancellableManager: CancellableManager,
    userPreferencesUseCase: UserPreferencesUseCase,
    configurationUseCase: ConfigurationUseCase,
    private val playerAuthorizationUseCase: PlayerAuthorizationUseCase,
    playerCallToActionProcessUseCase: PlayerCallToActionProcessUseCase,
    listener: SharedPlayerListener
) : MutableVideoPlayerFullscreenViewModel(listener) {

    /**
     * Held through a weak reference, so the safe calls on it do nothing once the listener is gone;
     * the constructor parameter of the same name is only assigned here and passed to the
     * superclass.
     */
    private var listener: SharedPlayerListener? by weakAtomicReference()

    init {
        this.listener = listener
    }

    /**
     * Resolves to an empty string when any link in the chain is missing, and that empty value
     * hides the learn-more button and gives it no action.
     */
    private val cellularDataUrl =
        configurationUseCase.configuration.map { it.immersiveFeatures?.informationLinks?.cellularDataUsageUrl ?: "" }

    override var titleLabel: LabelViewModel =
        label { text = just(i18N.get(KWordTranslation.PLAYER_MOBILE_NETWORK_PERMISSION_TITLE)) }

    override var descriptionLabel: LabelViewModel =
        label { text = just(i18N.get(KWordTranslation.PLAYER_MOBILE_NETWORK_PERMISSION_DESCRIPTION)) }

    override var actionButton: ButtonViewModel = button {
        text = just(i18N.get(KWordTranslation.PLAYER_MOBILE_NETWORK_PERMISSION_ENABLE))
        action =
            just(
                ViewModelAction {
                    // Only stores the consent; the prompt does not hide itself here.
                    userPreferencesUseCase.setUserHasEnabledVideosOverMobileNetworks(true)
                }
            )
    }

    override var informationButton: ButtonViewModel = button {
        text = just(i18N.get(KWordTranslation.PLAYER_MOBILE_NETWORK_PERMISSION_LEARN_MORE))
        hidden = cellularDataUrl.map { it.isEmpty() }
        action =
            cellularDataUrl.map { url ->
                if (url.isNotEmpty()) {
                    ViewModelAction {
                        // Qualified so the weak property is used rather than the constructor
                        // parameter, which would otherwise be captured and kept strongly in this
                        // action.
                        this@VideoFullscreenStreamingOnNetworkPermissionViewModelImpl.listener?.navigateToWebPage(
                            url,
                            i18N.get(KWordTranslation.PLAYER_MOBILE_NETWORK_PERMISSION_LEARN_MORE)
                        )
                    }
                } else {
                    ViewModelAction.none
                }
            }
    }

    /**
     * startWith(true) keeps the prompt hidden until the first network state arrives. For example,
     * false combined with REGULAR_PLAYBACK_STEP gives false, so the prompt shows; any other step
     * hides it.
     */
    override var hidden: Publisher<Boolean> = playerAuthorizationUseCase.canPlayOverCurrentNetworkState()
        .startWith(true)
        .safeCombine(playerCallToActionProcessUseCase.getCurrentCallToActionStep())
        .map { (canPlayOverCurrentNetworkState, playerCalToActionStep) ->
            canPlayOverCurrentNetworkState || playerCalToActionStep != PlayerCallToActionStep.REGULAR_PLAYBACK_STEP
        }

    /**
     * The subscription lives as long as cancellableManager. Only a change between false and true
     * calls the listener: gaining permission retries playback, and losing it stops playback.
     */
    override fun onReady() {
        playerAuthorizationUseCase.canPlayOverCurrentNetworkState()
            .withPreviousValue()
            .subscribe(
                cancellableManager,
                { (previousState, currentState) ->
                    if (previousState == false && currentState == true) {
                        listener?.retry()
                    } else if (previousState == true && currentState == false) {
                        listener?.stop()
                    }
                }
            )
    }
}
