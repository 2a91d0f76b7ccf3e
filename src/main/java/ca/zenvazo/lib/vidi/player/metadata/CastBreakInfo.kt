/*
 * Carries break state for casting and maps its skip message, ignoring case, to the same intro or
 * recap string ids that BreakInfo uses, or to null for any other message.
 */
package ca.zenvazo.lib.vidi.player.metadata

import ca.zenvazo.lib.vidi.player.R
import java.io.Serializable
import java.util.Locale

data class CastBreakInfo(
    val skipMessage: String,
    val isVisible: Boolean,
    val startTime: Int,
    val hideTime: Int,
    val inSkipZone: Boolean,
    val endTime: Int
) : Serializable {

    fun getTypeId(): Int? {
        return when (skipMessage.lowercase(Locale.getDefault())) {
            "skipintro" -> R.string.intro
            "skiprecap" -> R.string.recap
            else -> null
        }
    }

}
