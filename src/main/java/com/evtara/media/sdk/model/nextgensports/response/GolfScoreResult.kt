package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.serialization.EnumWithMultipleKeys

/**
 * A hole's result as the scorecard names it, in English or French (case-insensitively). A name
 * that matches none, or no name, is NOT_PLAYED.
 */
enum class GolfScoreResult(override val keys: List<String>) : EnumWithMultipleKeys<String> {
    EAGLE_OR_BETTER(listOf("eagle", "double eagle", "albatross", "hole in one", "aigle", "albatros", "trou d'un coup")),
    BIRDIE(listOf("birdie", "oiselet")),
    PAR(listOf("par", "normale")),
    BOGEY(listOf("bogey", "boguey", "bogey simple")),
    DOUBLE_BOGEY_OR_WORSE(listOf("double bogey", "triple bogey", "double boguey", "triple boguey")),
    NOT_PLAYED(emptyList());

    companion object {
        fun from(brand: Brand, result: LocalizeText): GolfScoreResult {
            val name = result[brand].trim()
            return entries.firstOrNull { entry -> entry.keys.any { it.equals(name, ignoreCase = true) } } ?: NOT_PLAYED
        }
    }
}
