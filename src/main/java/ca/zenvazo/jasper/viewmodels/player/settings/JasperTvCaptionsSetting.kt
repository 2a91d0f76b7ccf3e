/*
 * Wraps a TV captions choice so style and size options share one sealed type with a typed value.
 * The base class stores the value as Any and casts it back to T on read, while each data subclass
 * overrides value with its own constructor property and also passes that object up.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
public sealed class JasperTvCaptionsSetting<T : Any>(
    private val settingValue: Any
) {
    public open val value: T
        @Suppress("UNCHECKED_CAST")
        get() = settingValue as T

    @JasperInternalAPI
    public data class Style(
        override val value: JasperTvCaptionsStyle,
    ) : JasperTvCaptionsSetting<JasperTvCaptionsStyle>(value) {

        /**
         * Each getter builds a new Style on every access, but since Style is a data class, two
         * instances with the same enum value compare equal.
         */
        public companion object {
            public val shadow: Style
                get() = Style(JasperTvCaptionsStyle.SHADOW)
            public val outline: Style
                get() = Style(JasperTvCaptionsStyle.OUTLINE)
            public val box: Style
                get() = Style(JasperTvCaptionsStyle.BOX)
        }
    }

    @JasperInternalAPI
    public data class Size(
        override val value: JasperTvCaptionsSize,
    ) : JasperTvCaptionsSetting<JasperTvCaptionsSize>(value) {

        /**
         * Same pattern as Style: five fresh Size instances, one per enum entry.
         */
        public companion object {
            public val xSmall: Size
                get() = Size(JasperTvCaptionsSize.X_SMALL)
            public val small: Size
                get() = Size(JasperTvCaptionsSize.SMALL)
            public val medium: Size
                get() = Size(JasperTvCaptionsSize.MEDIUM)
            public val large: Size
                get() = Size(JasperTvCaptionsSize.LARGE)
            public val xLarge: Size
                get() = Size(JasperTvCaptionsSize.X_LARGE)
        }
    }
}
