/*
 * Declares how playback access is decided: callers either check whether content for some resource
 * codes may be played, or ask which screen must come next, and the answer arrives asynchronously
 * through a reactive-streams Publisher.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.datacrunch.EventVideoInfo

import org.reactivestreams.Publisher

interface PlaybackAuthenticationUseCase {
    /**
     * requireAuth defaults to true, so callers that omit it get the authenticated check.
     */
    fun canPlayAuthenticatedContent(resourceCodes: List<String>, requireAuth: Boolean = true): Publisher<Boolean>
    fun nextPlaybackScreen(eventVideoInfo: EventVideoInfo): Publisher<NextPlaybackScreen>
    fun nextPlaybackScreen(resourceCodes: List<String>, requireAuth: Boolean = true): Publisher<NextPlaybackScreen>
    fun contactProviderDialogSerializedData(): String

    /**
     * Sealed, so a when over these outcomes can cover every case without an else branch.
     */
    sealed interface NextPlaybackScreen {
        object Play : NextPlaybackScreen
        data class LinkOrUpgrade(val entitlements: List<String>) : NextPlaybackScreen
        data class SignInOrSubscribe(val entitlements: List<String>) : NextPlaybackScreen
        data class Subscribe(val entitlements: List<String>) : NextPlaybackScreen
        data class ChangePlan(val entitlements: List<String>) : NextPlaybackScreen
        data class Error(val error: Throwable) : NextPlaybackScreen
        object ContactProviders : NextPlaybackScreen
        data class ManageSubscriptionDialog(val serializedData: String) : NextPlaybackScreen
    }
}
