package com.evtara.media.sdk.model.domain

/**
 * The text size of the article screen's body, in sp ([fontSize]); the font size button steps
 * through the sizes in order ([nextSize]), back to the smallest after the largest.
 */
enum class ArticleFontSizeSetting(val fontSize: Long) {
    SMALL(16),
    MEDIUM(18),
    LARGE(20);

    fun nextSize(): ArticleFontSizeSetting = entries[(ordinal + 1) % entries.size]

    companion object {
        val DEFAULT_ARTICLE_FONT_SIZE = SMALL

        /** The setting of a stored size; a size that names no setting reads as the default. */
        fun valueOf(fontSize: Long): ArticleFontSizeSetting =
            entries.firstOrNull { it.fontSize == fontSize } ?: DEFAULT_ARTICLE_FONT_SIZE
    }
}
