package ca.zenvazo.lib.brand.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Brand configurations for Google analytics, parsed from the corresponding JSON response.
 * Each property uses [SerializedName] so that Gson maps the JSON keys to the fields.
 */
data class GoogleAnalytics(

    /**
     * Whether or not Google Analytics is enabled
     */
    @SerializedName("isEnabled")
    val isEnabled: Boolean,

    /**
     * The google analytics tracker
     */
    @SerializedName("uTag")
    val tracker: String?
): Serializable {

    /**
     * Keeping serialVersionUID fixed lets instances serialized earlier still deserialize after
     * compatible field changes; changing it makes those stored instances fail to load.
     */
    companion object {

        /**
         * The version ID used for the serialization runtime of this class.
         */
        private const val serialVersionUID = 858349399L
    }
}
