/*
 * Builds a recommendation Bookmark from a player event bundle.
 */
package ca.zenvazo.lib.vidi.reco

import android.os.Bundle
import ca.zenvazo.lib.vidi.reco.model.Bookmark

fun Bundle.toBookmark(): Bookmark {
    return Bookmark().apply {
        contentId = getString("video_id")
        mediaId = getInt("media_id").toString()
        mediaType = getString("media_type")
        contentPackageId = getInt("package_Id").toString()
        // Long values are narrowed to Int.
        duration = getLong("duration").toInt()
        // A missing episode or season becomes "-1", while missing media or package ids become "0".
        episode = getInt("episode_no", -1).toString()
        season = getInt("season_no", -1).toString()
        offset = getLong("elapsed_time").toInt()
        title = getString("title")
        destination = getString("destination")
        playbackLanguage = getString("playback_language")
    }
}
