package ca.talveno.mobile.android.playerprops

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.GenericRetryableErrorView
import ca.talveno.mobile.android.common.composable.VMDStateContent
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.widgets.playerprops.content.PlayerPropsWidgetContentViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDDropDownMenu
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDDropDownMenuItem
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

/**
 * The player props widget: the category picker, the players' rows a page at a time (the pager
 * reports the page it settles on), the empty text, and the button opening the bet slip. Loading
 * shows the same content on its placeholder data.
 */
@Composable
fun PlayerPropsWidgetView(viewModel: PlayerPropsWidgetContentViewModel) {
    val content by viewModel.observeAsState()
    SportsTheme {
        VMDStateContent(
            stateViewModel = content.stateViewModel,
            successContent = { PlayerPropsData(it) },
            errorContent = { error: GenericErrorViewModel -> GenericRetryableErrorView(errorTemplate = error) },
            pendingContent = { PlayerPropsData(it) }
        )
    }
}

@Composable
private fun PlayerPropsData(viewModel: PlayerPropsWidgetContentViewModel.DataStateViewModel) {
    val data by viewModel.observeAsState()
    val players by data.playerProps.observeAsState()
    // At least one player a page, so a zero page size cannot divide the list into nothing.
    val pages = players.elements.chunked(data.maxPlayerPerPage.coerceAtLeast(1))
    val pagerState = rememberPagerState(initialPage = data.currentPageIndex) { pages.size }
    LaunchedEffect(pagerState.settledPage) {
        if (pagerState.settledPage != data.currentPageIndex) data.setCurrentIndex(pagerState.settledPage)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SportsTheme.colors.primaryBackgroundColor)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        CategoryPicker(data.categoryPicker, data.categoryPickerValue, data.categoryPickerValueIcon)
        VMDText(data.emptyViewText, color = SportsTheme.colors.secondaryTextColor, fontSize = 14.sp)
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) { page ->
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                pages[page].forEach { PlayerPropView(it, Modifier.fillMaxWidth()) }
            }
        }
        VMDButton(modifier = Modifier.align(Alignment.End), viewModel = data.openBettingSlip) { button ->
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(button.text, color = SportsTheme.colors.primaryTextColor, fontSize = 12.sp)
                VMDImage(button.image, Modifier.size(10.dp))
            }
        }
    }
}

/**
 * The chosen category and its arrow; a tap opens the categories, and choosing one selects it in
 * the picker (which tells the widget). The most profitable teams widget picks its category the same way.
 */
@Composable
fun CategoryPicker(
    picker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>>,
    value: VMDTextViewModel,
    icon: VMDImageViewModel
) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        Row(
            modifier = Modifier.clickable { expanded = true },
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            VMDText(value, color = SportsTheme.colors.primaryTextColor, fontSize = 14.sp)
            VMDImage(icon, Modifier.size(12.dp))
        }
        VMDDropDownMenu(picker, expanded, onDismissRequest = { expanded = false }) { item, index ->
            VMDDropDownMenuItem(picker, item, index, onClick = { expanded = false }) {
                Text(item.content.text, color = SportsTheme.colors.primaryTextColor, fontSize = 14.sp)
            }
        }
    }
}
