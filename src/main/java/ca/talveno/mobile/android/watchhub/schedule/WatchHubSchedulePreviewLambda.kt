/*
 * Renders the full schedule view for previews from a factory-built view model, passing true as its
 * second argument.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.runtime.Composable

import com.evtara.media.sdk.factories.VMDViewModelFactoryPreview

internal val WatchHubSchedulePreviewLambda: @Composable (VMDViewModelFactoryPreview) -> Unit = {
    WatchHubScheduleView(it.createWatchHubScheduleViewModel(), true)
}
