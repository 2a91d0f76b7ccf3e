/*
 * Records a milestone as Braze custom attribute array entries on the current user. Milestones 25
 * and 50 add the formatted show info, while 75 adds the content id, the genre, the show info under
 * an episode or title key, and a trailer title for promo or extra content.
 */
package ca.zenvazo.lib.vidi.analytics.braze

import android.os.Bundle
import com.appboy.Appboy

class BrazeAttributeHandler(private val brazeInstance: Appboy) {

    fun onMilestone(broadcast: Int, bundle: Bundle) {
        val map = mutableMapOf<String, String>()

        when (broadcast) {
            25 -> {
                bundle.getFormattedShowInfo()?.let {
                    map["played_milestone_25"] = it
                }
            }
            50 -> {
                bundle.getFormattedShowInfo()?.let {
                    map["played_milestone_50"] = it
                }
            }
            75 -> {
                bundle.getContentId()?.let {
                    map["watched_content_id"] = it
                }
                bundle.getGenre()?.let {
                    map["watched_content_genre"] = it
                }
                bundle.getFormattedShowInfo()?.let {
                    map[if (bundle.isContentEpisodic()) "watched_content_episode" else "watched_content_title"] =
                        it
                }
                if (bundle.isPromoContent()) {
                    bundle.getFormattedTitleForTrailer()?.let {
                        map["watched_content_type_trailer"] = it
                    }
                }
            }
        }

        // Nothing is recorded without a current user, and a milestone other than 25, 50 or 75
        // leaves the map empty.
        brazeInstance.currentUser?.let { currentUser ->
            map.forEach { entry ->
                currentUser.addToCustomAttributeArray(entry.key, entry.value)
            }
        }
    }
}
