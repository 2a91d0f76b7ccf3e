/*
 * Chooses the header a season match-up widget shows for a game: status, score or time. The
 * branches are checked in order, so a postponed or temporarily stopped event shows its status even
 * when a score could be displayed.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.SeasonMatchUpsTitleState
import com.evtara.media.sdk.usecase.widgets.SeasonMatchUpsUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single
class SeasonMatchUpsUseCaseImpl(
  private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
) : SeasonMatchUpsUseCase {

  override fun getTitleState(event: SealedGameEventStatus): SeasonMatchUpsTitleState {
    return when {
      event.status == EventStatus.POSTPONED || event.status.temporarilyStopped -> SeasonMatchUpsTitleState.STATUS
      // Only team events can show a score; any other event kind falls through to TIME.
      event is SealedGameEventStatus.SealedTeamEventStatus && genericTeamGameStatusUseCase.shouldDisplayScore(event) -> {
        SeasonMatchUpsTitleState.SCORE
      }
      else -> SeasonMatchUpsTitleState.TIME
    }
  }
}
