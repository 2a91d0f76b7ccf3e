/*
 * Holds legal link settings either as a Value of localized URLs, serializable by
 * kotlinx.serialization and Java, or as NotSet.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

sealed class LegalUrlsConfiguration {
    @OverrideSerializer
    @Serializable
    data class Value(
        @Required
        val termsAndConditions: LocalizeText = LocalizeText("", ""),
        @Required
        val privacyPolicy: LocalizeText = LocalizeText("", ""),
        val deleteAccount: String? = null,
        val cellularDataUsageUrl: LocalizeText? = null,
        val zenvazoAccount: LocalizeText? = null,
    ) : LegalUrlsConfiguration(), java.io.Serializable

    /**
     * Lets callers tell an absent configuration apart from one with empty links.
     */
    data object NotSet : LegalUrlsConfiguration()
}
