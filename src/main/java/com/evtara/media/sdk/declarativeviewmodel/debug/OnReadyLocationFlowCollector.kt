/*
 * Renders each location request result as plain-text Code. A value becomes localized latitude and
 * longitude labels with their coordinates, and an unavailable result becomes a localized notice.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.declarativeviewmodel.components.Code
import com.evtara.media.sdk.declarativeviewmodel.components.CodeFormat
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Value converter that converts value to [Code] and shows it
 * on code panel.
 */
class OnReadyLocationFlowCollector(
    private val collector: FlowCollector<Code>,
    private val viewModel: DebugViewModelImpl,
) : FlowCollector<UserLocationRequestResult> {
    override suspend fun emit(value: UserLocationRequestResult) {
        // This when expression has no else branch, so it compiles only while these two cases cover
        // every result type, and a new result type needs a new branch here.
        val code: Code = when (value) {
            is UserLocationRequestResult.Value -> {
                // Latitude 52.5 and longitude 13.4 give "<latitude label>: 52.5, <longitude
                // label>: 13.4", with the numbers in their default string form.
                Code(
                    value = "${viewModel.i18n.get(KWordTranslation.LATITUDE_ABBREVIATION)}: ${value.latitude}, ${viewModel.i18n.get(KWordTranslation.LONGITUDE_ABBREVIATION)}: ${value.longitude}",
                    format = CodeFormat.TEXT,
                )
            }
            is UserLocationRequestResult.NotAvailable -> {
                Code(
                    value = viewModel.i18n.get(KWordTranslation.DEBUG_PANEL_USER_LOCATION_NOT_AVAILABLE),
                    format = CodeFormat.TEXT,
                )
            }
        }
        collector.emit(value = code)
    }
}
