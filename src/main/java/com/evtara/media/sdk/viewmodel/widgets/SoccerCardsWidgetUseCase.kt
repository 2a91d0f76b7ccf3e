/*
 * Fixes ListWidgetUseCase's data type to NextGenSoccerCardsResponse; concrete subclasses supply
 * the remaining behaviour.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.model.nextgensports.response.NextGenSoccerCardsResponse
import com.evtara.media.sdk.usecase.widgets.ListWidgetUseCase

abstract class SoccerCardsWidgetUseCase : ListWidgetUseCase<NextGenSoccerCardsResponse>()
