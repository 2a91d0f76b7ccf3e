/*
 * Shows two centered lines of text, one above the other, whose content comes from view models
 * fetched from the passed debug view model: a label first, then a status in monospace.
 */
package com.evtara.media.articles.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.preview.AcVMDViewModelFactoryPreview
import com.evtara.media.articles.viewmodel.debug.AcDebugViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun AcGraphqlDebugView(
    modifier: Modifier,
    debugViewModel: AcDebugViewModel,
) {
    // The caller's modifier goes on the column, and its children sit 15 dp apart and centered
    // horizontally.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(space = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        VMDText(
            viewModel = debugViewModel.getGraphqlStatusLabel(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        // The status uses smaller monospace text and sits under the 16 sp label.
        VMDText(
            viewModel = debugViewModel.getGraphqlStatus(),
            fontSize = 14.sp,
            fontFamily = FontFamily.Monospace,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun Preview() {
    // Builds the view with the plain Modifier and a debug view model from the preview factory.
    AcGraphqlDebugView(
        modifier = Modifier,
        debugViewModel = AcVMDViewModelFactoryPreview().createAcDebugViewModel(),
    )
}
