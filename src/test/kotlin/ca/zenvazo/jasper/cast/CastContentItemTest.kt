package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.player.models.JasperUILanguage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** What the cast receiver says it plays, as the sender shows it. */
class CastContentItemTest {
    @Test
    fun receiverContentBecomesTheItemShownOnTheSender() {
        val item = JasperCastContentItem.deserialize(
            """
            {"contentId": 2817, "destinationCode": "web", "extra": true,
             "metadata": {"title": "The Final", "seriesTitle": "Cup", "season": "2", "episode": "5"},
             "language": {"ui": "fr", "playback": "FR"}}
            """
        )!!

        assertEquals("2817", item.id)
        assertEquals(JasperUILanguage.FR, item.uiLanguage)
        assertEquals("fr", item.playbackLanguage)
        assertTrue(item.isEpisodic)
        assertEquals("S2 E5: The Final", item.formattedSeasonInfo())
    }

    @Test
    fun unreadableSeasonAndUnknownLanguageAreLeftOut() {
        val item = JasperCastContentItem.deserialize(
            """{"metadata": {"title": "Live", "season": "2a"}, "language": {"ui": "de"}}"""
        )!!

        assertNull(item.season)
        assertNull(item.uiLanguage)
        assertEquals("", item.formattedSeasonInfo())
    }
}
