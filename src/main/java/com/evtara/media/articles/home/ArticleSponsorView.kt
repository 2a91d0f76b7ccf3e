/*
 * Draws an article's sponsor row: the model's label, then its logo, each wrapped in HiddenAsGone
 * on its own model value. The logo is painted from model.logo.toPainter() inside a fixed 50 by 22
 * dp box.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.sponsor.AcSponsorViewModel

/**
 * Padding is chained after the caller's modifier, so it applies inside any size or offset the
 * caller set; there is no bottom padding.
 */
@Composable
fun ArticleSponsorView(
    model: AcSponsorViewModel,
    modifier: Modifier = Modifier,
) {
    // The row is laid out from the modifier parameter.
    Row(
        modifier = modifier
            .padding(
                start = ArticleTheme.dimensions.horizontalMargin,
                top = 16.dp,
                end = ArticleTheme.dimensions.horizontalMargin,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        model.label.HiddenAsGone {
            SponsorLabel(model.label)
        }

        model.logo.HiddenAsGone {
            // The transparent Surface adds no fill; it only gives the logo 8 dp of space on each
            // side, which separates it from the label.
            Surface(
                color = Color.Transparent,
                modifier = Modifier
                    .padding(horizontal = 8.dp),
            ) {
                // ContentScale.Inside keeps the aspect ratio and only shrinks, so a logo smaller
                // than 50 by 22 dp keeps its own size.
                Image(
                    painter = model.logo.toPainter(),
                    contentDescription = null,
                    contentScale = ContentScale.Inside,
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {
                            heading()
                        }
                        .height(22.dp)
                        .width(50.dp),
                )
            }
        }
    }
}
