/*
 * Builds preset empty-search placeholders, each pairing an image resource with a translated title
 * and subtitle in a GPEmptySearchViewData.Value. Pooler holds the pooler search presets, and
 * Generic holds a shared no-result case.
 */
package com.zenvazo.grandpool.viewmodel.search

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.resource.GPImageResource

object GPEmptySearch {

    class Pooler {

        companion object {

            /**
             * The standings and group presets use the same group placeholder icon and differ only
             * in their title and subtitle keys.
             */
            fun standingsDefault() = GPEmptySearchViewData.Value(
                GPImageResource.SEARCH_GROUP_PLACEHOLDER_ICON,
                GPKWordTranslation.SEARCH_POOLERS_STANDINGS_TITLE,
                GPKWordTranslation.SEARCH_POOLERS_STANDINGS_SUBTITLE,
            )

            fun inviteDefault() = GPEmptySearchViewData.Value(
                GPImageResource.SEARCH_ADD_PLACEHOLDER_ICON,
                GPKWordTranslation.SEARCH_POOLERS_DEFAULT_TITLE,
                GPKWordTranslation.SEARCH_POOLERS_DEFAULT_SUBTITLE,
            )

            fun groupDefault() = GPEmptySearchViewData.Value(
                GPImageResource.SEARCH_GROUP_PLACEHOLDER_ICON,
                GPKWordTranslation.SEARCH_POOLERS_GROUP_TITLE,
                GPKWordTranslation.SEARCH_POOLERS_GROUP_SUBTITLE,
            )
        }
    }

    class Generic {

        companion object {

            /**
             * Each call returns a new Value, but because Value is a data class, repeated results
             * still compare equal.
             */
            fun noResult() = GPEmptySearchViewData.Value(
                GPImageResource.NO_SEARCH_RESULT_ICON,
                GPKWordTranslation.SEARCH_NO_RESULT_TITLE,
                GPKWordTranslation.SEARCH_NO_RESULT_SUBTITLE
            )
        }
    }
}
