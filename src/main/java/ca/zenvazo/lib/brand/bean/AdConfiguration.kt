/*
 * Holds ad settings read with Gson, where SerializedName maps the DFP publisher keys onto the
 * phone and tablet fields, and the class is Serializable so it can be passed whole.
 */
package ca.zenvazo.lib.brand.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AdConfiguration(
    val loadVideoTimeoutInSeconds: Int = defaultLoadVideoTimeoutInSeconds,
    val descriptionUrl: String = "",
    @SerializedName("DFPPublisherIdentifierPhone")
    val phonePublisherIdentifier: String = "",
    @SerializedName("DFPPublisherIdentifierTablet")
    val tabletPublisherIdentifier: String = "",
    val pauseAds: PauseAdsConfiguration? = null,
    val mobile: MobileAds,
    val volume: Float? = 0.8f
) : Serializable {
    companion object {
        /**
         * Keeping this UID fixed lets previously serialized instances still deserialize.
         */
        private const val serialVersionUID = 45602348L
        /**
         * Public so callers can reuse the eight-second default.
         */
        const val defaultLoadVideoTimeoutInSeconds = 8
    }
}
