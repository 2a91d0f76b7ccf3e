/*
 * Links MPD settings to their DRM server addresses, read from the key drmServer.
 */
package ca.zenvazo.lib.brand.bean

import java.io.Serializable

data class CapiMpdConfiguration(val drmServer: CapiDrmServerConfiguration) : Serializable {

    companion object {
        private const val serialVersionUID = -18L
    }

}
