/*
 * Shows search history as a scrolling list: a pinned title header, then one row per past query.
 * Tapping a row invokes that query's tap action, and each row has a delete control. The delete
 * control watches the button's enabled state and redraws when it changes. All colors and fonts
 * come from SportsTheme.
 */
package ca.talveno.mobile.android.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.search.SearchItemContent
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun SearchHistoryView(content: SearchItemContent.History, modifier: Modifier = Modifier) {
    // Only the visible rows are composed, and the background fills the whole area behind any rows.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(SportsTheme.colors.secondaryBackgroundColor)
    ) {
        // The header stays pinned at the top while queries scroll under it, and its own background
        // stops rows from showing through.
        stickyHeader {
            Text(
                text = content.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(SportsTheme.colors.secondaryBackgroundColor)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 18.sp,
                style = SportsTheme.typography.alternateCondensedBold
            )
        }
        // Keys come from the query text, so each text must be unique in queries because a lazy
        // list rejects duplicate keys. Stable keys let Compose keep each row's state when another
        // row is removed. The row's clickable comes after its 16dp horizontal padding, so the side
        // margins are not part of the tap target.
        items(
            content.queries,
            key = { it.text }
        ) { query ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clickable { query.tapAction() }
                    .clearAndSetAccessibility(query.accessibility)
                    .background(SportsTheme.colors.secondaryBackgroundColor),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text all the width left after the fixed 24dp button, so a
                // long query wraps instead of pushing the button out. The end padding keeps an 8dp
                // gap before the button.
                Text(
                    text = query.text,
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 12.dp)
                        .padding(end = 8.dp),
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = 18.sp,
                    style = SportsTheme.typography.alternateCondensedBold
                )
                // collectAsState inside the content lambda recomposes only this button whenever
                // isEnabled emits a new value.
                PilotButton(
                    query.deleteButton,
                    modifier = Modifier.size(24.dp)
                ) { deleteButton ->
                    val isDeleteEnabled by query.deleteButton.isEnabled.collectAsState()
                    // A spinner replaces the delete icon while the button is disabled
                    if (isDeleteEnabled) {
                        // The image resource and content description come from the deleteButton
                        // passed to the lambda.
                        Image(
                            painter = pilotImageResourcePainter(deleteButton.imageResource),
                            contentDescription = deleteButton.contentDescription,
                            modifier = Modifier.size(24.dp),
                            colorFilter = ColorFilter.tint(SportsTheme.colors.senaryImageTintColor),
                        )
                    } else {
                        // The spinner uses the same 24dp size and tint as the icon, so the row
                        // layout does not shift when the two swap.
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = SportsTheme.colors.senaryImageTintColor
                        )
                    }
                }
            }
        }
    }
}
