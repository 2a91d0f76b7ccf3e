/*
 * Holds picture-in-picture settings for a brand player in serializable form, where a null field
 * means the setting is unset, so partial configurations can be layered.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandPlayerPictureInPictureConfiguration(
    val enabled: Boolean? = null,
    val disablePictureInPictureBasedOnAdRule: Boolean? = null,
) {
    companion object {
        const val PICTURE_IN_PICTURE_ENABLED_DEFAULT = false
        const val DISABLE_PICTURE_IN_PICTURE_BASED_ON_AD_RULE_DEFAULT = false

        /**
         * Built with no arguments, so both fields stay null.
         */
        val DEFAULT: JasperBrandPlayerPictureInPictureConfiguration =
            JasperBrandPlayerPictureInPictureConfiguration(
            )
    }
}
