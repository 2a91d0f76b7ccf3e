/*
 * Renders a disclaimer as a single Text made of the plain text, followed by a clickable,
 * underlined link span when a link label is present. Clicking the span calls the content's
 * onLinkClicked. The annotated string is rebuilt only when the disclaimer changes.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.sp

import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.DisclaimerContent

@Composable
internal fun Disclaimer(
    modifier: Modifier = Modifier,
    disclaimer: DisclaimerContent
) {
    // Only the font style of primaryBold is taken, plus an underline.
    val linkStyles = TextLinkStyles(
        style = SpanStyle(
            fontStyle = FeedTheme.typography.primaryBold.fontStyle,
            textDecoration = TextDecoration.Underline
        )
    )

    // Keyed on disclaimer alone, so linkStyles is captured when the string is first built for that
    // disclaimer.
    val text = remember(disclaimer) {
        buildAnnotatedString {
            append(disclaimer.text)
            // With a null linkText, only plain text is appended and nothing is clickable.
            disclaimer.linkText?.let {
                withLink(
                    link = LinkAnnotation.Clickable(
                        tag = it,
                        styles = linkStyles,
                        linkInteractionListener = { disclaimer.onLinkClicked() }
                    )
                ) {
                    // Appended directly after the text with no separator, so any spacing must come
                    // from the text itself.
                    append(disclaimer.linkText)
                }
            }
        }
    }

    Text(
        text = text,
        modifier = modifier,
        color = FeedTheme.colors.primaryText,
        fontSize = 14.sp,
        style = FeedTheme.typography.primary
    )
}
