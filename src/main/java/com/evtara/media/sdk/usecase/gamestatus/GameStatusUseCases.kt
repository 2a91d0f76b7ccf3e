/*
 * Groups the seven sport-specific status and scoreboard use cases into one value, so a consumer
 * injects a single dependency.
 */
package com.evtara.media.sdk.usecase.gamestatus

import com.evtara.media.sdk.usecase.scoreboard.GolfGameUseCase
import com.evtara.media.sdk.usecase.scoreboard.RacingGameUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Factory

/**
 * Koin's Factory annotation builds a new bundle on each request. As a data class, two bundles
 * compare equal when all their members do.
 */
@Instrumented
@Factory
data class GameStatusUseCases(
    val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    val hockeyGameStatusUseCase: HockeyGameStatusUseCase,
    val baseballGameStatusUseCase: BaseballGameStatusUseCase,
    val footballGameStatusUseCase: FootballGameStatusUseCase,
    val soccerGameStatusUseCase: SoccerGameStatusUseCase,
    val racingGameUseCase: RacingGameUseCase,
    val golfGameUseCase: GolfGameUseCase
)
