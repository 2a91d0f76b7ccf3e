/*
 * Declares one call that builds the scoreboard list item view models for a league's events on a
 * given date, using the scoreboard configuration, brand, theme and section view model.
 */
package com.evtara.media.sdk.usecase.scoreboard

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.usecase.ScoreboardUseCase
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardListener
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardSectionViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ListItemViewModel
import korlibs.time.DateTimeTz
import org.reactivestreams.Publisher

interface ScoreboardListItemUseCase {

  /**
   * Besides the league's events and the date, it takes an optional scoreboard listener, a playback
   * authentication listener, a Boolean publisher for location permission requests, a cancellable
   * manager and an optimizelyEnabled flag; it returns one flat list of list item view models.
   */
  fun getLeagueListItemsWithSections(
    leagueWithScoreboardEvents: ScoreboardUseCase.LeagueWithScoreboardEvents,
    scoreboardConfiguration: ScoreboardConfiguration,
    optimizelyEnabled: Boolean,
    section: ScoreboardSectionViewModel,
    brand: Brand,
    listener: ScoreboardListener?,
    onUserLocationPermissionRequested: Publisher<Boolean>,
    playbackAuthenticationListener: PlaybackAuthenticationListener,
    cancellableManager: CancellableManager,
    themeProvider: ThemeProvider,
    eventDate: DateTimeTz
  ): List<ListItemViewModel>
}
