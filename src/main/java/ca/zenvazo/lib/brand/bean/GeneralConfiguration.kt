/*
 * Serializable holder of an optional brand name and channel, both nullable strings.
 */
package ca.zenvazo.lib.brand.bean

import java.io.Serializable

data class GeneralConfiguration(
        val brandName: String?,
        val channel: String?)
    : Serializable {
    companion object {
        private const val serialVersionUID = 3463458L
    }
}
