/*
 * Holds optional light and dark image bytes plus size-aware URL resolvers, and picks a resolver by
 * theme.
 */
package com.evtara.media.widgets.usecase.viewdata

public class NWImageViewData(
    public val imageData: ByteArray?,
    private val resolver: (width: Int?, height: Int?) -> String?,
    public val darkThemeImageData: ByteArray?,
    private val darkThemeResolver: (width: Int?, height: Int?) -> String?,
) {
    /**
     * Width and height go unchanged to the chosen resolver, and a null result means neither
     * resolver produced a URL.
     */
    public fun imageUrl(
        width: Int? = null,
        height: Int? = null,
        isDarkTheme: Boolean = false
    ): String? =
        if (isDarkTheme) {
            // Falls back to the default resolver when no dark-theme URL is available.
            darkThemeResolver(width, height)
                ?: resolver(width, height)
        } else resolver(width, height)
}
