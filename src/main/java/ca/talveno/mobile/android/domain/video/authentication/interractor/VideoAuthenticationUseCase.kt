/*
 * Wraps the SDK playback authentication use case, turning an AuthenticationEntity into the
 * arguments it expects and passing through its provider dialog data.
 */
package ca.talveno.mobile.android.domain.video.authentication.interractor

import ca.talveno.mobile.android.domain.video.authentication.entity.AuthenticationEntity

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.dralanor.trikot.streams.reactive.shared

import org.reactivestreams.Publisher

class VideoAuthenticationUseCase(private val playbackAuthenticationUseCase: PlaybackAuthenticationUseCase) {

    fun canStartVideoPlayback(authenticationEntity: AuthenticationEntity): Publisher<Boolean> {
        // This is true only for Required, so NotRequired sends false together with an empty
        // resource-code list.
        val isAuthenticated = authenticationEntity is AuthenticationEntity.Required
        val authenticationRequired =
            (authenticationEntity as? AuthenticationEntity.Required)?.resourceCodes ?: listOf()
        // For example, Required(listOf("a")) sends codes ["a"] and true, while NotRequired sends
        // [] and false.
        return playbackAuthenticationUseCase.canPlayAuthenticatedContent(
            authenticationRequired,
            isAuthenticated
        ).shared()
    }

    /**
     * Delegates directly to the SDK use case and returns its string unchanged.
     */
    fun contactProviderDialogSerializedData(): String {
        return playbackAuthenticationUseCase.contactProviderDialogSerializedData()
    }
}
