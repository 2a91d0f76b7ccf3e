/*
 * Wraps the MPD settings that lead on to the DRM server configuration.
 */
package ca.zenvazo.lib.brand.bean

import java.io.Serializable

data class CapiExtension(val mpd: CapiMpdConfiguration) : Serializable {
    companion object {
        private const val serialVersionUID = -82L
    }
}
