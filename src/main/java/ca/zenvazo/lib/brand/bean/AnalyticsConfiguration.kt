/*
 * Groups the settings for each analytics service; SerializedName ties each JSON key to its field,
 * and every section is nullable, so a service missing from the JSON stays null.
 */
package ca.zenvazo.lib.brand.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AnalyticsConfiguration(
    @SerializedName("comscore")
    val comscoreConfig: ComscoreAnalytics?,
    @SerializedName("conviva")
    val convivaConfig: ConvivaAnalytics?,
    @SerializedName("adobeHeartbeat")
    val adobeHeartbeatConfig: AdobeHeartbeatAnalytics?,
    @SerializedName("welredor")
    val welredorConfig: WelredorAnalytics?,
    @SerializedName("mParticle")
    val mParticleConfig: MParticleAnalytics?,
    @SerializedName("qos")
    val qosConfig: QosAnalytics?,
    @SerializedName("braze")
    val braze: BrazeAnalytics?
) : Serializable {
    companion object {
        /**
         * A fixed UID keeps stored instances readable across builds.
         */
        private const val serialVersionUID = 2348L
    }
}
