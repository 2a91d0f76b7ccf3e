/*
 * Defines the ad widget that kotlinx.serialization reads under the "Ad" serial name; its AdInfo
 * holds the raw position text and turns it into an AdPosition when constructed.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import com.evtara.media.sdk.viewmodel.ad.AdPosition
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(AdWidget.TYPE_NAME)
@Instrumented
data class AdWidget(
    val adInfo: AdInfo = AdInfo()
) : Widget() {

    companion object {
        const val TYPE_NAME = "Ad"
    }

    /**
     * Transient, so it is not encoded as a property; it repeats the class's serial name for
     * readers of the type.
     */
    @Transient
    override val type = TYPE_NAME

    @Serializable
    @Instrumented
    data class AdInfo(
        val adSlot: String = "",
        @SerialName("adPosition")
        private val adPositionRaw: String = "" ,
        val tagOverride: String? = null
    ) : java.io.Serializable {
        // Matched case-insensitively against each position's custom key; HIDDEN when nothing matches.
        @Transient
        val adPosition = AdPosition.values().firstOrNull {
            adPositionRaw.equals(it.customKey, ignoreCase = true)
        } ?: AdPosition.HIDDEN
    }
}
