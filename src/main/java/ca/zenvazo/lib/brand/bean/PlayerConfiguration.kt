/*
 * Holds player settings read from a JSON configuration. Each @SerializedName maps a differently
 * named JSON key onto its Kotlin property, and every property has a constructor default for when
 * it is built directly.
 */
package ca.zenvazo.lib.brand.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Several flags are typed Int with 0 or 1 defaults while others are Boolean, matching the value
 * types they are read as; skipBreaks is the only property that may be null.
 */
data class PlayerConfiguration(
    val language: String = "en",
    @SerializedName("enableEndscreen")
    val enableEndScreen: Int = 1,
    val enableUpnext: Int = 0,
    val upnextOffset: Int = 45,
    val upnextDuration: Int = 15,
    @SerializedName("enableEpisodeList")
    val isEpisodeListEnabled: Boolean = true,
    @SerializedName("AuthUrn")
    val authUrn: String = "",
    @SerializedName("AuthUrl")
    val authUrl: String = "",
    @SerializedName("VideoWifiOrWifiAndCell")
    val isMobileDataEnabled: Int = 0,
    @SerializedName("ShowCellularStreamingMessage")
    val showCellularStreamingMessage: Int = 1,
    @SerializedName("ClosedCaptioningEnabled")
    val isCaptionEnabled: Int = 1,
    @SerializedName("LocationServices")
    val isLocationEnabled: Int = 0,
    @SerializedName("AdsEnabledVOD")
    val isVODAdsEnabled: Int = 1,
    @SerializedName("AdsEnabledLive")
    val isLiveAdsEnabled: Int = 1,
    @SerializedName("enableBlackoutOnLivestream")
    val isBlackoutEnabled: Boolean = true,
    @SerializedName("blackoutPulse")
    val blackoutInterval: Int = 30000,
    @SerializedName("enableVtt")
    val enableVtt: Boolean = true,
    val bookmarkingPulse: Int = 30000,
    val skipBreaks: SkipBreaksConfig? = null,
    @SerializedName("enableDescribedVideo")
    val isVideoDescriptionEnabled: Boolean = true
) : Serializable {
    companion object {
        /**
         * A fixed version id keeps Java-serialized instances readable across builds as long as the
         * field layout stays compatible.
         */
        private const val serialVersionUID: Long = 2334945698L
    }
}
