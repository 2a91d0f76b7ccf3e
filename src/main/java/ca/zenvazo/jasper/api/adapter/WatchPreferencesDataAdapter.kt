/*
 * Defines the data-adapter contract for reading and saving a piece of content's watch preferences,
 * with request types carrying the content ID and original language. Both calls return a Promise
 * that resolves to the resulting WatchPreferences.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.player.models.WatchPreferences

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WatchPreferencesDataAdapter {
    @Instrumented
    data class GetWatchPreferencesRequest(
        val contentId: String,
        val originalLanguage: String,
        val refreshCache: Boolean = false,
    )

    /**
     * Holds the values to save; textTrackLanguageCode may be null, while the audio language code
     * and the described-video flag are always required.
     */
    @Instrumented
    data class SetWatchPreferencesRequest(
        val contentId: String,
        val originalLanguage: String,
        val audioTrackLanguageCode: String,
        val isDescribedVideo: Boolean,
        val textTrackLanguageCode: String?,
    ) {
        /**
         * Copies the audio language code, described-video flag and text language code out of a
         * WatchPreferences.Value, so callers can save an existing preference value without
         * unpacking it.
         */
        constructor(
            contentId: String,
            originalLanguage: String,
            watchPreferences: WatchPreferences.Value,
        ) : this(
            contentId = contentId,
            originalLanguage = originalLanguage,
            audioTrackLanguageCode = watchPreferences.audioTrackLanguageCode,
            isDescribedVideo = watchPreferences.isDescribedVideo,
            textTrackLanguageCode = watchPreferences.textTrackLanguageCode,
        )
    }

    fun getWatchPreferences(request: GetWatchPreferencesRequest): Promise<WatchPreferences>

    fun updateWatchPreferences(request: SetWatchPreferencesRequest): Promise<WatchPreferences>
}
