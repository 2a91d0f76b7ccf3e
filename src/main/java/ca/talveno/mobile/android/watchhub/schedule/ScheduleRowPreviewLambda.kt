/*
 * Renders the schedule row for previews, using a schedule view model from the preview factory.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.runtime.Composable

import com.evtara.media.sdk.factories.VMDViewModelFactoryPreview

internal val ScheduleRowPreviewLambda: @Composable (VMDViewModelFactoryPreview) -> Unit = {
    ScheduleRowView(it.createWatchHubScheduleViewModel())
}
