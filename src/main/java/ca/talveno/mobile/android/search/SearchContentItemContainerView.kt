/*
 * Lays out one search result in a full-width row whose height is bounded by its content's minimum
 * intrinsic height. The single item view is weighted to take the row's width and fills that
 * height, so it is exactly as tall as its content needs.
 */
package ca.talveno.mobile.android.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtara.media.sdk.viewmodel.search.SearchItemContent

@Composable
fun SearchContentItemContainerView(
    item: SearchItemContent,
    showImages: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // With only one child, weight(1f) gives it all the row's width. fillMaxHeight resolves
        // against the intrinsic height set on the Row.
        val modifier: Modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
        SearchContentItemView(
            item = item,
            modifier = modifier,
            showImages = showImages
        )
    }
}
