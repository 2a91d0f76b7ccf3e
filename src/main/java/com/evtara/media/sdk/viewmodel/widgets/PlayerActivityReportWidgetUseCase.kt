/*
 * Fixes ListWidgetUseCase's data type to PlayerActivityReportResponse; concrete subclasses supply
 * the remaining behaviour.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.model.datacrunch.response.PlayerActivityReportResponse
import com.evtara.media.sdk.usecase.widgets.ListWidgetUseCase

abstract class PlayerActivityReportWidgetUseCase : ListWidgetUseCase<PlayerActivityReportResponse>()
