/*
 * Renders one news article as a small Glance widget, drawn as a stack of layers inside one
 * clickable Box that opens the article's deep link. The layers are the optional remote image, a
 * gradient overlay, a row of previous/next buttons and the title text. The button callbacks come
 * from the caller, which owns the article index, so this view only shows the article it is given.
 */
package ca.talveno.mobile.android.nativewidget.news.small

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.nativewidget.NWTheme
import ca.talveno.mobile.android.nativewidget.RemoteImage
import ca.talveno.mobile.android.nativewidget.navigateToDeeplink
import coil3.size.Size
import com.evtara.media.widgets.usecase.viewdata.NWArticleNewsViewData

/**
 * Pixel size passed to RemoteImage for every article image, whatever the widget's actual size.
 */
private val imageSize = Size(966, 542)

@Composable
fun SmallWidgetNewsContentView(
    articleData: NWArticleNewsViewData.Content.ArticleDetails,
    onPreviousClick: () -> Unit,
    onNextClick: () -> Unit,
) {
    // Read outside NWTheme and passed into RemoteImage.
    val context = LocalContext.current
    NWTheme {
        // Children of this Box are stacked in order, so each later layer draws over the earlier
        // ones; tapping anywhere not handled by the inner buttons opens the article's deep link.
        Box(
            modifier = GlanceModifier.fillMaxSize().clickable(navigateToDeeplink(articleData.deepLink)),
            contentAlignment = Alignment.BottomStart,
        ) {
            // Image
            articleData.image?.takeIf { it.imageUrl() != null }?.let { image ->
                RemoteImage(
                    image = image,
                    context = context,
                    size = imageSize,
                    modifier = GlanceModifier.fillMaxSize(),
                )
            }

            // Add a black gradient from top to bottom
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .background(ImageProvider(R.drawable.black_gradient_from_top_bottom)),
            ) {}

            // Holds the navigation buttons in the top-start corner with 8dp inset, above the image
            // and gradient.
            Box(
                modifier = GlanceModifier.fillMaxSize().padding(8.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The previous button comes first and the next button second, so previous sits to
                // the left.
                Row {
                    // previous/next
                    Box(
                        modifier = GlanceModifier
                            .size(36.dp)
                            .clickable(onPreviousClick),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The accessibility label comes from the article data, so it can differ
                        // from article to article.
                        Image(
                            provider = ImageProvider(R.drawable.ic_narrow_left_chevron),
                            contentDescription = articleData.previousArticleButtonAccessibilityLabel,
                        )
                    }
                    Box(
                        modifier = GlanceModifier
                            .size(36.dp)
                            .clickable(onNextClick),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The callback only changes the caller's index; this view shows whichever
                        // article it is passed next.
                        Image(
                            provider = ImageProvider(R.drawable.ic_narrow_chevron),
                            contentDescription = articleData.nextArticleButtonAccessibilityLabel,
                        )
                    }
                }
            }
            Box(
                modifier = GlanceModifier.fillMaxSize().padding(12.dp),
                contentAlignment = Alignment.TopEnd,
            ) {}

            // Declared last so it draws over every other layer; it takes the parent's BottomStart
            // alignment and allows at most three lines.
            Text(
                text = articleData.title,
                modifier = GlanceModifier.padding(16.dp),
                style = TextStyle(
                    color = NWTheme.colors.quaternaryTextColor,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Start,
                ),
                maxLines = 3,
            )
        }
    }
}
