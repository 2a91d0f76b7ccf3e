package ca.zenvazo.lib.vidi.player.info

import ca.zenvazo.lib.vidi.player.metadata.ContentRating
import ca.zenvazo.lib.vidi.player.metadata.Rating
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.utils.Language
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The player's info panel rows for a series episode: its title, the broadcast date spelled out,
 * the description, the length and the rating with its warnings; a date that can't be read drops
 * only its own row.
 */
@RunWith(RobolectricTestRunner::class)
class InfoListItemsTest {

    private fun episode(broadcastDate: String): VideoMetadata =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VideoMetadata::class.java)) { _, method, _ ->
            when (method.name) {
                "getShowName" -> "Hockey Night"
                "getSeason" -> 2
                "getEpisode" -> 5
                "getTitle" -> "Final"
                "getDescription" -> "The last game."
                "getDuration" -> 3725L
                "getBroadcastDate" -> broadcastDate
                "getRatings" -> mapOf(Rating.Type.AGVOT to ContentRating("14+", listOf("V", "L")))
                else -> null
            }
        } as VideoMetadata

    @Test
    fun episodeRowsInPanelOrder() {
        val context = RuntimeEnvironment.getApplication()
        val content = episode("2024-03-09").toContent(context)

        assertEquals(
            listOf(
                ContentInfoType.HEADER to "Hockey Night S2 E5",
                ContentInfoType.BROADCAST_DATE to "March 9, 2024",
                ContentInfoType.DESCRIPTION to "The last game.",
                ContentInfoType.DURATION to "1h 02m",
                ContentInfoType.AGVOT_RATING to "14+ Violence, Language"
            ),
            content.contentInfo.toListItems(context, Language.EN)
        )

        val undated = episode("next week").toContent(context).contentInfo.toListItems(context, Language.EN)
        assertEquals(
            listOf(ContentInfoType.HEADER, ContentInfoType.DESCRIPTION, ContentInfoType.DURATION, ContentInfoType.AGVOT_RATING),
            undated.map { it.first }
        )
    }
}
