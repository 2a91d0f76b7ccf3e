package com.evtara.media.sdk.model.datacrunch.stats.standings

import com.evtara.media.sdk.model.datacrunch.stats.StatisticsResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads a DataCrunch standings table: its id and names (the table's metadata), one stats row per competitor, and the
 * 1-based rows after which a line is drawn (redlines), kept as 0-based delimiter indexes as the next-gen standings do.
 */
object StandingsSerializer : KSerializer<Standings> {

    @Serializable
    private class StandingsSurrogate(
        val id: String,
        val name: String? = null,
        val nameFr: String? = null,
        val competitorStats: List<StatisticsResponse> = emptyList(),
        val redlines: List<Int> = emptyList(),
    )

    override val descriptor: SerialDescriptor = StandingsSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Standings {
        val surrogate = decoder.decodeSerializableValue(StandingsSurrogate.serializer())
        return Standings(
            id = surrogate.id,
            tableMetaData = StatsTableMetaData(id = surrogate.id, nameEn = surrogate.name, nameFr = surrogate.nameFr),
            competitorStats = surrogate.competitorStats,
            delimitersIndexes = surrogate.redlines.map { it - 1 },
        )
    }

    override fun serialize(encoder: Encoder, value: Standings) {
        encoder.encodeSerializableValue(
            StandingsSurrogate.serializer(),
            StandingsSurrogate(
                id = value.id,
                name = value.tableMetaData.nameEn,
                nameFr = value.tableMetaData.nameFr,
                competitorStats = value.competitorStats,
                redlines = value.delimitersIndexes.map { it + 1 },
            )
        )
    }
}
