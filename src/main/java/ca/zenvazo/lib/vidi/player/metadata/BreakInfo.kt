/*
 * Validates raw break data and turns it into a BreakInfo whose type is an intro or recap string
 * resource id, paired with the matching CapiBreakType.
 */
package ca.zenvazo.lib.vidi.player.metadata

import ca.zenvazo.lib.vidi.capi.CapiBreakType
import ca.zenvazo.lib.vidi.player.R
import java.io.Serializable
import java.util.Locale

data class BreakInfo(
    val start: Int,
    val end: Int,
    val type: Int,
    val capiType: CapiBreakType
) : Serializable {

    /**
     * It is declared outside the constructor, so it is not part of equals, hashCode or copy;
     * BreakHandler resets it when the break stops being active.
     */
    var displayed: Boolean = false

    companion object {
        @JvmStatic
        fun getValidBreakInfo(
            start: Int?,
            end: Int?,
            type: String?,
            contentDuration: Int
        ): BreakInfo? {
            // Every bound must hold. With contentDuration 1200, start 5 and end 30 pass, but end
            // 1200 fails because the break must end before the content does.
            return if (start != null && start >= 0 &&
                end != null && end > 0 &&
                start < end &&
                end < contentDuration &&
                type != null &&
                getTypeId(type) != null
            ) {
                val formattedType =
                    CapiBreakType.valueOf(type.uppercase(Locale.getDefault()))
                BreakInfo(
                    start,
                    end,
                    getTypeId(type)!!,
                    formattedType
                )
            } else {
                null
            }
        }

        private fun getTypeId(type: String): Int? {
            // Matching ignores case, so "Intro" and "RECAP" are accepted; any other type rejects
            // the break.
            return when (type.lowercase(Locale.getDefault())) {
                "intro" -> R.string.intro
                "recap" -> R.string.recap
                else -> null
            }
        }
    }
}
