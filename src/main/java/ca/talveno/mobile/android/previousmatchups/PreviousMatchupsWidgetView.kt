package ca.talveno.mobile.android.previousmatchups

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.GenericRetryableErrorView
import ca.talveno.mobile.android.common.composable.VMDStateContent
import ca.talveno.mobile.android.mostprofitableteams.SportsTablePages
import ca.talveno.mobile.android.mostprofitableteams.SportsTableTabs
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.content.PreviousMatchupsWidgetContentViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * The previous matchups widget: a tab per list of games, the selected list's games a page at a
 * time, and the empty text. Loading shows the same content on its placeholder data.
 */
@Composable
fun PreviousMatchupsWidgetView(viewModel: PreviousMatchupsWidgetContentViewModel) {
    val content by viewModel.observeAsState()
    SportsTheme {
        VMDStateContent(
            stateViewModel = content.stateViewModel,
            successContent = { PreviousMatchupsContent(it) },
            errorContent = { error: GenericErrorViewModel -> GenericRetryableErrorView(errorTemplate = error) },
            pendingContent = { PreviousMatchupsContent(it) }
        )
    }
}

@Composable
private fun PreviousMatchupsContent(viewModel: PreviousMatchupsWidgetContentViewModel.SuccessStateViewModel) {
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
        VMDText(state.emptyViewText, color = SportsTheme.colors.secondaryTextColor, fontSize = 14.sp)
        SportsTablePages(state.table, state.isLoading, state.currentPageIndex, state::setCurrentIndex)
    }
}
