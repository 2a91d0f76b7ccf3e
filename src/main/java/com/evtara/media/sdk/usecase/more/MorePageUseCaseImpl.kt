/*
 * Turns the streamed app configuration into view data for the more page. Each configuration that
 * arrives is rebuilt into a fresh section list, with disabled sections dropped. Each kind of
 * section then goes to its own mapper, and these mappers share the image helper and mapAction for
 * icons and tap targets. No state is kept between emissions.
 */
package com.evtara.media.sdk.usecase.more

import com.evtara.media.sdk.helper.configimage.createConfigImageViewData
import com.evtara.media.sdk.model.configuration.more.DeeplinkAction
import com.evtara.media.sdk.model.configuration.more.ExternalLinkAction
import com.evtara.media.sdk.model.configuration.more.FanDuelAction
import com.evtara.media.sdk.model.configuration.more.FavouritesAction
import com.evtara.media.sdk.model.configuration.more.GrandPoolAction
import com.evtara.media.sdk.model.configuration.more.LeagueAction
import com.evtara.media.sdk.model.configuration.more.MenuSectionAction
import com.evtara.media.sdk.model.configuration.more.MorePageAction
import com.evtara.media.sdk.model.configuration.more.MorePageConfiguration
import com.evtara.media.sdk.model.configuration.more.SportAction
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

/**
 * Koin provides one shared instance; the only field is the injected configuration source, so
 * sharing it is harmless.
 */
@Single
internal class MorePageUseCaseImpl(private val configurationUseCase: ConfigurationUseCase): MorePageUseCase {

    /**
     * A null sections list gives an empty page rather than an error. For example, three sections
     * where the second has enabled set to false give two sections, in their original order.
     */
    override fun getSections(): Flow<MorePageViewData> =
        configurationUseCase.configuration.asFlow().map { configuration ->
            MorePageViewData(
                sections = (configuration.morePageConfiguration.sections ?: emptyList()).mapNotNull { section ->
                    mapSection(section)
                }
            )
        }

    /**
     * Only an explicit false hides a section; a null or true enabled flag shows it. The when below
     * has no else, so the configured section types are exhaustive, and null comes only from the
     * disabled check.
     */
    fun mapSection(section: MorePageConfiguration.Section): MorePageViewData.Section? {
        // If enabled = false, don't show this section
        if (section.enabled == false) return null

        return when (section) {
            is MorePageConfiguration.Section.ButtonGridSection -> mapButtonGridSection(section)
            is MorePageConfiguration.Section.FeaturedSection -> mapFeaturedSection(section)
            is MorePageConfiguration.Section.ButtonListSection -> mapButtonListSection(section)
        }
    }

    /**
     * A button whose action type is unknown is still kept; only its action becomes null.
     */
    private fun mapButtonGridSection(section: MorePageConfiguration.Section.ButtonGridSection): MorePageViewData.Section.ButtonGridSection {
        return MorePageViewData.Section.ButtonGridSection(
            title = section.title,
            items = section.items.map { button ->
                MorePageViewData.ButtonSectionItem(
                    title = button.title,
                    accessibilityLabel = button.accessibilityLabel,
                    icon = button.icon?.let { createConfigImageViewData(it) },
                    action = mapAction(button.action)
                )
            }
        )
    }

    /**
     * Matches the grid mapping except that list buttons also carry an optional right icon, mapped
     * with the same image helper.
     */
    private fun mapButtonListSection(section: MorePageConfiguration.Section.ButtonListSection): MorePageViewData.Section.ButtonListSection {
        return MorePageViewData.Section.ButtonListSection(
            title = section.title,
            items = section.items.map { button ->
                MorePageViewData.ButtonSectionItem(
                    title = button.title,
                    accessibilityLabel = button.accessibilityLabel,
                    icon = button.icon?.let { createConfigImageViewData(it) },
                    rightIcon = button.rightIcon?.let { createConfigImageViewData(it) },
                    action = mapAction(button.action)
                )
            }
        )
    }

    /**
     * Both the image and the action are optional here, and a missing one stays null instead of
     * dropping the section.
     */
    private fun mapFeaturedSection(section: MorePageConfiguration.Section.FeaturedSection): MorePageViewData.Section.FeaturedSection {
        return MorePageViewData.Section.FeaturedSection(
            title = section.title,
            accessibilityLabel = section.accessibilityLabel,
            image = section.image?.let { createConfigImageViewData(it) },
            action = section.action?.let { mapAction(it) }
        )
    }

    /**
     * Any action type not listed falls to the else branch and yields null, so an unrecognised
     * action leaves its button without a tap target instead of failing the whole page.
     */
    private fun mapAction(action: MorePageAction): MorePageViewData.Action? {
        // A sport action keeps its leagues in configured order, each reduced to its id and name.
        return when (action) {
            // Map our model action to UI friendly actions
            is MenuSectionAction -> MorePageViewData.Action.Section(action.section)
            is DeeplinkAction -> MorePageViewData.Action.Deeplink(action.deeplink)
            is ExternalLinkAction -> MorePageViewData.Action.ExternalLink(action.url)
            is FavouritesAction -> MorePageViewData.Action.Favourites
            is FanDuelAction -> MorePageViewData.Action.FanDuel
            is GrandPoolAction -> MorePageViewData.Action.GrandPool
            is LeagueAction -> MorePageViewData.Action.League(action.id)
            is SportAction -> MorePageViewData.Action.Sport(
                label = action.label,
                leagues = action.leagues.map { league ->
                    MorePageViewData.Action.Sport.League(league.id, league.name)
                }
            )
            else -> null
        }
    }
}
