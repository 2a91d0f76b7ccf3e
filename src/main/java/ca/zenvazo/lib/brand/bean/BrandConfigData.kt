/*
 * Holds a brand's parsed configuration. Each top-level JSON section (player, chromecast, capi,
 * general, ad, analytics, user) maps onto its own bean through Gson names.
 */
package ca.zenvazo.lib.brand.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only the player and general sections are nullable. messageHash has no SerializedName, so it is
 * read from the key "messageHash".
 */
data class BrandConfigData(

        @SerializedName("player")
        val playerConfig: PlayerConfiguration?,

        @SerializedName("chromecast")
        val chromecastConfig: ChromecastConfiguration,

        @SerializedName("capi")
        val capiConfig: CapiConfiguration,

        @SerializedName("general")
        val generalConfig: GeneralConfiguration?,

        @SerializedName("ad")
        val adConfig: AdConfiguration,

        @SerializedName("analytics")
        val analyticsConfig: AnalyticsConfiguration,

        @SerializedName("user")
        val userConfig: UserConfiguration,

        val messageHash: Map<String, Map<String, String>> = emptyMap()

) : Serializable {
    companion object {
        /**
         * Java serialization checks this ID, so changing it stops previously serialized instances
         * from loading.
         */
        private const val serialVersionUID = 823439845L
    }
}
