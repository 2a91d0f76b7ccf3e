package ca.zenvazo.jasper.player.models

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

/**
 * Serializable form of the watch preferences, converted to [WatchPreferences] with toWatchPreferences.
 */

@Serializable
@Instrumented
data class JasperOfflineWatchPreferences(
    val audioTrackLanguageCode: String,
    val isDescribedVideo: Boolean,
    val textTrackLanguageCode: String?,
)
