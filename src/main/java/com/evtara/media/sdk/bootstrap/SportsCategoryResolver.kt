/*
 * Chooses one primary team or league tag from an article's tags and returns its id with an
 * optional logo. The tag is looked up in the current configuration by its accent-stripped id. A
 * match is turned into regular and high-contrast image URLs at size 150. The result is null only
 * when no primary tag is chosen; otherwise the image is null when the configuration or the lookup
 * yields nothing.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.articles.bootstrap.AcCategoryResolver
import com.evtara.media.sdk.helper.string.stripAccents
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class SportsCategoryResolver(
    private val configurationUseCase: ConfigurationUseCase,
    private val imageProviderUseCase: ImageProviderUseCase
) : AcCategoryResolver {

    override fun resolveCategory(tags: List<AcCategoryResolver.Tag>): AcCategoryResolver.TitleImage? {
        // Tags of any other type are never chosen, so an article without team or league tags gets
        // no title.
        val primaryTag = pickPrimaryTag(tags) ?: return null

        val config = configurationUseCase.currentConfiguration
        val image = config?.let { configuration ->
            val arcxpTag = primaryTag.id.stripAccents()
            // League matches go through the same image builder as teams.
            when (primaryTag.type) {
                "team" -> configuration.getTeamByArcxpTag(arcxpTag = arcxpTag)
                "league" -> configuration.getLeagueByArcxpTag(arcxpTag = arcxpTag)
                else -> null
            }
        }?.let { teamEntity ->
            AcCategoryResolver.Image(
                regularImageUrl = imageProviderUseCase.getRemoteImageTeamEntityUrl(
                    teamEntity,
                    size = 150,
                    logoType = LogoType.REGULAR
                ),
                highContrastImageUrl = imageProviderUseCase.getRemoteImageTeamEntityUrl(
                    teamEntity,
                    size = 150,
                    logoType = LogoType.HIGH_CONTRAST
                )
            )
        }
        // The title keeps the tag's original id, not the accent-stripped one, and is returned even
        // without an image.
        return AcCategoryResolver.TitleImage(primaryTag.id, image)
    }

    private fun pickPrimaryTag(tags: List<AcCategoryResolver.Tag>): AcCategoryResolver.Tag? {
        val teamTags = tags.filter { it.type == "team" }
        val leagueTags = tags.filter { it.type == "league" }
        // Examples: [team A, team B, league L] gives L; [team A, team B] gives A; [team A, league
        // L] gives A; [league L1, league L2] gives L2.
        val something = when {
            teamTags.size == 1 -> teamTags.first()
            teamTags.isNotEmpty() && leagueTags.isEmpty() -> teamTags.first()
            else -> leagueTags.lastOrNull()
        }

        return something
    }

}
