/*
 * Drives the game status header of an event screen from one retryable game status stream. The team
 * game header is built by a factory from that same stream. The loading view, error label and retry
 * button only change visibility as the stream's state changes. Dark or light text styles are
 * picked once from the constructor flag. The retry button refreshes through the team game view
 * model, not through the stream directly.
 */
package com.evtara.media.sdk.viewmodel.eventdetails.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.streams.IRetryablePublisher
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsNavigationData
import com.evtara.media.sdk.viewmodel.gamestatus.GameStatusListener
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModel
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Public constructor with defaults for the dark theme, team navigation and league navigation data,
 * so callers on the light theme can omit them.
 */
@Instrumented
class GameStatusViewModelImpl(navigationData: GameStatusNavigationData,
                                       i18N: I18N,
                                       teamGameViewModelFactory: TeamGameViewModelFactory,
                                       supportLightContrast: Boolean,
                                       private val gameStatusEvent: IRetryablePublisher<DataState<SealedGameEventStatus.SealedTeamEventStatus, Throwable>>,
                                       supportHeaderInfo: Boolean,
                                       gameStatusListener: GameStatusListener?,
                                       useDarkTheme: Boolean = false,
                                       teamNavigationEnabled: Boolean = true,
                                       themeProvider: ThemeProvider,
                                       leagueEventDetailsNavigationData: LeagueEventDetailsNavigationData? = null) : MutableViewModel(),
        GameStatusViewModel {
    /**
     * Built eagerly before the error views, because the retry button's action calls refresh on it.
     * Navigation data supplies both its data and its light-contrast value.
     */
    override val teamGame: TeamGameViewModel = teamGameViewModelFactory.createHeaderViewModel(navigationData, supportLightContrast, gameStatusEvent, supportHeaderInfo, lightContrast = navigationData.lightContrast, gameStatusListener = gameStatusListener, teamNavigationEnabled = teamNavigationEnabled, themeProvider = themeProvider, leagueEventDetailsNavigationData = leagueEventDetailsNavigationData)
    override val loading by lazy {
        MutableLoadingViewModel(useDarkTheme = useDarkTheme).apply {
            // Hidden is the negation of isPending(false) on each emission. The loading view
            // therefore shows only while the stream reports pending under that argument.
            hidden = gameStatusEvent.map { it.isPending(false) }.reverse()
        }
    }

    // Error views stay hidden until the game status reports an error
    private val errorState = gameStatusEvent.map { it.isError() }.reverse().startWith(true)

    /**
     * Shares errorState with the retry button, so the label and the button always appear and
     * disappear together.
     */
    override val errorLabel: LabelViewModel = label {
        hidden = errorState
        richText = just(
            richText(
                i18N[KWordTranslation.ERROR_GAME_STATUS_HEADER_TEXT],
                if (useDarkTheme) {
                    // The text style is chosen once at construction; changing the theme later
                    // needs a new view model.
                    ZenvaZoTextAppearanceResource.GAME_STATUS_ERROR_DARK_TEXT
                } else {
                    ZenvaZoTextAppearanceResource.GAME_STATUS_ERROR_LIGHT_TEXT
                }
            )
        )
    }

    override val retryButton: ButtonViewModel = button {
        hidden = errorState
        richText = just(
            richText(
                i18N[KWordTranslation.ERROR_GAME_STATUS_HEADER_BUTTON],
                if (useDarkTheme) {
                    ZenvaZoTextAppearanceResource.GAME_STATUS_RETRY_DARK_TEXT
                } else {
                    ZenvaZoTextAppearanceResource.GAME_STATUS_RETRY_LIGHT_TEXT
                }
            )
        )
        // The action is re-emitted as one fixed value; tapping it calls teamGame.refresh() each
        // time, so a retry follows whatever refresh the header view model performs.
        action = just(ViewModelAction {
            teamGame.refresh()
        })
        // The retry icon uses a single state selector, so it looks the same in every button state,
        // and it is placed to the right of the text.
        imageResource = just(StateSelector(ZenvaZoImageResources.RETRY_ICON))
        imageAlignment = just(Alignment.RIGHT)
    }
}
