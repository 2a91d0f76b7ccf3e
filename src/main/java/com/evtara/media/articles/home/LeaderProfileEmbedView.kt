/*
 * Renders a leader-profile embed inside a quote block: an optional title, then one row per bullet
 * string, each with a small filled circle next to its text. Each row remembers its own float
 * state, and the text's layout callback fills it with the vertical center of the first line. The
 * circle's top padding is derived from that value on the next composition, so the dot lines up
 * with the first text line rather than the top of the row.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.components.AcQuoteBlock
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import kotlin.ranges.coerceAtLeast

@Composable
fun LeaderProfileEmbedView(leaderProfile: AcBodyContentViewModel.LeaderProfileEmbed, modifier: Modifier = Modifier) {
    AcQuoteBlock(modifier = modifier) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The title is drawn only when it is non-null; with an empty bullets list the block
            // shows just the title, or nothing at all.
            leaderProfile.title?.let {
                Text(
                    text = it,
                    style = ArticleTheme.typography.alternateBold,
                    color = ArticleTheme.colors.primary,
                    fontSize = 16.sp,
                    lineHeight = 20.sp
                )
            }
            leaderProfile.bullets.forEach { bullet ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    val bulletColor = ArticleTheme.colors.primary
                    // Vertical center of the first text line, used to align the bullet with it
                    var bulletTopOffsetPx by remember { mutableFloatStateOf(0f) }
                    val bulletDiameter = 5.dp
                    // The padding is the first-line center minus the dot's radius, floored at
                    // zero. For example, a first line spanning 0 to 20dp has its center at 10dp,
                    // giving 10 − 2.5 = 7.5dp of padding. Before the first layout the state is 0,
                    // so −2.5dp is clamped to 0 and the dot starts at the top of the row.
                    val bulletTopOffset = 0.dp.coerceAtLeast(
                        with(LocalDensity.current) {
                            bulletTopOffsetPx.toDp() - bulletDiameter / 2
                        }
                    )
                    Canvas(modifier = Modifier
                        .padding(top = bulletTopOffset)
                        .size(bulletDiameter)) {
                        drawCircle(bulletColor)
                    }
                    Text(
                        text = bullet,
                        style = ArticleTheme.typography.alternateBold,
                        color = ArticleTheme.colors.primaryText,
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        onTextLayout = { textLayoutResult ->
                            bulletTopOffsetPx =
                                (textLayoutResult.getLineTop(0) + textLayoutResult.getLineBottom(0)) / 2
                        }
                    )
                }
            }
        }
    }
}
