/*
 * Holds one image entry from the PAPI response, with its type decoded by
 * JasperPapiImageTypeSerializer and a thumbnail flag computed from that type when the object is
 * built.
 */
package ca.zenvazo.jasper.api.papi.models

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class JasperPapiImage(
    @Serializable(with = JasperPapiImageTypeSerializer::class)
    val type: ImageType? = null,
    val url: String? = null,
    val language: String? = null
) {
    val imageType: ImageType? = type

    /**
     * Set once at construction, so it is true only when type is THUMBNAIL and false when type is
     * null.
     */
    @SerialName("isThumbnail")
    val isThumbnail: Boolean = imageType == ImageType.THUMBNAIL

    enum class ImageType(val value: String) {
        THUMBNAIL("thumbnail"),
        POSTER("poster"),
        SQUARE("square"),
        PR_TSER("pr-tser"),
        PR_TSER_SM("pr-tser-sm"),
        COVER("cover");

        companion object {
            /**
             * Matches ignoring case, so "Poster" gives POSTER; a null or unrecognised value gives
             * null.
             */
            fun fromTypeValue(typeValue: String?) =
                values().find { type ->
                    type.value.equals(typeValue, true)
                }
        }
    }
}
