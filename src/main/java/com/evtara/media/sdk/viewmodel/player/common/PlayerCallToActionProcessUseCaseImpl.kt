/*
 * Works out which call-to-action step the player should show by combining a persisted flag,
 * whether the data-usage message was seen, with the phone-network permission state. The flag is
 * read from settings as an observable flow turned into a publisher. A call to
 * trackDataUsageMessageWasSeen therefore makes the flag emit again, and the combined step updates
 * without any manual refresh.
 */
package com.evtara.media.sdk.viewmodel.player.common

import com.evtara.media.sdk.permission.PermissionState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getBooleanFlow
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher

class PlayerCallToActionProcessUseCaseImpl internal constructor(
    private val settings: ObservableSettings,
    phoneNetworkPermissionState: Publisher<PermissionState>
) : PlayerCallToActionProcessUseCase {

    /**
     * The default is false, so until the flag is written the step can only be the data-usage
     * message step.
     */
    private val dataUsageMessageShown = settings
        .getBooleanFlow(
            key = STREAMING_DATA_USAGE_MESSAGE_SHOWN_KEY,
            defaultValue = false
        )
        .asPublisher()

    private val currentCallToActionStep = dataUsageMessageShown
        .safeCombine(phoneNetworkPermissionState)
        .map { (isShown, permissionState) ->
            when {
                // For example, seen plus a denied permission gives the permission step, unseen
                // plus a granted permission still gives the data-usage step, and seen plus granted
                // falls through to regular playback.
                permissionState != PermissionState.GRANTED && isShown -> PlayerCallToActionStep.PHONE_USAGE_PERMISSION_STEP
                !isShown -> PlayerCallToActionStep.DATA_USAGE_MESSAGE_STEP
                else -> PlayerCallToActionStep.REGULAR_PLAYBACK_STEP
            }
        }

    override fun trackDataUsageMessageWasSeen() {
        settings.putBoolean(STREAMING_DATA_USAGE_MESSAGE_SHOWN_KEY, true)
    }

    override fun getCurrentCallToActionStep() = currentCallToActionStep

    companion object {
        private const val STREAMING_DATA_USAGE_MESSAGE_SHOWN_KEY = "STREAMING_DATA_USAGE_MESSAGE_SHOWN_KEY"
    }
}
