package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import kotlinx.serialization.Serializable

/**
 * A player's news reports, newest first as sent: each a date and the update in English and French.
 */
@Serializable
data class NextGenPlayerNewsReportResponse(
    private val playerReport: List<Report>? = null,
) {
    val reports: List<Report>?
        get() = playerReport

    @Serializable
    data class Report(
        val date: String,
        val playerNewsUpdatesEn: String? = null,
        val playerNewsUpdatesFr: String? = null,
    ) {
        /** The update in the given language, else in the other one, else empty. */
        fun description(locale: LocaleIdentifier): String = when (locale) {
            LocaleIdentifier.EN_CA -> playerNewsUpdatesEn ?: playerNewsUpdatesFr
            LocaleIdentifier.FR_CA -> playerNewsUpdatesFr ?: playerNewsUpdatesEn
        }.orEmpty()
    }
}
