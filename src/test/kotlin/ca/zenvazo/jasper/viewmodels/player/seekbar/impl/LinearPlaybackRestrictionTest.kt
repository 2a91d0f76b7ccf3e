package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import ca.zenvazo.jasper.api.ssai.models.TimeRange
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Test

/** Scrubbing over the ranges an SSAI stream must play through (its ads): where the seek lands. */
class LinearPlaybackRestrictionTest {
    private val ads = listOf(TimeRange(startInSeconds = 40.0, durationInSeconds = 30.0), TimeRange(200.0, 15.0))

    @Test
    fun scrubbingOverARestrictedRangeLandsAtItsStartAndAStartInsideOneStays() {
        val helper = LinearPlaybackRestrictionHelper
        // Forwards past the first ad, backwards into the second, and from inside the first.
        assertEquals(40.seconds, helper.correctedTimeForScrubbingStarting(10.0, 100.0, ads))
        assertEquals(200.seconds, helper.correctedTimeForScrubbingStarting(300.0, 210.0, ads))
        assertEquals(50.seconds, helper.correctedTimeForScrubbingStarting(50.0, 150.0, ads))
        // No range between: the target itself.
        assertEquals(150.seconds, helper.correctedTimeForScrubbingStarting(100.0, 150.0, ads))
    }
}
