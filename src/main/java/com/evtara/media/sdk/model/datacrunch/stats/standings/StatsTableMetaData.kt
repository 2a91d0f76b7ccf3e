package com.evtara.media.sdk.model.datacrunch.stats.standings

import com.evtara.media.sdk.model.configuration.LocalizeText
import kotlinx.serialization.Serializable

/**
 * Identifies one statistics table (a standings group, division or configured table) and carries its names. The
 * French name falls back to the English one, as the standings' localized names do.
 */
@Serializable
data class StatsTableMetaData(
    val id: String,
    val nameEn: String? = null,
    val nameFr: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
) : java.io.Serializable {

    val localizedLabel: LocalizeText
        get() = LocalizeText(nameEn.orEmpty(), nameFr ?: nameEn.orEmpty())
}
