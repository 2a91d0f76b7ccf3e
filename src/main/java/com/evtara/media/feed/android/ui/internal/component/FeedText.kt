package com.evtara.media.feed.android.ui.internal.component

import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp

import com.evtara.media.feed.viewmodel.content.ClusterWidget
import com.evtara.media.feed.viewmodel.content.FeedItemStyles
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint
import com.evtara.media.feed.viewmodel.content.FeedTextStyle
import com.evtara.media.feed.viewmodel.content.forBreakpoint
import com.evtara.media.utils.ui.getScreenWidthDp

/**
 * The base text composable for feeds.
 * * It resolves default properties (like font size and alignment) from a [FeedTextStyle] if they are not provided.
 * It can be used independently or as a base for the more customized  components overriding the necessary properties.
 * * @param text The text to be displayed.
 * @param feedTextStyle The style model containing visual properties to apply constraints.
 * @param modifier The [Modifier] to be applied to the layout.
 * @param color The color to apply to the text, or [Color.Unspecified] to defer.
 * @param autoSize The auto-size configuration.
 * @param fontSize The size of the glyphs to use when painting the text, or [TextUnit.Unspecified].
 * @param fontStyle The typeface variant to use when drawing the characters.
 * @param fontWeight The typeface thickness to use when painting the text.
 * @param fontFamily The font family to be used when rendering the text.
 * @param letterSpacing The amount of space to add between each letter.
 * @param textDecoration The decorations to paint on the text (e.g., an underline).
 * @param textAlign The alignment of the text within the lines of the paragraph.
 * @param lineHeight The line height for this paragraph.
 * @param overflow How visual overflow should be handled.
 * @param softWrap Whether the text should break at soft line breaks.
 * @param maxLines An optional maximum number of lines for the text to span.
 * @param minLines The minimum height in terms of minimum number of visible lines.
 * @param onTextLayout Callback that is executed when a new text layout is calculated.
 * @param style Style configuration for the text such as color, font, line height, etc.
 */
@Composable
fun FeedText(
    text: String,
    feedTextStyle: FeedTextStyle,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    autoSize: TextAutoSize? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    // A hidden style renders nothing at all rather than an empty Text, so this composable takes no
    // layout space.
    if (!feedTextStyle.visibleOrDefault) return

    // An explicit caller value wins. Only an unspecified one falls back to the style, read as sp,
    // so a style size of 14 becomes 14.sp.
    val finalFontSize =
        if (fontSize.isUnspecified) feedTextStyle.textSizeOrDefault.sp else fontSize

    val finalTextAlign =
        textAlign ?: feedTextStyle.alignmentOrDefault.alignmentToTextAlign()

    val finalLineHeight =
        if (lineHeight.isUnspecified) feedTextStyle.lineHeightOrDefault.sp else lineHeight

    // Int.MAX_VALUE is both the default and the "not provided" marker, so a caller who passes
    // Int.MAX_VALUE still gets the style's limit.
    val finalMaxLines =
        if (maxLines == Int.MAX_VALUE) feedTextStyle.maxLinesOrDefault else maxLines

    // Likewise, 1 means "not provided". A caller passing minLines = 1 against a style minimum of 2
    // gets 2 lines.
    val finalMinLines =
        if (minLines == 1) feedTextStyle.minLinesOrDefault else minLines

    // Only size, alignment, line height and the line limits come from feedTextStyle. Color and the
    // other arguments pass through unchanged on top of the base style.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        autoSize = autoSize,
        fontSize = finalFontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = finalTextAlign,
        lineHeight = finalLineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = finalMaxLines,
        minLines = finalMinLines,
        onTextLayout = onTextLayout,
        style = style
    )
}

/**
 * Maps a [FeedTextStyle.Alignment] value to a Compose [TextAlign] value.
 */
private fun FeedTextStyle.Alignment.alignmentToTextAlign(): TextAlign {
    // This when has no else branch, so adding a new Alignment value fails compilation here until
    // it is mapped.
    return when (this) {
        FeedTextStyle.Alignment.START -> TextAlign.Start
        FeedTextStyle.Alignment.CENTER -> TextAlign.Center
        FeedTextStyle.Alignment.END -> TextAlign.End
    }
}

/**
 * Resolves best fit of [ClusterWidget] and [FeedItemStylesBreakpoint] fields based on screen size and breakpoint definitions.
 * @param feedItemStylesBreakpoints The list of breakpoints with their associated styles.
 * @param widget The specific widget for which to resolve the styles.
 * @return The resolved [FeedItemStyles] based on the current screen width and provided breakpoints and widget details.
 */
@Composable
fun rememberFeedStyles(
    feedItemStylesBreakpoints: List<FeedItemStylesBreakpoint>,
    widget: ClusterWidget? = null
): FeedItemStyles {
    val currentWidth = getScreenWidthDp()
    // Keyed on width, list and widget, the styles are resolved again when the screen width
    // changes, such as on rotation, and are otherwise reused across recompositions.
    return remember(currentWidth, feedItemStylesBreakpoints, widget) {
        feedItemStylesBreakpoints.forBreakpoint(currentWidth, widget)
    }
}
