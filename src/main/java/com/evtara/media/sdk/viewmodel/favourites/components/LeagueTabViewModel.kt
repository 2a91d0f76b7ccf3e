/*
 * Builds one league tab for the favourites screen: a remote league logo, a title, a badge driven
 * by a favourite-count stream, and a selected flag. The tab's identity comes from comparableId.
 * haveTheSameContent compares the league, the logo type, and the current count and selection
 * values of two tabs.
 */
package com.evtara.media.sdk.viewmodel.favourites.components

import com.evtara.media.sdk.extensions.getOrNull
import com.evtara.media.sdk.model.configuration.LeagueTab
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.remoteImage
import com.evtara.media.sdk.viewmodel.components.tab.TextAndIconTabViewModel
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import org.reactivestreams.Publisher

@Suppress("LongParameterList")
class LeagueTabViewModel(
    private val league: TeamEntity.League,
    private val favoriteCount: Publisher<Int>,
    leagueTab: LeagueTab? = null,
    private val logoType: LogoType,
    imageProviderUseCase: ImageProviderUseCase
) : MutableListItemViewModel(), TextAndIconTabViewModel {
    /**
     * The URL is requested once, at size 150, for the given logo type. A null URL is dropped by
     * filterNotNull, so the publisher then emits nothing and TEAM_PLACEHOLDER is the only image
     * source supplied.
     */
    override val icon: ImageViewModel = remoteImage(
        just(imageProviderUseCase.getRemoteImageLeagueUrl(league, size = 150, logoType = logoType))
            .filterNotNull { it },
        localDrawableResource = ZenvaZoImageResources.TEAM_PLACEHOLDER
    ).apply {
        hidden = just(false)
    }

    override val title: LabelViewModel = label {
        // A configured tab title wins. Without a leagueTab, or when its title is null, the league
        // abbreviation is shown.
        text = just(leagueTab?.title ?: league.abbreviation)
    }

    override val badge: LabelViewModel = label {
        // Text and visibility follow the same count stream: a count of 3 shows "3", while a count
        // of 0 hides the badge.
        text = favoriteCount.map { it.toString() }
        hidden = favoriteCount.map { it == 0 }
    }

    override var selected: Publisher<Boolean> = PropertyFactory.create(false)

    /**
     * Identity prefers the tab's datacrunchId and falls back to league.id when leagueTab is absent
     * or that id is null.
     */
    override var comparableId: String = leagueTab?.datacrunchId ?: league.id
    override val theme: TextAndIconTabViewModel.TextAndIconTabTheme = TextAndIconTabViewModel.TextAndIconTabTheme.DEFAULT

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is LeagueTabViewModel) return false

        if (league != other.league) return false
        // Count and selection are compared by the current values read through getOrNull, not by
        // publisher identity.
        if (favoriteCount.getOrNull() != other.favoriteCount.getOrNull()) return false
        if (selected.getOrNull() != other.selected.getOrNull()) return false
        if (logoType != other.logoType) return false
        return true
    }
}
