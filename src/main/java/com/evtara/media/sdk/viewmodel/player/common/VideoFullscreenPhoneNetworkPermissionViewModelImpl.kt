/*
 * Builds the fullscreen player prompt that asks for phone network state permission. The title is
 * fixed, while the description, button text and button action all follow the permission state
 * publisher, so they change together when the state changes. Visibility follows the current
 * call-to-action step instead. The button actions reach the listener only through its weak
 * reference.
 */
package com.evtara.media.sdk.viewmodel.player.common

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class VideoFullscreenPhoneNetworkPermissionViewModelImpl(
    i18N: I18N,
    phoneNetworkPermissionState: Publisher<PermissionState>,
    playerCallToActionProcessUseCase: PlayerCallToActionProcessUseCase,
    listener: SharedPlayerListener,
) : MutableVideoPlayerFullscreenViewModel(listener) {

    // Held weakly so the view model does not keep the player listener alive
    private var listener: SharedPlayerListener? by weakAtomicReference()

    /**
     * The constructor parameter goes to the superclass directly; here it is copied into the weak
     * property that shadows it, which the button actions read.
     */
    init {
        this.listener = listener
    }

    override var titleLabel: LabelViewModel = label {
        text = just(i18N[KWordTranslation.PLAYER_PHONE_NETWORK_STATE_PERMISSION_TITLE])
    }

    override var descriptionLabel: LabelViewModel = label {
        // Only NEVER gets its own text; every other state, including a granted one, shows the
        // denied description.
        text = phoneNetworkPermissionState.map {
            i18N[if (it == PermissionState.NEVER) KWordTranslation.PLAYER_PHONE_NETWORK_STATE_PERMISSION_NEVER_DESCRIPTION else KWordTranslation.PLAYER_PHONE_NETWORK_STATE_PERMISSION_DENIED_DESCRIPTION]
        }
    }

    override var actionButton: ButtonViewModel = button {
        // DENIED asks again and NEVER opens system settings; any other state maps to a no-op
        // action. If the listener has been collected, the safe call makes either action do
        // nothing.
        action = phoneNetworkPermissionState.map {
            when (it) {
                PermissionState.DENIED -> ViewModelAction { this@VideoFullscreenPhoneNetworkPermissionViewModelImpl.listener?.askUserForPhoneNetworkStatePermission() }
                PermissionState.NEVER -> ViewModelAction { this@VideoFullscreenPhoneNetworkPermissionViewModelImpl.listener?.navigateToPhoneNetworkStateSystemSettings() }
                else -> ViewModelAction.none
            }
        }
        // Uses the same NEVER split as the action above, so the label names what the button will
        // do.
        text = phoneNetworkPermissionState.map { i18N[if (it == PermissionState.NEVER) KWordTranslation.OPEN_SYSTEM_SETTINGS_BUTTON else KWordTranslation.CONTINUE_BUTTON] }
    }

    /**
     * Emits true, hiding the prompt, for every step except the phone usage permission step.
     */
    override var hidden: Publisher<Boolean> = playerCallToActionProcessUseCase.getCurrentCallToActionStep()
        .map { it != PlayerCallToActionStep.PHONE_USAGE_PERMISSION_STEP }
}
