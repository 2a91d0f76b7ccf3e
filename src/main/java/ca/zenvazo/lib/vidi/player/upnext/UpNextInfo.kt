/*
 * Serializable value holding an episode's content id, show, season, episode and name, with a key
 * constant.
 */
package ca.zenvazo.lib.vidi.player.upnext

import java.io.Serializable

data class UpNextInfo(
    val contentId: Int,
    val showName: String?,
    val season: Int,
    val episode: Int,
    val episodeName: String?
) : Serializable {
    companion object {
        const val UP_NEXT_INFO_KEY = "ca.zenvazo.lib.vidi.upnextinfo"
    }
}
