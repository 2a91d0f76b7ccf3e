package ca.zenvazo.jasper.api.papi.models

import kotlinx.serialization.Serializable

/**
 * Represents details given the package available for the content
 *
 * @property key the key of content package
 * @property value the value of the content package
 * @property type the type of the content package, the key unless given
 * @property describedVideo true if described video is available
 */
@Serializable
data class JasperPapiContentPackageDetails(
    @Serializable(with = JasperPapiContentPackageKeySerializer::class)
    val key: Key? = null,
    val value: String? = null
) {

    /**
     * Set once at construction from key, so it always equals key unless a value is given
     * explicitly.
     */
    val type: Key? = key

    /**
     * True only when key resolved to DESCRIBED_VIDEO; a missing or unrecognised key gives false.
     */
    val describedVideo: Boolean = type == Key.DESCRIBED_VIDEO

    /**
     * Values match case-insensitively, so "DESCRIBEDVIDEO" resolves to DESCRIBED_VIDEO and
     * anything else gives null.
     */
    enum class Key(val value: String) {
        DESCRIBED_VIDEO("describedVideo"),
        CLOSED_CAPTIONS("closedCaptions"),
        ULTRA_HIGH_DEFINITION("ultraHighDefinition"),
        LICENSE("license"),
        UNIVERSE("universe");

        companion object {

            /**
             * Instances can be requested by value, ignoring the type case
             */
            fun fromTypeValue(typeValue: String?): Key? =
                values().find { it.value.equals(typeValue, ignoreCase = true) }

        }
    }
}
