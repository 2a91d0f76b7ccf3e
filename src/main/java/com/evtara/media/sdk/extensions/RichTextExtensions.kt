package com.evtara.media.sdk.extensions

import com.dralanor.trikot.viewmodels.resource.TextAppearanceResource
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.RichTextTransform
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform

fun richText(text: String, transform: RichTextTransform): RichText {
    // There is one range, found by looking up the text within itself, so the transform covers the
    // whole string.
    val range = RichTextRange(text.rangeOf(text), transform)
    return RichText(text = text, ranges = listOf(range))
}

fun richText(text: String = ""): RichText {
    // With no ranges, the text is shown without any transform.
    return RichText(text = text, ranges = emptyList())
}

fun richText(text: String, textAppearance: TextAppearanceResource): RichText {
    // The appearance is wrapped as a transform and then applied to the whole text.
    return richText(text, TextAppearanceResourceTransform(textAppearance = textAppearance))
}

/**
 * The receiver as the text, with the transform over all of it (the form most callers use).
 */
@JvmName("richTextOf")
fun String.richText(transform: RichTextTransform): RichText = richText(this, transform)

/**
 * The receiver as the text, in [textAppearance] all over (the date labels of the scoreboard write it so).
 */
@JvmName("richTextOfAppearance")
fun String.richText(textAppearance: TextAppearanceResource): RichText = richText(this, textAppearance)

/**
 * The receiver as plain text, with no transform (a tennis player's name unless they won).
 */
@JvmName("richTextOfPlain")
fun String.richText(): RichText = richText(this)
