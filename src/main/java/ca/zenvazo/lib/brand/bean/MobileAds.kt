/*
 * Serializable wrapper for one AdMasterTag; serializing it succeeds only if AdMasterTag is
 * Serializable too.
 */
package ca.zenvazo.lib.brand.bean

import java.io.Serializable

data class MobileAds(val masterTag: AdMasterTag) : Serializable {
    companion object {
        private const val serialVersionUID = 734592348345L
    }
}
