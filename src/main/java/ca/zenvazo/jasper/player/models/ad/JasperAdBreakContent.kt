package ca.zenvazo.jasper.player.models.ad

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * Represents the content of a Jasper ad break.
 *
 * @property tag The tag associated with the ad break.
 * @property adCount The number of ad within the ad break.
 * @property durationInMs The duration of the ad break in milliseconds.
 * @property type The type of the ad break.
 * @property insertionType The insertion type of the ad break.
 * @property alreadyWatched Whether the ad break has already been watched or not.
 */
@JasperInternalAPI
public data class JasperAdBreakContent(
    val tag: String,
    val adCount: Int,
    val durationInMs: Long,
    val type: JasperAdBreakType,
    val insertionType: JasperAdInsertionType,
    val alreadyWatched: Boolean = false
)
{
    /**
     * Only the tag, type name and ad count go into the context. Duration, insertion type and
     * watched state are left out. A count of 3 becomes "3".
     */
    fun toContext() : Map<String,String> =
        mapOf(
            JasperAdEventContextKeys.AD_TAG to tag,
            JasperAdEventContextKeys.AD_TYPE to type.name,
            JasperAdEventContextKeys.AD_COUNT to adCount.toString()
        )

    companion object
    {
        // Empty placeholders differing only in insertion type, so equality tells the CSAI and SSAI
        // cases apart.
        val noCSAIAd = JasperAdBreakContent(
            tag ="",
            adCount = 0,
            durationInMs = 0,
            type = JasperAdBreakType.UNKNOWN,
            insertionType = JasperAdInsertionType.CSAI
        )
        val noSSAIAd = JasperAdBreakContent(
            tag ="",
            adCount = 0,
            durationInMs = 0,
            type = JasperAdBreakType.UNKNOWN,
            insertionType = JasperAdInsertionType.SSAI
        )
    }
}
