package ca.talveno.mobile.android.mostprofitableteams

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.GenericRetryableErrorView
import ca.talveno.mobile.android.common.composable.InfinitePagerIndicator
import ca.talveno.mobile.android.common.composable.VMDRow
import ca.talveno.mobile.android.common.composable.VMDStateContent
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.playerprops.CategoryPicker
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.widgets.SportsTableView

import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableViewModel
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.content.MostProfitableTeamsWidgetContentViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

import kotlinx.coroutines.launch

/**
 * The most profitable teams widget: its tabs, the category picker, the table a page at a time
 * (the pager reports the page it settles on) with the page dots, and the empty text. Loading
 * shows the same content on its placeholder data.
 */
@Composable
fun MostProfitableTeamsWidgetView(viewModel: MostProfitableTeamsWidgetContentViewModel) {
    val content by viewModel.observeAsState()
    SportsTheme {
        VMDStateContent(
            stateViewModel = content.stateViewModel,
            successContent = { MostProfitableTeamsContent(it) },
            errorContent = { error: GenericErrorViewModel -> GenericRetryableErrorView(errorTemplate = error) },
            pendingContent = { MostProfitableTeamsContent(it) }
        )
    }
}

@Composable
private fun MostProfitableTeamsContent(viewModel: MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel) {
    val state by viewModel.observeAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SportsTheme.colors.primaryBackgroundColor)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SportsTableTabs(state.tabs, state.isLoading)
        Column(Modifier.fillMaxWidth()) {
            CategoryPicker(state.categoryPicker, state.categoryPickerValue, state.categoryPickerValueIcon)
        }
        VMDText(state.emptyViewText, color = SportsTheme.colors.secondaryTextColor, fontSize = 14.sp)
        SportsTablePages(state.table, state.isLoading, state.currentPageIndex, state::setCurrentIndex)
    }
}

/**
 * A widget's tabs, the selected one in bold.
 */
@Composable
fun SportsTableTabs(tabs: VMDListViewModel<SportsIdentifiableButtonViewModel<VMDTextContent>>, isLoading: Boolean) {
    VMDRow(tabs, Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) { tab ->
        VMDButton(modifier = Modifier.loadingPlaceholder(isLoading), viewModel = tab) {
            Text(
                it.text,
                color = if (tab.isSelected) SportsTheme.colors.primaryTextColor else SportsTheme.colors.secondaryTextColor,
                fontWeight = if (tab.isSelected) FontWeight.Bold else FontWeight.Normal,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * A table a page, starting on [currentPageIndex]; the page the pager settles on goes to
 * [setCurrentIndex], and the dots under it move to the tapped page. The previous matchups widget
 * pages its games the same way.
 */
@Composable
fun SportsTablePages(
    tables: VMDListViewModel<SportsTableViewModel>,
    isLoading: Boolean,
    currentPageIndex: Int,
    setCurrentIndex: (Int) -> Unit
) {
    val table by tables.observeAsState()
    val pagerState = rememberPagerState(initialPage = currentPageIndex) { table.elements.size }
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(pagerState.settledPage) {
        if (pagerState.settledPage != currentPageIndex) setCurrentIndex(pagerState.settledPage)
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth(), pageSpacing = 16.dp, verticalAlignment = Alignment.Top) { page ->
            SportsTableView(Modifier.fillMaxWidth(), table.elements[page], isLoading)
        }
        InfinitePagerIndicator(pagerState = pagerState) { index ->
            coroutineScope.launch { pagerState.animateScrollToPage(index) }
        }
    }
}
