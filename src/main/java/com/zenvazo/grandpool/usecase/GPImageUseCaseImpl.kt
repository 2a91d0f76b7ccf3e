/*
 * Builds image URLs from the templates in pool metadata. A template is found through the image
 * type's key. Then %format%, %dpi% and the id placeholder are replaced in turn. The performer and
 * team methods differ only in which id placeholder they fill. The result is null when no entry
 * matches or its url is null.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.Pool
import com.zenvazo.grandpool.platform.GPScreenDensity
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPImageUseCaseImpl(private val screenDensity: GPScreenDensity) : GPImageUseCase {

    // Build full url for the pool based on the key of elements and specific context
    // For team, use %team_id% to replace the team's id
    // For performer, use %performer_id% to replace the performer's id
    private fun Pool.buildImageUrl(
        imageType: GPImageUseCase.ImageType,
        replaceId: (url: String) -> String
    ): String? = metadata.imageUrls.firstOrNull {
        // Only the first entry with a matching type is used, and later duplicates are ignored.
        it.type == imageType.key
    }?.url?.replaceFormat(imageType.format)
        ?.replaceScreenDensity(screenDensity)
        ?.let { replaceId(it) }

    override fun getPerformerImageUrl(
        pool: Pool,
        type: GPImageUseCase.ImageType.Performer,
        performerId: Int
    ): String? {
        // Only %performer_id% is filled, so a %team_id% placeholder in a performer template stays
        // in the URL.
        return pool.buildImageUrl(type) { url ->
            url.replacePerformerId(performerId)
        }
    }

    override fun getTeamImageUrl(pool: Pool, type: GPImageUseCase.ImageType.Team, teamId: Int): String? {
        // Example: the template ".../%team_id%.png" with teamId 12 gives ".../12.png".
        return pool.buildImageUrl(type) { url ->
            url.replaceTeamId(teamId)
        }
    }

    companion object {

        /**
         * Each replace swaps every occurrence and leaves the string unchanged when the placeholder
         * is absent.
         */
        private fun String.replaceFormat(format: String) = replace(
            "%format%",
            format
        )

        /**
         * The key of the injected screen density fills %dpi%, so the URL depends on the device.
         */
        private fun String.replaceScreenDensity(screenDensity: GPScreenDensity) = replace(
            "%dpi%",
            screenDensity.key
        )

        private fun String.replacePerformerId(performerId: Int) = replace(
            "%performer_id%",
            performerId.toString()
        )

        private fun String.replaceTeamId(teamId: Int) = replace(
            "%team_id%",
            teamId.toString()
        )
    }
}
