/*
 * Turns a sports configuration item into one list row (image URL, title, subtitle and combined
 * text), or returns null when the item can't be shown. createItemData picks a builder by subtype.
 * Team and league rows get a 256-size logo from the image provider. Group rows build their URL
 * from the group's own image fields and need a league-count subtitle.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.getUrl
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.SportsItem
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.LeagueListItemData
import com.evtara.media.sdk.usecase.LeagueListItemUseCase
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class LeagueListItemUseCaseImpl(
    private val i18N: I18N,
    private val imageProviderUseCase: ImageProviderUseCase
) : LeagueListItemUseCase {
    /**
     * Returns null when the team has no entity. A dark theme selects the high-contrast logo. The
     * short name fills both the second and fourth arguments, and the third is null.
     */
    private fun createTeamItemData(team: SportsItem.Team, isDark: Boolean): LeagueListItemData? {
        return team.teamEntity?.let {
            LeagueListItemData(
                imageProviderUseCase.getRemoteImageTeamUrl(
                    it,
                    256,
                    if (isDark) LogoType.HIGH_CONTRAST else LogoType.REGULAR
                ),
                it.shortName,
                null,
                it.shortName
            )
        }
    }

    /**
     * Same shape as the team builder, except the logo URL comes from the image provider's league
     * lookup.
     */
    private fun createLeagueItemData(league: SportsItem.League, isDark: Boolean): LeagueListItemData? {
        return league.leagueEntity?.let {
            LeagueListItemData(
                imageProviderUseCase.getRemoteImageLeagueUrl(
                    it,
                    256,
                    if (isDark) LogoType.HIGH_CONTRAST else LogoType.REGULAR
                ),
                it.shortName,
                null,
                it.shortName
            )
        }
    }

    private fun createGroupItemData(group: SportsItem.Group, isDark: Boolean): LeagueListItemData? {
        // Both the title and the count text must exist. A group with no title, or with fewer than
        // two items, yields no row.
        return group.title?.let { title ->
            createLeaguesCountText(group)?.let { subtitle ->
                val url = if (isDark) {
                    group.highContrastUrl.orDefault(group.imageUrl.orEmpty()).getUrl(256)
                } else {
                    // With no image URL, the light-theme row gets an empty string rather than a
                    // sized URL.
                    group.imageUrl?.let { it.getUrl(256) }.orEmpty()
                }
                LeagueListItemData(url, title, subtitle, "$title, $subtitle")
            }
        }
    }

    private fun createLeaguesCountText(group: SportsItem.Group) =
        group.items.size.takeIf { it > 1 }?.let {
            i18N.t(KWordTranslation.LEAGUES, "leagues_count" to it.toString())
        }

    override fun createItemData(item: SportsItem, isDark: Boolean): LeagueListItemData? =
        when (item) {
            is SportsItem.Team -> createTeamItemData(item, isDark)
            is SportsItem.League -> createLeagueItemData(item, isDark)
            is SportsItem.Group -> createGroupItemData(item, isDark)
            else -> null
        }
}
