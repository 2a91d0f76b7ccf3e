/*
 * Declares reading and writing of watch preferences for a content id and original language, each
 * resolving a Promise with RteWatchPreferences.
 */
package ca.zenvazo.jasper.api.rte.repository

import ca.zenvazo.jasper.api.rte.model.RteWatchPreferences
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface RteWatchPreferencesRepository {
    fun getWatchPreferences(
        contentId: String,
        originalLanguage: String,
        refreshCache: Boolean = false
    ): Promise<RteWatchPreferences>

    /**
     * textTrackLanguageCode may be null, while the audio track language code is required.
     */
    fun setWatchPreferences(
        contentId: String,
        originalLanguage: String,
        audioTrackLanguageCode: String,
        isDescribedVideo: Boolean,
        textTrackLanguageCode: String?
    ): Promise<RteWatchPreferences>
}
