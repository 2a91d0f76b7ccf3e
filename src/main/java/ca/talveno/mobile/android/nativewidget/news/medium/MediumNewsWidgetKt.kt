/*
 * Renders a Glance widget that shows a header and a list of news articles, with the layout chosen
 * from the widget's current size. MediumWidgetNewsContentView draws the themed outer column and
 * hands off to contentColumn. That function draws the header row, then lays the articles out two
 * per row when the width reaches LANDSCAPE_RECTANGLE, or in a single lazy column otherwise. Both
 * paths draw each article through ListView, whose title line count and date visibility depend on
 * how the width compares with WIDE_HORIZONTAL_RECTANGLE. Articles without a usable image URL
 * produce no output at all.
 */
package ca.talveno.mobile.android.nativewidget.news.medium

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.LazyListScope
import androidx.glance.appwidget.lazy.items
import androidx.glance.appwidget.selectableGroup
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.semantics.SemanticsPropertyReceiver
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.nativewidget.NWTheme
import ca.talveno.mobile.android.nativewidget.RemoteImage
import ca.talveno.mobile.android.nativewidget.navigateToDeeplink
import coil3.transform.RoundedCornersTransformation
import com.evtara.media.widgets.usecase.viewdata.NWArticleNewsViewData

@Composable
fun MediumWidgetNewsContentView(widgetViewData: NWArticleNewsViewData.Content) {
    // The size is read once here and passed down, so contentColumn and its children decide the
    // layout from the same value.
    val size = LocalSize.current
    Column(modifier = GlanceModifier
        .fillMaxSize()
        .background(NWTheme.colors.primaryBackgroundColor)
        .padding(horizontal = 20.dp)
    ) {
        contentColumn(size, widgetViewData)
    }
}

@Composable
private fun LandscapeView(list: List<NWArticleNewsViewData.Content.ArticleDetails>) {
    LazyColumn(modifier = GlanceModifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        addLandscapeItems(list)
    }
}

private fun LazyListScope.addLandscapeItems(list: List<NWArticleNewsViewData.Content.ArticleDetails>) {
    // Two articles side by side per row
    val chunked = list.chunked(2)

    items(chunked) { rowItems ->
        Row(modifier = GlanceModifier.fillMaxWidth()) {
            rowItems.forEach { details ->
                Box(modifier = GlanceModifier.defaultWeight()) {
                    ListView(details)
                }
            }
        }
    }
}

@Composable
internal fun ListView(details: NWArticleNewsViewData.Content.ArticleDetails) {
    val context = LocalContext.current
    val size = LocalSize.current
    // Below the wide width the date is never shown, so the title may use 3 lines; at or above it,
    // 2 lines leave room for the date.
    val titleLines = if (size.width < MediumNewsWidget.WIDE_HORIZONTAL_RECTANGLE.width) 3 else 2

    // If the image is null or its imageUrl() is null, nothing is emitted for this article: no
    // thumbnail, no title and no click target.
    details.image
        ?.takeIf { it.imageUrl() != null }
        ?.let { safeImage ->
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp)
                    .clickable(navigateToDeeplink(details.deepLink))) {
                // The 32f corner radius is applied by Coil while loading the image; the displayed
                // size is fixed at 112 by 63 dp regardless of the source image.
                RemoteImage(
                    image =
                    safeImage,
                    context = context,
                    transformation = RoundedCornersTransformation(32f),
                    modifier =
                    GlanceModifier
                        .width(112.dp)
                        .height(63.dp)
                )
                Column(modifier = GlanceModifier.fillMaxHeight()) {
                    articleTextColumn(details, titleLines, size)
                }
            }
        }
}

@Composable
private fun ColumnScope.articleTextColumn(
    details: NWArticleNewsViewData.Content.ArticleDetails,
    titleLines: Int,
    size: DpSize
) {
    Text(
        text = details.title,
        modifier = GlanceModifier.padding(start = 6.dp),
        style =
        TextStyle(
            color = NWTheme.colors.primaryTextColor,
            fontSize = 14.sp,
        ),
        maxLines = titleLines
    )

    // The date appears only when the width reaches the wide threshold and publishingDate is
    // non-null. The weighted Spacer pushes it to the bottom of the full-height column, below the
    // title.
    if (size.width >= MediumNewsWidget.WIDE_HORIZONTAL_RECTANGLE.width) {
        details.publishingDate?.let { publishingDate ->
            Spacer(modifier = GlanceModifier.defaultWeight())
            Text(
                text = publishingDate,
                modifier =
                GlanceModifier
                    .padding(start = 6.dp)
                    .semantics { setPublishingDateDescription(details) },
                style =
                TextStyle(
                    color = NWTheme.colors.secondaryTextColor,
                    fontSize = 12.sp
                )
            )
        }
    }
}

private fun SemanticsPropertyReceiver.setPublishingDateDescription(
    details: NWArticleNewsViewData.Content.ArticleDetails
) {
    // A missing accessibility label falls back to an empty description rather than leaving the
    // property unset.
    contentDescription = details.publishingDateAccessibilityLabel ?: ""
}

@Composable
private fun contentColumn(
    size: DpSize,
    content: NWArticleNewsViewData.Content
) {

    // The header is marked as a selectable group for accessibility, grouping its title and logo.
    Row(
        modifier =
        GlanceModifier
            .padding(vertical = 16.dp)
            .fillMaxWidth()
            .selectableGroup()
    ) {
        headerRow(content)
    }
    // A width exactly equal to LANDSCAPE_RECTANGLE's width already selects the two-column layout.
    if (size.width >= MediumNewsWidget.LANDSCAPE_RECTANGLE.width) {
        LandscapeView(content.articles)
    } else {
        LazyColumn(modifier = GlanceModifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            addArticleItems(content)
        }
    }
}

@Composable
private fun RowScope.headerRow(
    content: NWArticleNewsViewData.Content,
) {
    Text(
        text = content.headerTitle,
        modifier = GlanceModifier.padding(top = 4.dp),
        style =
        TextStyle(
            color = NWTheme.colors.primaryTextColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    )
    // The weighted Spacer takes the remaining width, pushing the logo to the right edge opposite
    // the title.
    Spacer(modifier = GlanceModifier.defaultWeight())
    // A null contentDescription marks the logo as decorative for accessibility services.
    Image(
        provider =
        ImageProvider(R.drawable.ic_brand_logo),
        contentDescription = null,
        modifier =
        GlanceModifier
            .width(50.dp)
    )
}

private fun LazyListScope.addArticleItems(content: NWArticleNewsViewData.Content) {
    // Each article is rendered in list order, and articles without an image take no space.
    items(content.articles) { article ->
        ListView(article)
    }
}
