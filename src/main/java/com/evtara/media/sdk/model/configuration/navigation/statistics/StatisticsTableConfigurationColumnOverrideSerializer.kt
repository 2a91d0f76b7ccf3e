/*
 * Builds a StatisticsTableConfiguration.Column from a JSON object in which any field may be left
 * out, and writes a Column back with its generated serializer. Decoding reads each known key
 * through the inherited deserializePrimitive and deserializeJson helpers. It then fills every key
 * whose result is null from a default-constructed Column. The platform and form factor go only to
 * the OverrideSerializer base class.
 */
package com.evtara.media.sdk.model.configuration.navigation.statistics

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * The platform and form factor are passed straight to the base class, and this class's own code
 * does not read them.
 */
class StatisticsTableConfigurationColumnOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<StatisticsTableConfiguration.Column>(platform, formFactor) {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            serialName = "StatisticsTableConfigurationColumnOverrideSerializer",
            kind = PrimitiveKind.STRING
        )

    override fun deserialize(decoder: Decoder): StatisticsTableConfiguration.Column {
        // Decoding needs the JSON format: a non-JSON decoder fails this cast, and a JSON element
        // that is not an object makes jsonObject throw.
        val jsonObject: JsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject

        // Each helper result is treated as nullable, and null means the key produced no value; the
        // constructor call below replaces such values with defaults.
        val id = jsonObject.deserializePrimitiveString("id")
        val shortName = jsonObject.deserializePrimitiveString("shortName")
        val fullName = jsonObject.deserializePrimitiveString("fullName")
        val type = jsonObject.deserializePrimitiveString("type")
        val alignment = jsonObject.deserializePrimitiveString("alignment")
        // Flags and sizes use the Bool and Int helpers, so one key's value is read as a string, a
        // boolean or an int according to which helper is called for it.
        val sticky = jsonObject.deserializePrimitiveBool("sticky")
        val sortable = jsonObject.deserializePrimitiveBool("sortable")
        val width = jsonObject.deserializePrimitiveInt("width")
        val order = jsonObject.deserializePrimitiveString("order")
        val deeplink = jsonObject.deserializePrimitiveString("deeplink")
        // Nested objects and arrays are decoded with decoder.json, so they follow the same Json
        // settings as the outer document.
        val dataType = jsonObject.deserializeJsonObject<StatisticsTableConfiguration.ColumnDataType>("dataType", decoder.json, StatisticsTableConfiguration.ColumnDataType.serializer())
        val sortingIds = jsonObject.deserializeJsonArray<String>("sortingIds", decoder.json, String.serializer())
        val displayType = jsonObject.deserializeJsonObject<StatisticsTableConfiguration.ColumnDisplayType>("displayType", decoder.json, StatisticsTableConfiguration.ColumnDisplayType.serializer())
        val template = jsonObject.deserializePrimitiveString("template")
        val placeholderText = jsonObject.deserializePrimitiveString("placeholderText")
        val imageWidth = jsonObject.deserializePrimitiveInt("imageWidth")
        val imageHeight = jsonObject.deserializePrimitiveInt("imageHeight")
        val numberOfLines = jsonObject.deserializePrimitiveInt("numberOfLines")
        val autoSequence = jsonObject.deserializePrimitiveBool("autoSequence")
        val readTitleFirstForAccessibility = jsonObject.deserializePrimitiveBool("readTitleFirstForAccessibility")
        val negativeIsBetter = jsonObject.deserializePrimitiveBool("negativeIsBetter")
        val colorPositive = jsonObject.deserializePrimitiveBool("colorPositive")
        val columnType = jsonObject.deserializePrimitiveString("columnType")
        val iconUrl = jsonObject.deserializePrimitiveString("iconUrl")

        // A Column built with no arguments supplies the fallback for every field, so the defaults
        // here are the same as the Column class defaults. For example, the input {"width": 120}
        // gives width 120, and every other field gets its default from this object.
        val defaultObject = StatisticsTableConfiguration.Column()
        // The order field falls back to orderRaw, not to a property named order, because the
        // constructor takes the value read from the order key.
        return StatisticsTableConfiguration.Column(
            id = id ?: defaultObject.id,
            shortName = shortName ?: defaultObject.shortName,
            fullName = fullName ?: defaultObject.fullName,
            type = type ?: defaultObject.type,
            alignment = alignment ?: defaultObject.alignment,
            sticky = sticky ?: defaultObject.sticky,
            sortable = sortable ?: defaultObject.sortable,
            width = width ?: defaultObject.width,
            order = order ?: defaultObject.orderRaw,
            deeplink = deeplink ?: defaultObject.deeplink,
            dataType = dataType ?: defaultObject.dataType,
            sortingIds = sortingIds ?: defaultObject.sortingIds,
            displayType = displayType ?: defaultObject.displayType,
            template = template ?: defaultObject.template,
            placeholderText = placeholderText ?: defaultObject.placeholderText,
            imageWidth = imageWidth ?: defaultObject.imageWidth,
            imageHeight = imageHeight ?: defaultObject.imageHeight,
            numberOfLines = numberOfLines ?: defaultObject.numberOfLines,
            autoSequence = autoSequence ?: defaultObject.autoSequence,
            readTitleFirstForAccessibility = readTitleFirstForAccessibility ?: defaultObject.readTitleFirstForAccessibility,
            negativeIsBetter = negativeIsBetter ?: defaultObject.negativeIsBetter,
            colorPositive = colorPositive ?: defaultObject.colorPositive,
            columnType = columnType ?: defaultObject.columnType,
            iconUrl = iconUrl ?: defaultObject.iconUrl
        )
    }

    /**
     * Encoding uses the generated Column serializer and writes every field. It does not reverse
     * the partial-key merge done in deserialize.
     */
    override fun serialize(encoder: Encoder, value: StatisticsTableConfiguration.Column) {
        return encoder.encodeSerializableValue(StatisticsTableConfiguration.Column.serializer(), value)
    }

}
