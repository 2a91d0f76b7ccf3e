/*
 * Applies typeface spans to a SpannableString, taken from the ranges of a RichText whose transform
 * refers to a text appearance resource.
 */
package ca.talveno.mobile.android.common.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import ca.talveno.mobile.android.common.AndroidTextAppearanceSpanResourceProvider
import com.dralanor.trikot.viewmodels.resources.TextAppearanceSpanResourceManager
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform

/**
 * Returns null when the range's transform is not a TextAppearanceResourceTransform or the
 * installed provider is not the Android one; otherwise the provider builds the span from the
 * resource and the context. The return inside let exits this function directly.
 */
private fun RichTextRange.typefaceSpanForRange(context: Context): TypefaceSpan? {
    // only create appearance TypefaceSpans if provider is implemented
    // and resource id is valid
    return transform.takeIf { transform -> transform is TextAppearanceResourceTransform }?.let {
        val provider = TextAppearanceSpanResourceManager.provider

        return if (provider is AndroidTextAppearanceSpanResourceProvider) {
            val providerTransform = transform as? TextAppearanceResourceTransform

            providerTransform?.let {
                it.textAppearanceResource?.let { textAppearanceResource ->
                    provider.typefaceFontSpanFromResource(
                        textAppearanceResource,
                        context
                    )
                }
            } ?: throw IllegalArgumentException("transform is not an instance of TextAppearanceResourceTransform")
        } else {
            null
        }
    }
}

fun SpannableString.addTypefaceFontSpan(context: Context, richText: RichText) {
    richText.ranges.forEach { range ->
        val span = range.typefaceSpanForRange(context)

        span?.let {
            // Ranges with no span are skipped; SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the
            // span's end take the typeface, but not text inserted at its start.
            setSpan(span, range.range.first, range.range.last, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }
}
