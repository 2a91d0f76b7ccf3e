/*
 * Serializable pause-ad switches, both false by default, so a no-argument construction turns both
 * off.
 */
package ca.zenvazo.lib.brand.bean

import java.io.Serializable

data class PauseAdsConfiguration(val isEnabled: Boolean = false, val enableForLive: Boolean = false) :
        Serializable {

    companion object {
        private const val serialVersionUID = 1233468L
    }
}
