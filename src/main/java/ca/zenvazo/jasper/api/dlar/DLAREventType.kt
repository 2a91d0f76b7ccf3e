/*
 * Lists the beaconing playback events, each serialized under a lowercase JSON name.
 */
package ca.zenvazo.jasper.api.dlar

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DLAREventType {
    @SerialName("mute")
    MUTE,
    @SerialName("unmute")
    UNMUTE,
    /**
     * PLAY is sent on the wire as "resume".
     */
    @SerialName("resume")
    PLAY,
    @SerialName("pause")
    PAUSE
}
