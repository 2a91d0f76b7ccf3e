/*
 * Declares two ways to assemble a cast request: from an existing streaming playback request, or
 * from separate content fields. Both share the configuration, live flag, destination code, UI
 * language and auth token. Both return a nullable JasperCastRequest that callers must check.
 */
package ca.zenvazo.jasper.cast.usecase

import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface CastRequestUseCase {
    /**
     * Takes the stream details from the playback request itself instead of a separate content id,
     * location, playback language and start time.
     */
    fun buildCastRequest(
        playbackRequest: JasperPlaybackRequest.Streaming,
        configuration: JasperConfigurationProvider,
        isLive: Boolean,
        destinationCode: String,
        uiLanguage: JasperUILanguage,
        authToken: JasperAuthToken
    ): JasperCastRequest?

    fun buildCastRequest(
        contentId: String,
        location: JasperLocation?,
        configuration: JasperConfigurationProvider,
        isLive: Boolean,
        destinationCode: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String,
        startTimeInMs: Long,
        authToken: JasperAuthToken
    ): JasperCastRequest?
}
