package ca.zenvazo.lib.vidi.player.info

import ca.zenvazo.lib.vidi.player.metadata.Rating
import ca.zenvazo.lib.vidi.player.utils.Language
import java.io.Serializable

/**
 * Contains information related to live content.
 *
 * @property showTitle The show title of the live content.
 * @property startTime The start time of the live content.
 * @property endTime The end time of the live content.
 * @property channelName The channel name of the live content.
 * @property ratings The ratings of the live content.
 */
data class LiveContentInfo(
    val showTitle: String,
    val startTime: String?,
    val endTime: String?,
    val channelName: String?,
    val ratings: Map<Rating.Type, Rating>?
) : Serializable {
    /**
     * Rows come in a fixed order: header, duration, channel, AGVOT, then QFR. The header is always
     * added, so the list is never empty.
     */
    internal fun toListItems(
        language: Language
    ): List<Pair<ContentInfoType, String>> {
        val items = mutableListOf<Pair<ContentInfoType, String>>()

        items.add(ContentInfoType.HEADER to showTitle)

        try {
            // Both times are needed. A missing one or a formatting failure drops only the "<start>
            // - <end>" duration row.
            if (startTime != null && endTime != null) {
                items.add(
                    ContentInfoType.DURATION to "${startTime.toTimestampString(language)} - ${
                        endTime.toTimestampString(language)
                    }"
                )
            }
        } catch (e: Exception) {
            // Times that cannot be formatted are left out
        }

        if (channelName != null) {
            items.add(ContentInfoType.CHANNEL_NAME to channelName)
        }

        // AGVOT passes Language.EN and QFR passes Language.FR as the second language.
        ratings?.get(Rating.Type.AGVOT)?.let { rating ->
            items.add(
                ContentInfoType.AGVOT_RATING to rating.formattedContentRating(
                    language,
                    Language.EN,
                    Rating.Type.AGVOT
                )
            )
        }

        ratings?.get(Rating.Type.QFR)?.let { rating ->
            items.add(
                ContentInfoType.QFR_RATING to rating.formattedContentRating(
                    language,
                    Language.FR,
                    Rating.Type.QFR
                )
            )
        }

        return items
    }

    companion object {
        /**
         * Key under which [LiveContentInfo] data is stored.
         */
        const val LIVE_INFO = "bml_live_info"
    }
}
