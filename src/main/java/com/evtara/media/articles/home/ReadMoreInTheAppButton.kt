/*
 * Draws an outlined button whose label is a line of text followed by a tinted icon, both read from
 * the view model's text-and-image content. The public composable passes the view model to
 * HiddenAsGone and, inside it, centers a VMDButton in a Row. The button has a 1 dp primary-color
 * border with 8 dp rounded corners. Its label goes to a private custom layout, which sizes the
 * icon before the text and then places the two side by side.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

@Composable
fun ReadMoreInTheAppButton(viewModel: VMDButtonViewModel<VMDTextImagePairContent>, modifier: Modifier = Modifier) {
    HiddenAsGone(viewModel) {
        // The caller's modifier sizes this Row, and the Row centers the button inside that space
        // both ways.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The border is on the button, and the padding is on the inner layout, so the outline
            // sits outside the 16 by 10 dp inset. The content lambda's parameter is ignored.
            VMDButton(
                viewModel = viewModel,
                modifier = Modifier.border(width = 1.dp, color = ArticleTheme.colors.primary, shape = RoundedCornerShape(8.dp)),
            ) { _ ->
                ReadMoreButtonLayout(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                    spacing = 8.dp,
                    content1 = {
                        Text(
                            text = viewModel.content.text,
                            color = ArticleTheme.colors.primary,
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            style = ArticleTheme.typography.mediumBold,
                        )
                    },
                    content2 = {
                        Image(
                            painter = painterResource(viewModel.content.image),
                            contentDescription = viewModel.content.contentDescription,
                            modifier = Modifier.height(14.dp),
                            colorFilter = ColorFilter.tint(
                                color = ArticleTheme.colors.primary,
                            ),
                        )
                    },
                )
            }
        }
    }
}

/**
 * The layout reads its children by index 0 and 1, so each lambda must emit exactly one layout
 * node.
 */
@Composable
private fun ReadMoreButtonLayout(
    modifier: Modifier = Modifier,
    spacing: Dp = 0.dp,
    content1: @Composable () -> Unit,
    content2: @Composable () -> Unit,
) {
    // Children are measured by the order they are emitted in: content1 comes first and is the
    // text, and content2 is the icon.
    Layout(
        content = {
            content1()
            content2()
        },
        modifier = modifier,
    ) { measurables, constraints ->
        val content2Placeable = measurables[1].measure(constraints)
        // The image (content2) is measured first, at full constraints, so it keeps its own size.
        // The text then gets only the width left over after the image and spacing, floored at 0 so a wide image never gives a
        // negative max. With maxWidth 300, a 20 px image and 8 px spacing, the text may use up to 272 px and
        // wraps past that.
        val content1Placeable = measurables[0].measure(
            constraints.copy(maxWidth = (constraints.maxWidth - content2Placeable.width - spacing.toPx().toInt()).coerceAtLeast(0)),
        )
        // The width is the plain sum of the parts. With the existing example, 272 + 8 + 20 gives
        // 300.
        val width = content1Placeable.width + spacing.toPx().toInt() + content2Placeable.width
        // The height is the taller of the two parts. A 40 px two-line text next to a 20 px icon
        // gives 40.
        val height = maxOf(content1Placeable.height, content2Placeable.height)
        // This matches the truncated spacing used in the width above, so the icon's offset agrees
        // with the reported width.
        val spacingPx = spacing.toPx().toInt()

        layout(
            width = width,
            height = height,
        ) {
            // The text is pinned to the top start. In right-to-left layouts, placeRelative mirrors
            // it to the right edge.
            content1Placeable.placeRelative(
                x = 0,
                y = 0,
            )
            // The icon is centered vertically. With a height of 40 and a 20 px icon, y is 10.
            content2Placeable.placeRelative(
                x = content1Placeable.width + spacingPx,
                y = (height - content2Placeable.height) / 2,
            )
        }
    }
}
