/*
 * Turns a soccer cards response into one list item view model per card for a stats table widget.
 * Cards of unknown type or without player details are dropped, and each kept card is paired with
 * its competitor before the factory builds its row.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.model.configuration.navigation.page.widget.StatsTableWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.nextgensports.response.NextGenSoccerCardsResponse
import com.evtara.media.sdk.usecase.widgets.SoccerCardType
import com.evtara.media.sdk.viewmodel.widgets.SoccerCardsWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.soccerplays.SoccerPlayListItemViewModelFactory
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single
class SoccerCardsWidgetUseCaseImpl(
  private val viewModelFactory: SoccerPlayListItemViewModelFactory,
) : SoccerCardsWidgetUseCase() {

  override fun createDataItems(
    data: NextGenSoccerCardsResponse?,
    leagueDatacrunchId: String,
    widget: StatsTableWidget,
    listener: WidgetsListener,
    eventId: String,
    logoType: LogoType
  ): List<ListItemViewModel> {
    // Any card whose competitor id differs from the top competitor's gets the bottom competitor; a
    // null response or a null card list gives an empty list.
    return data?.cards?.filter { card ->
      card.cardType != SoccerCardType.UNKNOWN &&
        card.playerDetails != null
    }?.map { card ->
      viewModelFactory.createSoccerCardListItemViewModel(
        card,
        if (card.competitorId == data.topCompetitor.competitorId) data.topCompetitor else data.bottomCompetitor,
        listener,
        logoType
      )
    }
      ?: emptyList()
  }
}
