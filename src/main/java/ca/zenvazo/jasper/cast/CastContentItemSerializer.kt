/*
 * Turns a JSON cast payload into a JasperCastContentItem by decoding it first into
 * CastContentItemJsonResponse, then mapping and normalizing its fields. Only decoding works, since
 * serialize writes nothing. The private Json instance, lenient and tolerant of unknown keys, is
 * built once and reused for every call.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonDecoder

@Instrumented
object CastContentItemSerializer : KSerializer<JasperCastContentItem> {
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("EquipmentFunction", PrimitiveKind.STRING)

    @OptIn(ExperimentalSerializationApi::class)
    private val json: Json = Json {
        configureJson(this)
    }

    override fun serialize(encoder: Encoder, value: JasperCastContentItem) {
        // do nothing
    }

    override fun deserialize(decoder: Decoder): JasperCastContentItem {
        // The cast throws ClassCastException for any non-JSON format, because decodeJsonElement
        // exists only on JsonDecoder.
        decoder as JsonDecoder

        val element = decoder.decodeJsonElement()
        val response = json.decodeFromJsonElement(CastContentItemJsonResponse.serializer(), element)
        // Compares ui with each JasperUILanguage code using ==; an absent or unmatched code gives
        // null, not the EN default of the data class.
        val uiLanguage = response.language?.ui?.let { ui -> JasperUILanguage.entries.firstOrNull { it.code == ui } }
        // The playback code is lowercased, so "FR" becomes "fr"; a missing value stays null.
        val playbackLanguage = response.language?.playback?.lowercase()

        // Season and episode arrive as strings; toIntOrNull turns "3" into 3 but "S3" into null,
        // and a missing title becomes an empty string.
        return JasperCastContentItem(
            id = response.contentId?.toString(),
            title = response.metadata?.title ?: "",
            seriesTitle = response.metadata?.seriesTitle,
            season = response.metadata?.season?.toIntOrNull(),
            episode = response.metadata?.episode?.toIntOrNull(),
            destinationCode = response.destinationCode,
            uiLanguage = uiLanguage,
            playbackLanguage = playbackLanguage
        )
    }

    @OptIn(ExperimentalSerializationApi::class)
    private fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
    }
}
