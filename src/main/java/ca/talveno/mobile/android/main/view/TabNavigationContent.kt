/*
 * Shows a screen's tabs as buttons in an auto-scrolling row and marks the tab whose identifier
 * matches the selected id. The row gets the position of the first matching tab (or -1) and the tab
 * count, and auto-scroll is on only while the content is visible. Each item looks up its tab by
 * index and observes that tab button's content state, so a label change recomposes just that item.
 */
package ca.talveno.mobile.android.main.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.common.composable.AutoScrollLazyRow

import com.evtara.media.sdk.viewmodel.floatingbar.TabNavigationContent

/**
 * Composable that renders tab navigation content in an auto-scrolling row,
 * passing the index of the selected tab (or -1 when none matches).
 */
@Composable
fun TabNavigationContent(
    content: TabNavigationContent,
    modifier: Modifier = Modifier,
) {
    // indexOfFirst yields -1 when no tab matches, and if two tabs share the selected id only the
    // first one's position is passed on.
    val lastItem = content.tabs.indexOfFirst { it.identifier == content.selectedTabId }
    val itemCount = content.tabs.size

    AutoScrollLazyRow(
        modifier = modifier.fillMaxHeight(),
        firstEarliestPartnerShow = lastItem,
        partnerListHashCode = itemCount,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
        autoScroll = true,
        isAutoScrollEnabled = content.isVisible,
    ) {
        tabItems(content)
    }
}

private fun LazyListScope.tabItems(content: TabNavigationContent) {
    // Items are keyed by position only, so each index reads its tab from content.tabs on every
    // composition.
    items(content.tabs.size) { index ->
        TabItem(content, index)
    }
}

@Composable
private fun LazyItemScope.TabItem(
    content: TabNavigationContent,
    index: Int,
) {
    val tab = content.tabs[index]
    val tabButton = tab.button

    // Subscribes to the button's content state, so this item recomposes whenever that content
    // changes.
    val tabContent by tabButton.content.collectAsState()
    // Checked per tab, so every tab with the selected id is drawn as selected, unlike lastItem,
    // which picks only the first.
    val isSelected = tab.identifier == content.selectedTabId

    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) {
        TabNavigationButton(
            tabContent,
            isSelected,
            tabButton.action,
        )
    }
}
