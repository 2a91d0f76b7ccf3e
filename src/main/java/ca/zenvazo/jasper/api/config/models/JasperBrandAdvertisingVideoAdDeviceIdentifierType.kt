package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.api.config.JasperPickerValue
import kotlinx.serialization.Serializable

/**
 * Advertiser Type Identifier
 *
 * Identifies the type of ID that is passed in the device ID string.
 *
 * @property type The identifier type key, or null for [UNKNOWN].
 */
@Serializable
public enum class JasperBrandAdvertisingVideoAdDeviceIdentifierType(
    public val type: String? = null,
) : JasperPickerValue {
    UNKNOWN,
    ANDROID("adid"),
    AMAZON("afai"),
    IPHONE("idfa"),
    LG("lgudid"),
    XBOX("msai"),
    ROKU("rida"),
    SAMSUNG("tifa"),
    APPLETV("tvos"),
    VIDAAOS("vaid"),
    VIZIO("vida"),
    ;

    override fun displayName(): String = name.lowercase()

    /**
     * UNKNOWN has a null type, so its key, and toString, is an empty string.
     */
    override fun key(): String = this.type.orEmpty()

    override fun toString(): String = key()

    public companion object {
        // Null matches UNKNOWN's null type; any unlisted key also falls back to UNKNOWN.
        public fun from(type: String?): JasperBrandAdvertisingVideoAdDeviceIdentifierType =
            entries.find { it.type == type } ?: UNKNOWN
    }
}
