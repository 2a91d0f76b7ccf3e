/*
 * Builds the shared row model for a soccer play list: a team logo that opens the team's details
 * page, a minute label and a player name label. The formatting helper is injected through Koin and
 * is resolved the first time the logo URL or the player name needs it, while the object is being
 * built. Rows count as the same content only when they are the same concrete class and hold equal
 * plays. Subclasses supply the play, can replace the player label, and can reuse the protected
 * name formatter.
 */
package com.evtara.media.sdk.viewmodel.widgets.soccerplays

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.SoccerPlay
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Instrumented
abstract class SoccerPlayListItemViewModel(
    team: Competitor,
    listener: WidgetsListener,
    configurationUseCase: ConfigurationUseCase,
    private val soccerPlay: SoccerPlay,
    logoType: LogoType
) : MutableListItemViewModel(), ListItemViewModel, KoinComponent {

    /**
     * This is lazy injection, so the first use resolves it; that first use happens while the
     * fields below it are being set up.
     */
    private val teamGameStatusUseCase: GenericTeamGameStatusUseCase by inject()

    /**
     * The id comes from the play's hashCode, so two equal plays get the same id.
     */
    override var comparableId: String = soccerPlay.hashCode().toString()

    /**
     * Until the image loads, or if it fails, the raw team placeholder is shown.
     */
    val teamLogo: ImageViewModel = MutableRawValueImageViewModel(teamGameStatusUseCase.getTeamImageUrl(team, logoType = logoType),
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER).apply {
        // A tap does nothing when no configuration is loaded or no team matches.
        action = just(ViewModelAction { navigateToTeam(configurationUseCase, team, listener) })
    }

    /**
     * A play with no formatted time gets an empty label, not the text "null".
     */
    val minuteLabel: LabelViewModel = MutableRawValueLabelViewModel(soccerPlay.formattedTime.orEmpty())
    /**
     * This is open so subclasses can replace it, but the base value is still computed here while
     * this class is being built.
     */
    open val playerNameLabel: LabelViewModel = MutableRawValueLabelViewModel(getPlayerLabelText(soccerPlay.player))

    companion object {
        // The team is found by its seoIdentifier in the current configuration, and the listener is
        // called only when both lookups return a value.
        private fun navigateToTeam(cuc: ConfigurationUseCase, competitor: Competitor, listener: WidgetsListener) {
            cuc.currentConfiguration
                ?.getTeamByDatacrunchId(competitor.seoIdentifier)
                ?.let { listener.navigateToTeamDetails(it) }
        }
    }

    /**
     * A null player gives an empty string, and no call reaches the formatter.
     */
    protected fun getPlayerLabelText(player: Player?): String {
        return player?.let { teamGameStatusUseCase.formatPlayerName(it) }.orEmpty()
    }

    /**
     * Rows of different concrete classes are never equal, even when they hold equal plays, which
     * makes the cast below safe.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (this::class != other::class) return false

        other as SoccerPlayListItemViewModel
        return soccerPlay == other.soccerPlay
    }
}
