/*
 * Holds watch preferences as a serializable body covering audio language, described video and an
 * optional text track.
 */
package ca.zenvazo.jasper.api.rte.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Only the text track code may be left out; it defaults to null, while the other three fields are
 * required.
 */
@Serializable
@Instrumented
data class RteWatchPreferencesBody(
    val originalLanguage: String,
    val audioTrackLanguageCode: String,
    val isDescribedVideo: Boolean,
    val textTrackLanguageCode: String? = null,
)
