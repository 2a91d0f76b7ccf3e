/*
 * Renders a list embed as one HTML text block in which each item becomes its own paragraph: its
 * indicator, then its HTML content converted to styled text. Indicators are measured first, and
 * the widest width at each indent level becomes that level's hanging indent, so wrapped lines
 * start past the indicator. Links get the theme's underlined link colour, and clicks go to the
 * embed's URL action.
 */
package com.evtara.media.articles.home

import android.text.Html
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import com.evtara.media.articles.viewmodel.content.AcListEmbedItemViewModel

import de.charlex.compose.material3.HtmlText
import de.charlex.compose.material3.toAnnotatedString

@Composable
fun ArticleListEmbedView(embed: AcBodyContentViewModel.ListEmbed, modifier: Modifier = Modifier) {
    HtmlText(
        text = embed.items.makeBulletedList(
            SpanStyle(color = ArticleTheme.colors.linkText, textDecoration = TextDecoration.Underline)
        ),
        modifier = modifier,
        style = ArticleTheme.typography.primary.copy(
            color = ArticleTheme.colors.primaryText,
            fontSize = 16.sp,
            lineHeight = 20.sp
        ),
        onClick = embed.urlActionBlock
    )
}

@Composable
private fun List<AcListEmbedItemViewModel>.makeBulletedList(linkStyle: SpanStyle): AnnotatedString {
    val indentWidths = rememberIndentWidths()
    return buildAnnotatedString {
        for (item in this@makeBulletedList) {
            // A missing key falls back to zero, which means no hanging indent.
            val indentWidth = indentWidths[item.indent] ?: 0
            val indentStyle = with (LocalDensity.current) {
                // The width is in pixels and is converted to sp for restLine, so only lines after
                // the first are shifted. At density 2 with font scale 1, a 30 px indicator gives
                // 15 sp.
                ParagraphStyle(textIndent = TextIndent(restLine = indentWidth.toSp()))
            }
            // Wrapping each item in a ParagraphStyle makes it a separate paragraph with its own
            // indent.
            withStyle(indentStyle) {
                append(item.indicator)
                append(Html.fromHtml(item.content, Html.FROM_HTML_MODE_LEGACY).toAnnotatedString(linkStyle))
            }
        }
    }
}

// Widest measured indicator for each indent level, so wrapped lines align past the bullet
@Composable
private fun List<AcListEmbedItemViewModel>.rememberIndentWidths(): Map<Int?, Int> {
    val textStyle = LocalTextStyle.current
    // The cache size equals the item count, so each indicator's layout can stay cached.
    val textMeasurer = rememberTextMeasurer(this.size)
    // The map is rebuilt only when the text style, the measurer or the list changes.
    val result = remember(textStyle, textMeasurer, this) {
        mutableMapOf<Int?, Int>().also { result ->
            for (item in this) {
                val measurement = textMeasurer.measure(item.indicator, textStyle)
                val width = measurement.size.width
                // Keeping the maximum aligns mixed indicators at one level. For example, "1." at
                // 12 px and "10." at 20 px store 20.
                result[item.indent] = maxOf(result[item.indent] ?: 0, width)
            }
        }
    }
    return result
}
