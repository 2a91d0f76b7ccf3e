/*
 * Holds a blackout override window and turns it into a Blackout for a given instant: Active with
 * the image URL while the instant is inside the window, NotSet otherwise.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.Blackout
import kotlin.time.Clock
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant

@JasperInternalAPI
data class JasperCustomBlackoutOverride(
    val enabled: Boolean = false,
    val imageUrl: String? = CUSTOM_BLACKOUT_DEFAULT_IMAGE_URL,
    val startTime: Instant = Clock.System.now() - 5.minutes,
    val endTime: Instant = Clock.System.now() + 5.minutes
) {
    companion object {
        const val CUSTOM_BLACKOUT_DEFAULT_IMAGE_URL =
            "https://images.example/uploads/default_logo_en_white.png"
    }

    // Start is inclusive, end is exclusive
    internal fun isActive(at: Instant) = at >= startTime && at < endTime

    /**
     * Only the window decides the result. With the default window from five minutes before to five
     * minutes after construction, an instant exactly five minutes after construction gives NotSet
     * because the end is excluded.
     */
    internal fun toBlackout(at: Instant = Clock.System.now()): Blackout =
        if (isActive(at)) {
            Blackout.Active(imageUrl)
        } else {
            Blackout.NotSet
        }
}
