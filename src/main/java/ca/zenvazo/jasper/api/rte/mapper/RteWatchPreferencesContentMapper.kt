/*
 * Converts RteWatchPreferences into a WatchPreferences.Value, carrying the audio and text track
 * language codes and the described video flag across unchanged.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.rte.model.RteWatchPreferences
import ca.zenvazo.jasper.player.models.WatchPreferences

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal object RteWatchPreferencesContentMapper: Mapper<RteWatchPreferences, WatchPreferences>() {
    /**
     * Always yields the Value form of WatchPreferences, whatever the input holds.
     */
    override fun mapNotNull(model: RteWatchPreferences): WatchPreferences =
        WatchPreferences.Value(
            audioTrackLanguageCode = model.audioTrackLanguageCode,
            isDescribedVideo = model.isDescribedVideo,
            textTrackLanguageCode = model.textTrackLanguageCode
        )
}
