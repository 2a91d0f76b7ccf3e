/*
 * Fixes ListWidgetUseCase's data type to NextGenPlayerStatsResponse; concrete subclasses supply
 * the remaining behaviour.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerStatsResponse
import com.evtara.media.sdk.usecase.widgets.ListWidgetUseCase

abstract class PlayerStatsWidgetUseCase : ListWidgetUseCase<NextGenPlayerStatsResponse>()
