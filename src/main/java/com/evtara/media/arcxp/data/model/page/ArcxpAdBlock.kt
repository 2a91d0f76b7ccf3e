/*
 * Models an ad block in a page layout, decoded with kotlinx.serialization when the JSON type
 * discriminator is "ads-custom-block/default". Its nested Values hold the ad size and label
 * settings, each defaulted when absent.
 */
package com.evtara.media.arcxp.data.model.page

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("ads-custom-block/default")
data class ArcxpAdBlock(
    val values: Values? = null,
    override val sectionName: String
) : ArcxpPageLayoutComponent {
    /**
     * Transient, so it is neither read from nor written to JSON; it always equals TYPE_NAME,
     * matching the class SerialName.
     */
    @Transient
    override val type: String = TYPE_NAME

    /**
     * Each SerialName is the exact size string expected in the JSON; under default Json settings,
     * a string matching no entry is a decoding error.
     */
    @Serializable
    enum class AdType {

        @SerialName("300x250|300x600|300x1050")
        BIG_BOX,

        @SerialName("300x250")
        CUBE,

        @SerialName("300x250|300x600")
        FLEX_CUBE,

        @SerialName("300x250|300x600|300x1050|fluid")
        FLUID,

        @SerialName("300x250_gallery")
        GALLERY_CUBE,

        @SerialName("970x250|970x90|728x90|320x50")
        LEADERBOARD_LARGE,

        @SerialName("728x90|320x50")
        LEADERBOARD_MEDIUM,

        @SerialName("1x1")
        OOP,

        @SerialName("2560x620")
        OOP_NEW,

        @SerialName("300x250|300x600_rightrail")
        RIGHT_RAIL_CUBE,

        @SerialName("30x1")
        SLIM_CUT,

        @SerialName("225x55")
        SPONSOR,
    }

    @Serializable
    enum class AdLabelAlignment {
        @SerialName("center")
        CENTER,

        @SerialName("left")
        LEFT,

        @SerialName("right")
        RIGHT,
    }

    /**
     * Missing keys take these defaults: label shown, left-aligned, shown on mobile, no override
     * text.
     */
    @Serializable
    data class Values(
        val adType: AdType? = null,
        val adLabelAlignment: AdLabelAlignment = AdLabelAlignment.LEFT,
        val disableMobileDisplay: Boolean = false,
        val displayAdLabel: Boolean = true,
        val adLabelOverride: String? = null
    )

    companion object {
        /**
         * Kept identical to the class SerialName, so type reports the same discriminator used for
         * decoding.
         */
        const val TYPE_NAME = "ads-custom-block/default"
    }
}
