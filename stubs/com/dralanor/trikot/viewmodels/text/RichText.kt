// Stand-in for the maker's trikot view-model library (not served by any registry); written from
// this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.text

import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.resource.TextAppearanceResource

/** A text with styled ranges. */
data class RichText(val text: String = "", val ranges: List<RichTextRange> = emptyList())

/** One styled range of a [RichText]: [range] holds character indices, its last one excluded. */
data class RichTextRange(val range: IntRange, val transform: RichTextTransform)

interface RichTextTransform

data class StyleTransform(val style: Style) : RichTextTransform {
    enum class Style {
        NORMAL, BOLD, ITALIC, BOLD_ITALIC, UNDERLINE, STRIKETHROUGH
    }
}

data class ColorTransform(val color: Color) : RichTextTransform

data class TextAppearanceResourceTransform(val textAppearance: TextAppearanceResource?) : RichTextTransform {
    val textAppearanceResource: TextAppearanceResource? get() = textAppearance
}
