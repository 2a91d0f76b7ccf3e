package com.evtara.media.articles.model

import com.evtara.media.articles.localization.AcKWordTranslation
import com.dralanor.trikot.kword.KWordKey

/**
 * The article text size the reader picks: a font scale applied to the article, or SYSTEM to keep
 * the device's own scale. [key] names it in the pickers.
 */
enum class AcFontSize(val key: KWordKey, val fontScale: Float?) {
    SMALL(AcKWordTranslation.AC_FONT_SIZE_SMALL, 0.85f),
    MEDIUM(AcKWordTranslation.AC_FONT_SIZE_MEDIUM, 0.925f),
    SYSTEM(AcKWordTranslation.AC_FONT_SIZE_SYSTEM, null),
    LARGE(AcKWordTranslation.AC_FONT_SIZE_LARGE, 1.15f),
}
