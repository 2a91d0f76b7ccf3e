/*
 * Carries Braze analytics switches, with the live flag read from the JSON key enableForLive.
 */
package ca.zenvazo.lib.brand.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BrazeAnalytics(

        val isEnabled: Boolean,

        @SerializedName("enableForLive")
        val isEnabledForLive: Boolean

) : Serializable
