package ca.talveno.mobile.android.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.search.SearchItemContent
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * One cell of the search results: an article or a video (thumbnail when [showImages], title and
 * date), a team or league (logo, name and subtitle), a section header, the spelling correction, a
 * see-more button, the no-results message, or a loading placeholder of a row's height. The history
 * is a list of its own (SearchHistoryView), never a cell.
 */
@Composable
fun SearchContentItemView(
    item: SearchItemContent,
    modifier: Modifier = Modifier,
    showImages: Boolean,
) {
    when (item) {
        is SearchItemContent.Article -> NewsItemView(
            title = item.title,
            publishedDate = item.publishedDate,
            thumbnail = item.thumbnail.takeIf { showImages },
            accessibility = item.accessibility,
            tapAction = item.tapAction,
            modifier = modifier,
        )
        is SearchItemContent.Video -> NewsItemView(
            title = item.title,
            publishedDate = item.publishedDate,
            thumbnail = item.thumbnail.takeIf { showImages },
            accessibility = item.accessibility,
            tapAction = item.tapAction,
            modifier = modifier,
        ) {
            Image(
                painter = pilotImageResourcePainter(item.playButtonImage.imageResource),
                contentDescription = item.playButtonImage.contentDescription,
                modifier = Modifier.size(24.dp),
            )
        }
        is SearchItemContent.TeamOrLeague -> TeamOrLeagueItemView(item, modifier, showImages)
        is SearchItemContent.Header -> Text(
            text = item.title,
            modifier = modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 18.sp,
            style = SportsTheme.typography.alternateCondensedBold,
        )
        is SearchItemContent.CorrectionHeader -> Text(
            text = item.correction,
            modifier = modifier
                .clickable { item.tapAction() }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 14.sp,
        )
        is SearchItemContent.SeeMoreButton -> PilotButton(item.button, modifier = modifier.padding(16.dp)) { content ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(text = content.text, color = SportsTheme.colors.brandRedTextColor, style = SportsTheme.typography.primaryBold)
                Image(
                    painter = pilotImageResourcePainter(content.image.imageResource),
                    contentDescription = content.image.contentDescription,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(SportsTheme.colors.brandRedTextColor),
                )
            }
        }
        is SearchItemContent.NoResults -> Column(
            modifier = modifier.padding(40.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = pilotImageResourcePainter(item.icon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(SportsTheme.colors.tertiaryImageTintColor),
            )
            Text(text = item.message, color = SportsTheme.colors.primaryTextColor, fontSize = 15.sp, textAlign = TextAlign.Center)
        }
        is SearchItemContent.Loading -> Box(
            modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .height(56.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(SportsTheme.colors.tertiaryBackgroundColor)
        )
        is SearchItemContent.History -> Unit
    }
}

@Composable
private fun NewsItemView(
    title: String,
    publishedDate: String?,
    thumbnail: PilotRemoteImage?,
    accessibility: PilotAccessibilityInfo?,
    tapAction: () -> Unit,
    modifier: Modifier,
    overlay: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .clickable { tapAction() }
            .clearAndSetAccessibility(accessibility)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        thumbnail?.let {
            Box(Modifier.width(120.dp).aspectRatio(16f / 9f), contentAlignment = Alignment.Center) {
                PilotRemoteImage(it, Modifier.fillMaxWidth().clip(RoundedCornerShape(4.dp)), contentScale = ContentScale.Crop)
                overlay?.invoke()
            }
        }
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = title,
                color = SportsTheme.colors.primaryTextColor,
                style = SportsTheme.typography.primaryBold,
                fontSize = 15.sp,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
            publishedDate?.let { Text(text = it, color = SportsTheme.colors.secondaryTextColor, fontSize = 12.sp) }
        }
    }
}

@Composable
private fun TeamOrLeagueItemView(item: SearchItemContent.TeamOrLeague, modifier: Modifier, showImages: Boolean) {
    val thumbnail by item.thumbnail.collectAsState()
    Row(
        modifier = modifier
            .clickable { item.tapAction() }
            .clearAndSetAccessibility(item.accessibility)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (showImages) {
            PilotRemoteImage(thumbnail, Modifier.size(40.dp).clip(CircleShape))
        }
        Column(Modifier.weight(1f)) {
            Text(text = item.title, color = SportsTheme.colors.primaryTextColor, style = SportsTheme.typography.primaryBold, fontSize = 15.sp)
            item.subtitle?.let { Text(text = it, color = SportsTheme.colors.secondaryTextColor, fontSize = 12.sp) }
        }
    }
}
