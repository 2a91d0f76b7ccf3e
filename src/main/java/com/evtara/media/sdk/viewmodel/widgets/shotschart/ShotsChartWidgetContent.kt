/*
 * Lists the three shapes of shots chart content: a data view model, loading, or error content.
 */
package com.evtara.media.sdk.viewmodel.widgets.shotschart

import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContent

sealed interface ShotsChartWidgetContent {
    data class Data(val content: ShotsChartContentViewModel) : ShotsChartWidgetContent
    data object Loading : ShotsChartWidgetContent
    data class Error(val error: ErrorContent) : ShotsChartWidgetContent
}
