/*
 * Builds one tappable league button for each league in the configuration. getLeagues collects the
 * leagues listed at the top level of configuration.sports and the direct league children of each
 * group, keeping configuration order. It then turns each league into a PilotButton through
 * pilotButtonFactory. Each button has a text label, an optional remote logo and an action that
 * hands a LeagueIdentifier to the navigation delegate.
 */
package com.evtara.media.sdk.usecase.impl.floatingbar

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.SportsItem
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.floatingbar.LeagueFloatingBarUseCase
import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory
import com.evtara.media.sdk.viewmodel.components.pilot.content.TextRemoteImageContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Single

@Single
@Instrumented
class LeagueFloatingBarUseCaseImpl(
    private val pilotButtonFactory: PilotButtonFactory
) : LeagueFloatingBarUseCase {

    /**
     * Only direct children are taken; a group nested inside the group, or any other item kind, is
     * skipped.
     */
    private fun addLeaguesFromGroup(group: SportsItem.Group, leagues: MutableList<SportsItem.League>) {
        group.items.forEach {
            if (it is SportsItem.League) {
                leagues.add(it)
            }
        }
    }

    private fun invokeLeagueNavigation(navigationDelegate: ((LeagueIdentifier) -> Unit)?, league: SportsItem.League) {
        // A null delegate makes the tap a no-op. A league without leagueEntity navigates with an
        // empty string in place of its datacrunchId.
        navigationDelegate?.invoke(LeagueIdentifier(league.id, league.leagueEntity?.datacrunchId.orEmpty()))
    }

    override fun getLeagues(
        configuration: Configuration,
        isDark: Boolean,
        viewModelScope: CoroutineScope,
        navigationDelegate: ((LeagueIdentifier) -> Unit)?
    ): List<PilotButton<TextRemoteImageContent>> {
        // get all leagues defined at root level or under groups
        val leagues = mutableListOf<SportsItem.League>()
        // A null sports list yields no buttons, and items that are neither leagues nor groups are
        // ignored.
        configuration.sports?.forEach { sport ->
            when (sport) {
                is SportsItem.League -> {
                    leagues.add(sport)
                }

                is SportsItem.Group -> {
                    addLeaguesFromGroup(sport, leagues)
                }

                else -> {
                }
            }
        }

        // The label falls back to the league id when there is no short name. The logo is requested
        // at LeagueLogoSize, in the high-contrast variant when isDark is set. A missing URL leaves
        // the button with no image at all, so the placeholder is used only when a URL exists.
        return leagues.map { league ->
            val labelText = league.leagueEntity?.shortName ?: league.id
            val remoteImageUrl = league.leagueEntity?.style?.logo?.getUrl(
                size = LeagueLogoSize,
                logoType = if (isDark) LogoType.HIGH_CONTRAST else LogoType.REGULAR,
            )
            val remoteImage = remoteImageUrl?.let {
                PilotRemoteImage(
                    url = it,
                    placeholderImageResource = ZenvaZoImageResources.BRAND_FALLBACK_SMALL_THUMBNAIL
                )
            }
            // The action closure captures this league, so each button navigates to its own league,
            // even when several share a label.
            pilotButtonFactory.createPilotButton(
                buttonContent = TextRemoteImageContent(
                    labelText,
                    remoteImage,
                    false
                ),
                viewModelScope = viewModelScope,
                action = {
                    invokeLeagueNavigation(navigationDelegate, league)
                }
            )
        }
    }

    companion object {
        private const val LeagueLogoSize = 48
    }
}
