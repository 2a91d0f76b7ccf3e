/*
 * Ties the list-row factory base to player activity report responses and their sport configuration
 * type.
 */
package com.evtara.media.sdk.viewmodel.widgets.list

import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerActivityReportWidgetConfiguration
import com.evtara.media.sdk.model.datacrunch.response.PlayerActivityReportResponse

abstract class PlayerActivityReportItemViewModelFactory :
        ListWidgetItemViewModelFactory<PlayerActivityReportResponse,
                PlayerActivityReportWidgetConfiguration.SportConfiguration>()
