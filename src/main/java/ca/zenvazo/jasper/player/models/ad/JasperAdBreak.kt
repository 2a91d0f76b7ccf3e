package ca.zenvazo.jasper.player.models.ad

/**
 * Represents a Jasper ad break.
 *
 * @property timestampInMilliseconds The absolute timestamp of the start of the ad break.
 * @property type The type of the ad break.
 * @property durationInMilliseconds The duration of the ad break, if known.
 */
public data class JasperAdBreak(
    val timestampInMilliseconds: Long,
    val type: JasperAdBreakType,
    val durationInMilliseconds: Long? = null
)
{
    /**
     * Alternate constructor that parses the type from a string
     */
    constructor(timestampInMilliseconds: Long, type: String)
            : this(timestampInMilliseconds, JasperAdBreakType.parse(type))

    companion object
    {
        // Placeholder for no ad: zero timestamp, UNKNOWN type and no duration. Data class equality
        // compares all three fields.
        val noAd = JasperAdBreak(0,JasperAdBreakType.UNKNOWN)
    }
}
