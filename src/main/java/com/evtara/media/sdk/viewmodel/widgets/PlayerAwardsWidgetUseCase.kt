/*
 * Fixes ListWidgetUseCase's data type to PlayerActivityReportResponse, the type the activity
 * report use case also uses.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.model.datacrunch.response.PlayerActivityReportResponse
import com.evtara.media.sdk.usecase.widgets.ListWidgetUseCase

abstract class PlayerAwardsWidgetUseCase : ListWidgetUseCase<PlayerActivityReportResponse>()
