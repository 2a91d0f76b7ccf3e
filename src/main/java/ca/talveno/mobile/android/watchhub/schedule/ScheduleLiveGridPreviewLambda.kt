/*
 * Renders the live schedule grid for previews, using a view model created by the preview factory.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.runtime.Composable

import com.evtara.media.sdk.factories.VMDViewModelFactoryPreview

internal val ScheduleLiveGridPreviewLambda: @Composable (VMDViewModelFactoryPreview) -> Unit = {
    ScheduleLiveGridView(it.createWatchHubScheduleLiveGridViewModel())
}
