package ca.zenvazo.jasper.player.models.ad

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata

/**
 * Represents the content of an ad.
 *
 */
@JasperInternalAPI
sealed class JasperAdContent {
    abstract val id: String

    abstract val durationInMs: Long

    abstract val adBreakOwnerType: JasperAdBreakType

    abstract val positionInAdBreak: Int

    /**
     * Set while the base class is being constructed, before subclass properties are assigned. It
     * reads only the runtime class, so it must not read subclass fields.
     */
    val insertionType: JasperAdInsertionType =
        when(this) {
            is CSAI -> JasperAdInsertionType.CSAI
            is SSAI -> JasperAdInsertionType.SSAI
        }

    /**
     * Represents a Client-Side Ad Insertion (CSAI) ad.
     *
     * @property tag The ad tag.
     * @property durationInMs The duration of the ad in milliseconds.
     * @property adBreakOwnerType The type of the ad break this CSAI ad belongs to.
     * @property positionInAdBreak The position of the ad in the ad break.
     * @property title The title of the ad.
     * @property advertiserName The name of the advertiser.
     */
    @JasperInternalAPI
    data class CSAI(
        override val id: String,
        val tag: String,
        override val durationInMs: Long,
        override val adBreakOwnerType: JasperAdBreakType,
        override val positionInAdBreak: Int,
        val title: String? = null,
        val advertiserName: String? = null
    ) : JasperAdContent()

    /**
     * Represents a Server-Side Ad Insertion (SSAI) ad.
     *
     * @property durationInMs The duration of the ad in milliseconds.
     * @property adBreakOwnerType The type of the ad break this SSAI ad belongs to.
     */
    @JasperInternalAPI
    data class SSAI(
        override val id: String,
        override val durationInMs: Long,
        override val adBreakOwnerType: JasperAdBreakType,
        override val positionInAdBreak: Int,
        val alreadyWatched: Boolean = false,
        val beaconingUrls: Map<JasperSSAIMetadata.EventCallback.AdEventCallbackType, List<String>>
    ) : JasperAdContent()

    /**
     * isNoAd uses data-class equality, so any ad built with these same field values also counts as
     * no ad, not just these instances.
     */
    companion object {
        // No SSAI Ad content
        // Specialized singleton representation of an empty or no ad.
        val noSSAIAd = SSAI(
            id = "",
            durationInMs = 0,
            adBreakOwnerType = JasperAdBreakType.UNKNOWN,
            positionInAdBreak = 0,
            alreadyWatched = false,
            beaconingUrls = mapOf()
        )
        // No CSAI Ad content
        // Specialized singleton representation of an empty or no ad.
        val noCSAIAd = CSAI(
            id = "",
            tag = "",
            durationInMs = 0,
            adBreakOwnerType = JasperAdBreakType.UNKNOWN,
            positionInAdBreak = 0,
            title = null,
            advertiserName = null
        )
        // No ad content, in either insertion (position 0 in no break): the client-side form, as the
        // platform player's ad state starts with.
        val noAd: JasperAdContent = noCSAIAd
    }

    fun toContext(): Map<String, String> {
        // Only CSAI ads carry a tag
        val tag = when (this) {
            is CSAI -> this.tag
            is SSAI -> null
        }
        // listOfNotNull drops the AD_TAG pair for SSAI. AD_TYPE is the enum name, not stringType.
        // For example, a CSAI of 15000 ms at position 2 in a PRE_ROLL break gives DURATION
        // "15000", POSITION "2" and AD_TYPE "PRE_ROLL".
        return listOfNotNull(
            tag?.let { JasperAdEventContextKeys.AD_TAG to it },
            JasperAdEventContextKeys.DURATION to durationInMs.toString(),
            JasperAdEventContextKeys.POSITION to positionInAdBreak.toString(),
            JasperAdEventContextKeys.AD_TYPE to adBreakOwnerType.name
        ).toMap()
    }
}
