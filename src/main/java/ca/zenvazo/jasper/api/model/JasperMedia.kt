package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A representation of the media data associated with an asset.
 *
 * @property id The Jasper content identifier associated with the asset.
 * @property mediaName The name of the media.
 * @property images The set of images to be used with the media.
 * @property type The type of the media, if known.
 */
@JasperInternalAPI
@Instrumented
public data class JasperMedia(
    public val id: String? = null,
    public val mediaName: String? = null,
    public val images: List<JasperImage> = emptyList(),
    public val type: Type? = null
) {
    /**
     * A representation of the type of the media.
     *
     * @property value The string value associated with the type.
     */
    @Instrumented
    public enum class Type(public val value: String) {
        /**
         * LINEAR is also the fallback for mediaType when type is null, so isLinear is true for
         * media with no known type.
         */
        LINEAR("linear"),
        CAMPAIGN("campaign"),
        MOVIE("movie"),
        MUSIC("music"),
        NEWS("news"),
        SERIES("series"),
        SPECIAL("special"),
        SPORTS("sports");

        @JasperInternalAPI
        public companion object {
            public fun fromStringValue(value: String?): Type? {
                // Matching ignores case, so "Series" gives SERIES; a null or unrecognized value
                // gives null rather than a default.
                return entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
            }
        }
    }

    /**
     * The type of the media, defaulting to [Type.LINEAR] when no type is set.
     */
    public val mediaType: Type = type ?: Type.LINEAR

    /**
     * True if the media represents series content; false otherwise.
     */
    public val isSeries: Boolean = mediaType == Type.SERIES

    /**
     * True if the media represents linear content; false otherwise.
     */
    public val isLinear: Boolean = mediaType == Type.LINEAR

    /**
     * A trimmed version of [mediaName] with extraneous whitespace removed.
     */
    public val name: String? = mediaName?.trim()
}
