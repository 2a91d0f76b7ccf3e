/*
 * Declares how watch preferences are checked against a session, fetched per content, and applied
 * to a playback context. Fetching and applying resolve as Promises.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.models.WatchPreferences

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WatchPreferencesUseCase {
    fun shouldApplyWatchPreferences(playbackSessionContext: JasperPlaybackSessionContext): Boolean

    /**
     * refreshCache is false when the caller omits it.
     */
    fun getWatchPreferences(
        contentId: String,
        originalLanguage: String,
        refreshCache: Boolean = false
    ): Promise<WatchPreferences>

    /**
     * Combines a content playback context with the session context and yields a content playback
     * context.
     */
    fun applyWatchPreference(
        contentPlaybackContext: JasperContentPlaybackContext,
        playbackSessionContext: JasperPlaybackSessionContext
    ): Promise<JasperContentPlaybackContext>
}
