/*
 * Models the configuration of a tracker page: an abstract page with a league id, a
 * pattern-to-deep-link map and a list of filters, plus the serializable filter and option types.
 * Filters form a sealed hierarchy, and kotlinx.serialization picks the concrete kind while
 * decoding from the @SerialName discriminator. Each filter carries its own option list, and
 * callers use findFirstOf to pull one filter kind out of the list.
 */
package com.evtara.media.sdk.model.configuration.navigation.page

import kotlin.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

abstract class TrackerPage : Page() {
    abstract val leagueDatacrunchId: String?
    abstract val patternToDeepLink: Map<String, String>
    /**
     * Several filters of the same kind may appear here, but findFirstOf returns only the earliest
     * of them.
     */
    abstract val filters: List<Filter>

    /**
     * Returns the first filter of type [T], or null when the list holds none.
     */
    inline fun <reified T : Filter> List<Filter>.findFirstOf(): T? =
        this.firstOrNull { it is T } as T?

    /**
     * Holds information about statistics configuration
     */
    @Serializable
    data class StatsConfiguration(
        val name: String,
        val displayName: String,
        val accessibility: String
    )

    @Serializable
    sealed interface Filter {
        // Each subclass narrows this type: Signing and Trade hold Acquisition options, and every
        // other filter holds Base options.
        val options: List<Option>

        @Serializable
        @SerialName("contract")
        data class Contract(override val options: List<Option.Base> = listOf()) : Filter {
        }

        @Serializable
        @SerialName("position")
        data class Position(override val options: List<Option.Base> = listOf()) : Filter {}

        @Serializable
        @SerialName("round")
        data class Round(override val options: List<Option.Base> = listOf()) : Filter {}

        // When nextDraft is absent, startDate defaults to Instant.DISTANT_FUTURE, which is later
        // than any real date, and season defaults to 2024.
        @Serializable
        @SerialName("season")
        data class Season(
            val nextDraft: NextDraft = NextDraft(Instant.DISTANT_FUTURE, 2024),
            val supportedYears: List<Int> = listOf(),
            override val options: List<Option.Base> = listOf()
        ) : Filter {
            @Serializable
            data class NextDraft(
                @Contextual val startDate: Instant,
                val season: Int
            )
        }

        @Serializable
        @SerialName("signing")
        data class Signing(override val options: List<Option.Acquisition> = listOf()) : Filter {}

        @Serializable
        @SerialName("team")
        data class Team(override val options: List<Option.Base> = listOf()) : Filter {}

        @Serializable
        @SerialName("trade")
        data class Trade(override val options: List<Option.Acquisition> = listOf()) : Filter {}

        @Serializable
        sealed interface Option {
            val identifier: String
            val displayName: String
            val abbreviation: String
            val accessibilityLabel: String

            @Serializable
            data class Base(
                override val identifier: String,
                override val displayName: String,
                override val abbreviation: String,
                override val accessibilityLabel: String
            ) : Option {}

            /**
             * When these fields are absent, both flags decode as false and abbreviation as an
             * empty string.
             */
            @Serializable
            @SerialName("acquisition_option")
            data class Acquisition(
                val isMajor: Boolean = false,
                val isCanadian: Boolean = false,
                override val identifier: String,
                override val displayName: String,
                override val abbreviation: String = "",
                override val accessibilityLabel: String
            ) : Option {}
        }
    }
}
