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
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Single

@Single
internal class LeagueFloatingBarUseCaseImpl(
    val pilotButtonFactory: PilotButtonFactory
) : LeagueFloatingBarUseCase {
    override fun getLeagues(
        configuration: Configuration,
        isDark: Boolean,
        viewModelScope: CoroutineScope,
        navigationDelegate: ((LeagueIdentifier) -> Unit)?
    ): List<PilotButton<TextRemoteImageContent>> {
        // Flattens one level only: top-level leagues plus leagues directly inside a group, in
        // configuration order. Null sports yields no buttons.
        val leagues = buildList {
            configuration.sports?.forEach {
                when (it) {
                    is SportsItem.League -> add(it)
                    is SportsItem.Group -> it.items.forEach { secondaryItem ->
                        if (secondaryItem is SportsItem.League) {
                            add(secondaryItem)
                        }
                    }
                }
            }
        }
        // The title falls back to the league id. Dark mode requests the high-contrast logo, and
        // the image is null when no logo URL resolves. Selecting does nothing without a navigation
        // delegate.
        return leagues.map { league ->
            pilotButtonFactory.createPilotButton(
                textRemoteImageContent = TextRemoteImageContent(
                    title = league.leagueEntity?.shortName ?: league.id,
                    image = league.leagueEntity?.style?.logo?.getUrl(48, if (isDark) LogoType.HIGH_CONTRAST else LogoType.REGULAR)?.let { PilotRemoteImage(it, ZenvaZoImageResources.BRAND_FALLBACK_SMALL_THUMBNAIL) },
                    false
                ),
                viewModelScope = viewModelScope,
                onItemSelected = { navigationDelegate?.invoke(league.id) }
            )
        }
    }

    companion object
}
