/*
 * Holds Chromecast settings: an integer enable value that defaults to 0 when omitted in Kotlin, a
 * config path and up-next info.
 */
package ca.zenvazo.lib.brand.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChromecastConfiguration(
        val isEnabled: Int = 0,
        @SerializedName("configPath")
        val configPath: String,
        @SerializedName("upnext")
        val upnextInfo: ChromecastUpnext
) : Serializable {
    companion object {
        private const val serialVersionUID = 2348348L
    }
}
