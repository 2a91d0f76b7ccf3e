package ca.zenvazo.jasper.player.models

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

/**
 * A model holding the information about the selected audio track.
 *
 * @property language The language code for this audio track.
 * @property isDescribedVideo Whether this audio track includes audio descriptions.
 */
@Serializable
@Instrumented
public data class JasperAudioTrack(
    val language: String,
    val isDescribedVideo: Boolean
)
