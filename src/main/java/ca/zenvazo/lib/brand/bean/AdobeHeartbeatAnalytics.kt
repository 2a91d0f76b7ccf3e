/*
 * Carries an on/off flag plus an optional rsid, which stays null when absent.
 */
package ca.zenvazo.lib.brand.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AdobeHeartbeatAnalytics(
    val isEnabled: Boolean,
    val rsid: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 777345630L
    }
}
