/*
 * Renders a grid of related galleries, each shown as a tappable row with a cropped thumbnail, a
 * gallery badge, a title and an optional bottom row of section and date. RelatedGalleries places
 * one RelatedCollectionItem per entry of the galleries list in a two-column VerticalGrid and picks
 * each item's span from the screen width. RelatedCollectionItem draws the thumbnail and title,
 * then hands the section and date to BottomRow, which passes them to BottomRowLayout as optional
 * slots.
 */
package com.evtara.media.articles.ui.gallery

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.android.R
import com.evtara.media.articles.ui.components.BottomRowLayout
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.gallery.AcRelatedGalleriesContent
import com.evtara.media.articles.viewmodel.gallery.AcRelatedGalleryItemContent
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.cheonjaeung.compose.grid.SimpleGridCells
import com.cheonjaeung.compose.grid.VerticalGrid
import com.dralanor.compose.utils.extensions.clickable
import com.dralanor.pilot.components.ui.coil3.PilotResizableRemoteImage
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

/**
 * One gallery row; the whole row is a single click target that runs actionBlock, with its
 * accessibility set from gallery.accessibility.
 */
@Composable
fun RelatedCollectionItem(
    gallery: AcRelatedGalleryItemContent,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            modifier
                .clickable(
                    gallery.actionBlock,
                ).clearAndSetAccessibility(gallery.accessibility),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Fixed 120 by 90 dp thumbnail; clipping to the rounded shape trims both the cropped image
        // and the badge drawn over it.
        Box(
            modifier =
                Modifier
                    .size(width = 120.dp, height = 90.dp)
                    .clip(RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            PilotResizableRemoteImage(
                modifier = Modifier.fillMaxSize(),
                image = gallery.image,
                contentScale = ContentScale.Crop,
            )
            // Circular white badge in the bottom-start corner, inset 8 dp; the 18 dp icon inside
            // leaves 4 dp of white on each side of the 26 dp circle.
            Surface(
                modifier =
                    Modifier
                        .padding(8.dp)
                        .align(Alignment.BottomStart)
                        .size(26.dp),
                shape = CircleShape,
                color = Color.White,
                shadowElevation = 4.dp,
            ) {
                // Aligned within the enclosing image box
                Image(
                    painter = painterResource(R.drawable.ac_gallery_icon),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp).align(Alignment.Center),
                    contentScale = ContentScale.Inside,
                    colorFilter = ColorFilter.tint(ArticleTheme.colors.primary),
                )
            }
        }
        // Takes the width left after the 120 dp thumbnail and the 8 dp gap, so long titles wrap
        // instead of widening the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Titles longer than three lines end in an ellipsis.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = gallery.title,
                color = ArticleTheme.colors.primaryText,
                fontSize = 16.sp,
                style = ArticleTheme.typography.alternateBold,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
            BottomRow(
                content = gallery,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
fun RelatedGalleries(
    relatedGalleries: AcRelatedGalleriesContent,
    modifier: Modifier = Modifier,
) {
    // Span of each item: one cell from tablet width, the whole row below it
    val maxColumns =
        valueWithWidthThresholds(
            ArticleTheme.dimensions.tablet10InchesPortrait to 1,
            0.dp to 2,
        )

    // Define grid cells with fixed 2 columns
    val gridCells = SimpleGridCells.Fixed(2)

    // Example: below tablet width each item spans 2 of the 2 columns, so galleries stack one per
    // row; at tablet width and above they span 1 and sit two side by side, 16 dp apart
    // horizontally and 24 dp apart vertically.
    VerticalGrid(
        columns = gridCells,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        modifier = modifier,
    ) {
        // Items follow the list's order; an empty list leaves the grid with no children.
        relatedGalleries.galleries.forEach { gallery ->
            RelatedCollectionItem(
                gallery,
                Modifier.fillMaxWidth().span { maxColumns },
            )
        }
    }
}

/**
 * Shows a gallery's section and display date below its title, passing each to BottomRowLayout only
 * when it is present.
 */
@Composable
private fun BottomRow(
    content: AcRelatedGalleryItemContent,
    modifier: Modifier = Modifier,
) {
    // With neither value there is nothing to show, so no layout is emitted and the title stands
    // alone.
    if (content.section ==
        null &&
        content.displayDate ==
        null
    ) {
        return
    }
    // Each slot is null when its value is null, so BottomRowLayout receives only the parts that
    // exist.
    BottomRowLayout(
        modifier = modifier,
        text =
            content.section?.let { section ->
                {
                    // The text slot receives a text-layout callback, forwarded here as
                    // onTextLayout so BottomRowLayout gets the section's layout result.
                    Text(
                        modifier = Modifier.padding(top = 4.dp),
                        text = section,
                        style = ArticleTheme.typography.alternateBold,
                        fontSize = 14.sp,
                        color = ArticleTheme.colors.primary,
                        onTextLayout = it,
                    )
                }
            },
        suffix =
            content.displayDate?.let { date ->
                {
                    // The date is held to one line and ends in an ellipsis if too long, while the
                    // section has no line limit.
                    Text(
                        modifier = Modifier.padding(top = 4.dp),
                        text = date,
                        style = ArticleTheme.typography.primary,
                        fontSize = 12.sp,
                        color = ArticleTheme.colors.captionText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            },
    )
}
