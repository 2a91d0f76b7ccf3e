/*
 * Declares image URL lookup for performers and teams within a pool. Each ImageType carries a key
 * and a format. The key chooses which image URL entry of the pool to use, and the format fills
 * that entry's format placeholder.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.Pool
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPImageUseCase {

    fun getPerformerImageUrl(pool: Pool, type: ImageType.Performer, performerId: Int): String?

    fun getTeamImageUrl(pool: Pool, type: ImageType.Team, teamId: Int): String?

    @Instrumented
    interface ImageType {
        // Matched against the type of the pool's image URL entries.
        val key: String
        // Substituted for %format% in the selected URL.
        val format: String

        @Instrumented
        enum class Performer(override val format: String) : ImageType {
            PERFORMER_DETAILS(format = "performer_details"),
            DRAFT_LISTING(format = "draft_listing");

            /**
             * Every performer format shares this key, so all performer formats use the same URL
             * entry.
             */
            override val key: String = "performer"
        }

        @Instrumented
        enum class Team(override val format: String) : ImageType {
            TEAM_FULL(format = "team_full"),
            TEAM_CUT(format = "team_cut");

            /**
             * Both team formats read the entry with type "team".
             */
            override val key: String = "team"
        }
    }
}
