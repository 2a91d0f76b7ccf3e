/*
 * Lays out the main screen as a full-size column that centers the GraphQL debug view, which is fed
 * by the debug view model held inside the main view model. A preview renders the same content with
 * a view model built by the preview factory.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.evtara.media.articles.debug.AcGraphqlDebugView
import com.evtara.media.articles.preview.AcVMDViewModelFactoryPreview
import com.evtara.media.articles.viewmodel.main.AcMainViewModel

@Composable
fun AcMainContent(acMainViewModel: AcMainViewModel) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An empty Modifier is passed, so the debug view gets no extra size or padding from this
        // screen.
        AcGraphqlDebugView(Modifier, acDebugViewModel = acMainViewModel.acDebugViewModel)
    }
}

@Composable
@Preview
fun AcMainContentPreview() {
    AcMainContent(
        AcVMDViewModelFactoryPreview().createAcMainViewModel()
    )
}
