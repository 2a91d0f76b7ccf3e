/*
 * Wraps content, season or live-content details in one sealed type so callers can branch over the
 * three kinds.
 */
package ca.zenvazo.lib.vidi.player.info

import java.io.Serializable

sealed class Info {
    data class Content(
        val contentInfo: ContentInfo
    ): Info()

    data class Season(
        val seasonInfo: SeasonInfo
    ): Info(), Serializable

    data class LiveContent(
        val liveContentInfo: LiveContentInfo
    ): Info(), Serializable
}
