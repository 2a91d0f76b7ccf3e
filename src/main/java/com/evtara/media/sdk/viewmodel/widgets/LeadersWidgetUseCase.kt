/*
 * Fixes ListWidgetUseCase's data type to NextGenTeamLeadersResponse; concrete subclasses supply
 * the remaining behaviour.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamLeadersResponse
import com.evtara.media.sdk.usecase.widgets.ListWidgetUseCase

abstract class LeadersWidgetUseCase : ListWidgetUseCase<NextGenTeamLeadersResponse>()
