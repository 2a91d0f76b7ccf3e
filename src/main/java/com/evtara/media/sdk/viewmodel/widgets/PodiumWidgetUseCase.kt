/*
 * Fixes ListWidgetUseCase's data type to RacingTournamentResponse, the type the starting grid use
 * case also uses.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.model.datacrunch.response.RacingTournamentResponse
import com.evtara.media.sdk.usecase.widgets.ListWidgetUseCase

abstract class PodiumWidgetUseCase : ListWidgetUseCase<RacingTournamentResponse>()
