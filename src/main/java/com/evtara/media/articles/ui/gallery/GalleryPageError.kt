/*
 * Renders the error state of a gallery page as a column: a full-width dark band holding a
 * placeholder image at the gallery aspect ratio, then a panel with rounded top corners that fills
 * the remaining height. That panel centres an error image, a message and a retry button, all read
 * from the Error content model. RetryButton wraps PilotButton with a small rounded background and
 * centred label styling.
 */
package com.evtara.media.articles.ui.gallery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * Only the outer column receives the caller's modifier, so the caller sets the overall size. The
 * lower panel then takes whatever height the band leaves.
 */
@Composable
internal fun GalleryPageError(
    pageContent: AcGalleryPageContent.Error,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The band has no fixed height; its height comes from the placeholder image inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ArticleTheme.colors.darkBackground),
            contentAlignment = Alignment.TopStart
        ) {
            // aspectRatio derives the height from the width. For example, a ratio of 1.5 on a 300
            // dp width gives a 200 dp tall image.
            Image(
                painter = pilotImageResourcePainter(pageContent.placeholderImage.imageResource),
                contentDescription = pageContent.placeholderImage.contentDescription,
                modifier = Modifier
                    .galleryContentWidthModifier()
                    .align(Alignment.Center)
                    .aspectRatio(ArticleTheme.dimensions.galleryAspectRatio)
            )
        }
        // weight(1f) makes this panel take the height left after the band. The padding is applied
        // after the background, so the background spans the full width while the children are
        // inset. spacedBy keeps the children 24 dp apart and centres the group vertically.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(
                    color = ArticleTheme.colors.primaryBackground,
                    shape = RoundedCornerShape(topStart = ArticleTheme.dimensions.contentRoundedCorners,
                        topEnd = ArticleTheme.dimensions.contentRoundedCorners
                    )
                )
                .padding(horizontal = ArticleTheme.dimensions.horizontalMargin),
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = pilotImageResourcePainter(pageContent.image.imageResource),
                contentDescription = pageContent.image.contentDescription
            )
            // The extra 32 dp inset adds to the panel's horizontal margin, so long messages wrap
            // narrower than the image area.
            Text(
                text = pageContent.message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                style = TextStyle(
                    color = ArticleTheme.colors.primaryText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            )
            // sizeIn sets only minimums, so a long label can make the button wider than 192 dp.
            RetryButton(
                button = pageContent.retryButton,
                modifier = Modifier.sizeIn(minWidth = 192.dp, minHeight = 40.dp)
            )
        }
    }
}

@Composable
private fun RetryButton(
    button: PilotButton<String>,
    modifier: Modifier = Modifier
) {
    // The clip comes before the background and uses the same 4 dp shape. This keeps anything drawn
    // after it inside the rounded corners, not only the background colour.
    PilotButton(
        pilotButton = button,
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(
                color = ArticleTheme.colors.secondaryBackground,
                shape = RoundedCornerShape(4.dp)
            ),
        content = { label ->
            Text(
                text = label,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(ButtonDefaults.ContentPadding),
                style = TextStyle(
                    color = ArticleTheme.colors.primaryText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    )
}
