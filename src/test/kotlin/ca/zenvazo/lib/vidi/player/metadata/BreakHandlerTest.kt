package ca.zenvazo.lib.vidi.player.metadata

import ca.zenvazo.lib.vidi.capi.CapiBreakType
import ca.zenvazo.lib.vidi.player.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Skippable breaks: only well-formed intro/recap breaks inside the content are kept, overlapping
 * breaks give no handler, and a break already shown comes back only while the controls show.
 */
class BreakHandlerTest {

    @Test
    fun invalidBreaksAreRejected() {
        assertEquals(
            BreakInfo(10, 40, R.string.intro, CapiBreakType.INTRO),
            BreakInfo.getValidBreakInfo(10, 40, "Intro", 600)
        )
        assertNull(BreakInfo.getValidBreakInfo(0, 600, "intro", 600))
        assertNull(BreakInfo.getValidBreakInfo(40, 10, "recap", 600))
        assertNull(BreakInfo.getValidBreakInfo(10, 40, "credits", 600))
        assertNull(BreakInfo.getValidBreakInfo(null, 40, "intro", 600))
    }

    @Test
    fun overlappingBreaksGiveNoHandler() {
        val intro = BreakInfo(0, 10, R.string.intro, CapiBreakType.INTRO)
        assertNull(BreakHandler.getValidHandler(listOf(intro, BreakInfo(9, 20, R.string.recap, CapiBreakType.RECAP))))
        assertNull(BreakHandler.getValidHandler(emptyList()))
    }

    @Test
    fun backToBackBreaksGiveAHandler() {
        val recap = BreakInfo(0, 10, R.string.recap, CapiBreakType.RECAP)
        val intro = BreakInfo(10, 20, R.string.intro, CapiBreakType.INTRO)
        assertEquals(R.string.intro, BreakHandler.getValidHandler(listOf(recap, intro))?.getCurrentBreakType(10, false, false))
    }

    @Test
    fun shownBreakReturnsOnlyWithTheControls() {
        val recap = BreakInfo(5, 30, R.string.recap, CapiBreakType.RECAP)
        val intro = BreakInfo(100, 130, R.string.intro, CapiBreakType.INTRO)
        val handler = BreakHandler.getValidHandler(listOf(recap, intro))!!
        assertEquals(5, handler.start)
        assertEquals(130, handler.end)

        assertEquals(R.string.recap, handler.getCurrentBreakType(6, false, false))
        recap.displayed = true
        assertNull(handler.getCurrentBreakType(7, false, false))
        assertEquals(R.string.recap, handler.getCurrentBreakType(8, false, true))
        assertNull(handler.getCurrentBreakType(30, false, true))
        assertEquals(R.string.intro, handler.getCurrentBreakType(100, false, false))
    }
}
