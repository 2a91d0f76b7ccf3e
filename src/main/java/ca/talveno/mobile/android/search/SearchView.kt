package ca.talveno.mobile.android.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import ca.talveno.mobile.android.common.utils.isTablet
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsErrorView
import ca.talveno.mobile.android.ui.components.SportsTopAppBar
import com.evtara.media.sdk.viewmodel.components.pilot.SearchTextField
import com.evtara.media.sdk.viewmodel.components.pilot.content.SelectedTextContent
import com.evtara.media.sdk.viewmodel.search.SearchItemContent
import com.evtara.media.sdk.viewmodel.search.SearchViewModel
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.PilotLifecycleView
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * The search screen: its top bar, the search field, the category buttons (the view model gives
 * them once a search has run in more than one category) and what the paged content holds: the
 * placeholders while the first page loads, the error with its retry, the search history, the
 * no-results message, or the results.
 */
@Composable
fun SearchView(viewModel: SearchViewModel) {
    PilotLifecycleView(viewModel) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(SportsTheme.colors.secondaryBackgroundColor)
        ) {
            SportsTopAppBar(content = viewModel.topAppBarContent)
            SearchTextFieldView(viewModel.searchTextField)
            val categoryButtons by viewModel.categoryButtons.collectAsState()
            SearchCategoryButtons(categoryButtons)
            SearchContent(viewModel)
        }
    }
}

@Composable
private fun ColumnScope.SearchContent(viewModel: SearchViewModel) {
    val items = viewModel.content.collectAsLazyPagingItems()
    val modifier = Modifier
        .weight(1f)
        .fillMaxWidth()
    val refresh = items.loadState.refresh
    // The history comes alone, as the whole content, while nothing has been searched.
    val history = items.itemSnapshotList.items.singleOrNull() as? SearchItemContent.History
    when {
        refresh is LoadState.Loading && items.itemCount == 0 -> SearchLoadingView(modifier, viewModel.loadingContent)
        refresh is LoadState.Error -> SportsErrorView(
            error = viewModel.getErrorContent(refresh.error) { items.retry() },
            modifier = modifier,
        )
        history != null -> SearchHistoryView(history, modifier)
        items.itemCount == 0 -> Column(modifier, verticalArrangement = Arrangement.Center) {
            SearchContentItemContainerView(viewModel.emptyContent, showImages = true)
        }
        else -> SearchResults(items, modifier)
    }
}

@Composable
private fun SearchResults(items: LazyPagingItems<SearchItemContent>, modifier: Modifier) {
    val isTablet = isTablet()
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier.then(if (isTablet) Modifier.padding(horizontal = 96.dp) else Modifier),
    ) {
        items(
            count = items.itemCount,
            // The grid throws on a repeated key; an item not loaded yet is keyed by its index.
            key = { index -> items.peek(index)?.id ?: index },
            span = { index ->
                // As in SearchLoadingView: teams and leagues share a row on tablets, everything
                // else takes the whole row.
                if (isTablet && items.peek(index) is SearchItemContent.TeamOrLeague) GridItemSpan(1) else GridItemSpan(maxLineSpan)
            },
            contentType = { index -> items.peek(index)?.let { it::class } },
        ) { index ->
            // Reading the item (not peeking) lets the pager load the next page near the end.
            items[index]?.let { SearchContentItemContainerView(it, showImages = true) }
        }
    }
}

@Composable
internal fun SearchTextFieldView(searchTextField: SearchTextField) {
    val textField = searchTextField.textField
    val text by textField.flow.collectAsState()
    val placeholder by textField.placeholderText.collectAsState()
    val clearButton by searchTextField.clearButton.collectAsState()
    BasicTextField(
        value = text,
        onValueChange = { textField.flow.value = it },
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(SportsTheme.colors.primaryBackgroundColor, RoundedCornerShape(10.dp))
            .border(1.dp, SportsTheme.colors.secondaryBorderColor, RoundedCornerShape(10.dp))
            .padding(horizontal = 8.dp, vertical = 6.dp)
            .onFocusChanged { searchTextField.onFocusChange(it.isFocused) },
        textStyle = SportsTheme.typography.primaryBold.merge(TextStyle(color = SportsTheme.colors.primaryTextColor, fontSize = 16.sp)),
        singleLine = true,
        keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { textField.onReturnKeyTap() }),
        cursorBrush = SolidColor(SportsTheme.colors.brandRedColor),
        decorationBox = { innerTextField ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Image(
                    painter = pilotImageResourcePainter(searchTextField.searchIcon.imageResource),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(SportsTheme.colors.secondaryTextColor),
                )
                Box(Modifier.weight(1f)) {
                    // The placeholder shows only while the field is empty.
                    if (text.isEmpty()) {
                        Text(text = placeholder, color = SportsTheme.colors.secondaryTextColor, style = SportsTheme.typography.primaryBold)
                    }
                    innerTextField()
                }
                clearButton?.let { button ->
                    PilotButton(button, modifier = Modifier.size(20.dp)) { content ->
                        Image(
                            painter = pilotImageResourcePainter(content.imageResource),
                            contentDescription = content.contentDescription,
                            colorFilter = ColorFilter.tint(SportsTheme.colors.secondaryTextColor),
                        )
                    }
                }
            }
        },
    )
}

@Composable
private fun SearchCategoryButtons(buttons: List<PilotButton<SelectedTextContent>>) {
    if (buttons.isEmpty()) return
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
    ) {
        items(buttons) { button ->
            PilotButton(button) { content ->
                // The selected category is filled; the others are outlined.
                val shape = RoundedCornerShape(16.dp)
                Text(
                    text = content.text,
                    modifier = Modifier
                        .then(
                            if (content.isSelected) {
                                Modifier.background(SportsTheme.colors.primaryTextColor, shape)
                            } else {
                                Modifier.border(1.dp, SportsTheme.colors.secondaryBorderColor, shape)
                            }
                        )
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    color = if (content.isSelected) SportsTheme.colors.primaryBackgroundColor else SportsTheme.colors.primaryTextColor,
                    style = SportsTheme.typography.primaryBold,
                    fontSize = 14.sp,
                )
            }
        }
    }
}
