/*
 * Shows search placeholder items from a StateFlow in a two-column lazy grid that recomposes on
 * each emitted list. The tablet check both adds horizontal padding and decides how team or league
 * items span, and each item is keyed by its id with its class as content type so composition can
 * be reused.
 */
package ca.talveno.mobile.android.search

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ca.talveno.mobile.android.common.utils.isTablet

import com.evtara.media.sdk.viewmodel.search.SearchItemContent

import kotlinx.coroutines.flow.StateFlow

@Composable
fun SearchLoadingView(
    modifier: Modifier,
    loadingContent: StateFlow<List<SearchItemContent>>
) {
    // Collection pauses while the lifecycle is below STARTED, so the grid keeps the last list it
    // received.
    val loading by loadingContent.collectAsStateWithLifecycle()

    // Read once per composition and shared by the padding and span choices.
    val isTablet = isTablet()
    val mod = modifier
        .fillMaxSize()
        .then(
            if (isTablet) {
                Modifier.padding(horizontal = 96.dp)
            } else {
                // A bare Modifier adds nothing, so phones keep the full width.
                Modifier
            }
        )
    // With two fixed columns, maxLineSpan is 2.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = mod
    ) {
        // Ids must be unique within the list, since lazy layouts reject duplicate keys.
        items(
            count = loading.size,
            key = { index ->
                loading[index].id
            },
            span = { index ->
                val content = loading[index]
                // On tablets team/league items share a row; everything else spans the full width
                when (content) {
                    is SearchItemContent.TeamOrLeague -> {
                        if (isTablet) {
                            // One column each lets two such items sit side by side.
                            GridItemSpan(1)
                        } else {
                            GridItemSpan(maxLineSpan)
                        }
                    }

                    else -> GridItemSpan(this.maxLineSpan)
                }

            },
            contentType = { index ->
                loading[index]::class
            }
        ) { index ->
            loading.getOrNull(index)?.let { content ->
                SearchContentItemContainerView(content, true)
            }
        }
    }
}
