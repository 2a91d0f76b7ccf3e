/*
 * Builds the display state for a floating bar that shows league tabs and an arrow button leading
 * to the league drawer. Configuration updates and the dark-mode flag are combined into a list of
 * tab buttons by the league use case. That list is then combined with a visibility flag into the
 * exposed content. Both flows start eagerly in viewModelScope, so they run from construction. show
 * and hide only change the flag, and clicks go through navigationDelegate and do nothing while it
 * is null.
 */
package com.evtara.media.sdk.viewmodel.floatingbar

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.floatingbar.LeagueFloatingBarUseCase
import com.evtara.media.sdk.viewmodel.components.pilot.content.TextRemoteImageContent
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Factory

@Instrumented
@Factory
class LeagueFloatingBarViewModelImpl(
    configurationUseCase: ConfigurationUseCase,
    leagueFloatingBarUseCase: LeagueFloatingBarUseCase,
    i18N: I18N,
) : LeagueFloatingBarViewModel() {
    /**
     * Rebuilt each time the configuration or isDark emits; combine needs one value from each
     * first, so the list stays empty until both have emitted.
     */
    private val tabs: StateFlow<List<PilotButton<TextRemoteImageContent>>> = combine(
        configurationUseCase.configuration.asFlow(),
        isDark(),
    ) { configuration, isDark ->
        leagueFloatingBarUseCase.getLeagues(configuration, isDark, viewModelScope) {
            // Routes each league button's click back into this view model.
            this.onLeagueClicked(it)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val arrowButton: PilotButton<PilotLocalImageContent> = PilotButton(
        content = stateFlowOf(
            PilotLocalImageContent(ZenvaZoImageResources.BETTING_SINGLE_ARROW_UP),
        ),
        action = this::onArrowClicked
    )

    /**
     * Starts hidden; both content and isVisible read this same flow.
     */
    private val visibleState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Each tab id is its list position as a string, so the first tab is "0" and an id follows
     * position, not league; the initial value has an empty label until the first combined
     * emission.
     */
    override val content: StateFlow<LeagueFloatingBarContent> = combine(
        tabs,
        visibleState
    ) { tabs, isVisible ->
        LeagueFloatingBarContent(
            isVisible = isVisible,
            options = tabs.mapIndexed { index, button ->
                IdentifiableTab(index.toString(), button)
            },
            leagueDrawerButton = arrowButton,
            accessibilityLabel = i18N[KWordTranslation.LEAGUE_FLOATING_BUTTON_ACCESSIBILITY]
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        LeagueFloatingBarContent(
            isVisible = false,
            options = emptyList(),
            leagueDrawerButton = arrowButton,
            accessibilityLabel = ""
        )
    )

    /**
     * Exposes the same mutable flow under its read-only type.
     */
    override val isVisible: StateFlow<Boolean> = visibleState

    override fun hide() {
        this.visibleState.value = false
    }

    override fun show() {
        this.visibleState.value = true
    }

    private fun onLeagueClicked(leagueIdentifier: LeagueIdentifier) {
        navigationDelegate?.navigateToLeague(leagueIdentifier)
    }

    private fun onArrowClicked() {
        navigationDelegate?.navigateToLeagueDrawer()
    }
}
