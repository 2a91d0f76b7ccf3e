/*
 * Resolves configuration values from a kotlinx.serialization JsonObject so that a variant for the
 * current platform and form factor can replace a shared value. Every reader uses the same ordered
 * list of override keys, built once per instance from the constructor's platform and form factor,
 * and then falls back to the plain key at the top level. The readers for primitives, single
 * objects and arrays move on to the next override object when the key is missing or unreadable
 * there. The map readers instead stop at the first override object that exists. Subclasses supply
 * the KSerializer members and call these readers from their decoding code, either directly or
 * through the JsonObject extension forms.
 */
package com.evtara.media.sdk.model.configuration.serializer

import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * Reads values by key, preferring values nested under the override keys
 * (platform and form factor, platform, form factor, then "default")
 * over the top-level value.
 */
abstract class OverrideSerializer<T>(
    val platform: Platform,
    val formFactor: FormFactor
): KSerializer<T> {

    /**
     * The most specific key combines both enum values; for example, ANDROID with TABLET gives
     * "androidTablet". These when expressions have no else branch, so a new Platform or FormFactor
     * entry needs a branch here and in the two below before the class compiles.
     */
    private val formFactorPlatformKey = when (platform) {
        Platform.ANDROID -> when (formFactor) {
            FormFactor.TABLET -> ANDROID_TABLET
            FormFactor.PHONE -> ANDROID_PHONE
        }
        Platform.IOS -> when (formFactor) {
            FormFactor.TABLET -> IOS_TABLET
            FormFactor.PHONE -> IOS_PHONE
        }
    }

    private val platformKey = when (platform) {
        Platform.ANDROID -> ANDROID
        Platform.IOS -> IOS
    }

    private val formFactorKey = when (formFactor) {
        FormFactor.TABLET -> TABLET
        FormFactor.PHONE -> PHONE
    }

    /**
     * The order in which the readers try override keys, most specific first; for IOS with PHONE it
     * is iosPhone, ios, phone, default.
     */
    private val fallbackKeys = listOf(formFactorPlatformKey, platformKey, formFactorKey, DEFAULT)

    /**
     * Decodes a map whose values are JSON arrays. If mapObject holds any override key, the first
     * one present wins and its object is decoded entry by entry, even when it is empty, and
     * mapObject's other keys are ignored.
     */
    private fun <R> decodeListMap(
        mapObject: JsonObject,
        json: Json,
        strategy: DeserializationStrategy<R>,
    ): Map<String, List<R>> {
        for (fallbackKey in fallbackKeys) {
            mapObject[fallbackKey]?.let { innerObject ->
                return innerObject.jsonObject.let {
                    // Every entry's value must be an array; jsonArray throws for any other
                    // element, JsonNull included.
                    val pair = it.keys.mapNotNull { key ->
                        it[key]
                            ?.jsonArray
                            ?.map { element -> json.decodeFromJsonElement(strategy, element) }
                            ?.let { value -> key to value }
                    }
                    pair.toMap()
                }
            }
        }
        // Reached only when mapObject holds no override key, so each of its keys is a real map
        // key.
        val pair = mapObject.keys.mapNotNull { key ->
            mapObject[key]
                ?.jsonArray
                ?.map { element -> json.decodeFromJsonElement(strategy, element) }
                ?.let { value -> key to value }
        }
        return pair.toMap()
    }

    /**
     * The first override object present decides the result: if it lacks key, null is returned
     * without trying later override keys or the top level. For ANDROID/PHONE with {"android":{},
     * "default":{"tags":{...}}}, "androidPhone" is absent and "android" is found next, so the
     * result is null.
     */
    fun <R> deserializeMapList(
        decodedJson: JsonObject,
        key: String,
        json: Json,
        strategy: DeserializationStrategy<R>
    ): Map<String, List<R>>? {
        for (fallbackKey in fallbackKeys) {
            decodedJson[fallbackKey]
                ?.let { item ->
                    return item.jsonObject[key]
                        ?.jsonObject
                        ?.let {
                            val pair = it.keys.mapNotNull { innerKey ->
                                it[innerKey]
                                    ?.jsonArray
                                    ?.map { element -> json.decodeFromJsonElement(strategy, element) }
                                    ?.let { value -> innerKey to value }
                            }
                            pair.toMap()
                        }
                }
        }
        // The top-level value under key may itself hold override keys, which decodeListMap
        // resolves.
        return decodedJson[key]
            ?.jsonObject
            ?.let { decodeListMap(it, json, strategy) }
    }

    /**
     * Unlike the map readers, this loop moves on to the next override key when key is absent from
     * an override object. A value under key that is not an object, JsonNull included, makes
     * jsonObject throw instead of falling through.
     */
    fun deserializeJsonObject(decodedJson: JsonObject, key: String): JsonObject? {
        for (fallbackKey in fallbackKeys) {
            decodedJson[fallbackKey]
                ?.let { item ->
                    item.jsonObject
                        .let { itemObject ->
                            itemObject[key]
                                ?.jsonObject
                                ?.let {
                                    return it
                                }
                        }
                }
        }
        return decodedJson[key]?.jsonObject
    }

    fun <R> deserializeJsonObject(
        decodedJson: JsonObject,
        key: String,
        json: Json,
        strategy: DeserializationStrategy<R>
    ): R? {
        // Any value present under key in an override object, even JsonNull, is passed to strategy
        // and returned; if key is absent, the search moves on to the next override key.
        for (fallbackKey in fallbackKeys) {
            decodedJson[fallbackKey]
                ?.let { item ->
                    item.jsonObject
                        .let { itemObject ->
                            itemObject[key]?.let {
                                return json.decodeFromJsonElement(strategy, it)
                            }
                        }
                }
        }
        // Dropping JsonNull entries before the lookup makes an explicit top-level null read as
        // absent, so it never reaches strategy.
        return decodedJson.filterValues { it !is JsonNull }[key]
            ?.let { json.decodeFromJsonElement(strategy, it) }
    }

    /**
     * A value under key in an override object must be an array, because jsonArray throws
     * otherwise, and each of its elements is decoded with strategy.
     */
    fun <R> deserializeJsonArray(
        decodedJson: JsonObject,
        key: String,
        json: Json,
        strategy: DeserializationStrategy<R>
    ): List<R>? {
        for (fallbackKey in fallbackKeys) {
            decodedJson[fallbackKey]
                ?.let { item ->
                    item.jsonObject
                        .let { itemObject ->
                            itemObject[key]
                                ?.jsonArray
                                ?.let {
                                    return it.map { element -> json.decodeFromJsonElement(strategy, element) }
                                }
                        }
                }
        }
        // As in the generic object reader, an explicit top-level null is filtered out and gives
        // null.
        return decodedJson.filterValues { it !is JsonNull }[key]
            ?.jsonArray
            ?.map { element -> json.decodeFromJsonElement(strategy, element) }
    }

    /**
     * Decodes a two-level array such as [[1,2],[3]] into a list of lists of the same shape; every
     * outer element must itself be an array or jsonArray throws.
     */
    fun <R> deserializeJsonArrayOfJsonArray(
        decodedJson: JsonObject,
        key: String,
        json: Json,
        strategy: DeserializationStrategy<R>
    ): List<List<R>>? {
        for (fallbackKey in fallbackKeys) {
            decodedJson[fallbackKey]
                ?.let { item ->
                    item.jsonObject
                        .let { itemObject ->
                            itemObject[key]
                                ?.jsonArray
                                ?.let {
                                    return it.map { array ->
                                        array.jsonArray.map {
                                            json.decodeFromJsonElement(strategy, it)
                                        }
                                    }
                                }
                        }
                }
        }
        // This top-level lookup does not filter JsonNull, so an explicit null under key throws in
        // jsonArray.
        return decodedJson[key]?.jsonArray?.let {
            return it.map { array ->
                array.jsonArray.map {
                    json.decodeFromJsonElement(strategy, it)
                }
            }
        }
    }

    /**
     * As in deserializeMapList, the first override object present decides the result: if it lacks
     * key, null is returned at once.
     */
    fun deserializeMapString(mapObject: JsonObject, key: String): Map<String, String>? {
        for (fallbackKey in fallbackKeys) {
            mapObject[fallbackKey]
                ?.let { item ->
                    item.jsonObject
                        .let { itemObject ->
                            return itemObject[key]
                                ?.jsonObject
                                ?.let { jsonObject ->
                                    val pair = jsonObject.keys.mapNotNull { innerKey ->
                                        val local = jsonObject[innerKey]

                                        // Each value is read as its primitive content, so numbers
                                        // and booleans become their text (5 becomes "5") and
                                        // JsonNull becomes "null"; an object or array value makes
                                        // jsonPrimitive throw.
                                        local?.let { innerKey to it.jsonPrimitive.content }
                                    }
                                    pair.toMap()
                                }
                        }
                }
        }
        // The top-level object is read as is; override keys nested inside it are not resolved
        // here.
        val keyObject = mapObject[key]?.jsonObject ?: return null
        val pair = keyObject.keys.mapNotNull { innerKey ->
            val local = keyObject[innerKey]

            local?.let { innerKey to it.jsonPrimitive.content }
        }
        return pair.toMap()
    }

    /**
     * Decodes each entry's object value with strategy. A value that is not an object throws, and
     * entries whose decoded value is null are left out of the map.
     */
    private fun <R> decodeObjectMap(
        json: Json,
        strategy: DeserializationStrategy<R>,
        obj: JsonObject
    ): Map<String, R> {
        val pair = obj.keys.mapNotNull { innerKey ->
            obj[innerKey]
                ?.jsonObject
                ?.let { json.decodeFromJsonElement(strategy, it) }
                ?.let { value -> innerKey to value }
        }
        return pair.toMap()
    }

    /**
     * The top-level object found under [key] may itself hold override keys;
     * the first of them that is present is decoded instead of the whole object.
     */
    fun <R> deserializeMapObject(
        decodedJson: JsonObject,
        key: String,
        json: Json,
        strategy: DeserializationStrategy<R>
    ): Map<String, R>? {
        // As with the other map readers, the first override object present ends the search and
        // returns null if it lacks key.
        for (fallbackKey in fallbackKeys) {
            decodedJson[fallbackKey]
                ?.let { item ->
                    return item.jsonObject[key]
                        ?.jsonObject
                        ?.let {
                            decodeObjectMap(json,strategy,it)
                        }
                }
        }
        return decodedJson[key]
            ?.jsonObject
            ?.let { jsonObject ->
                for (fallbackKey in fallbackKeys) {
                    // An override key nested in the object must hold an object; any other value
                    // makes jsonObject throw instead of falling back to the whole object.
                    jsonObject[fallbackKey]
                        ?.jsonObject
                        ?.let {
                            return decodeObjectMap(json,strategy,it)
                        }
                }
                return decodeObjectMap(json,strategy,jsonObject)
            }
    }

    /**
     * A JsonNull under key gives a null contentOrNull, which moves the search on to the next key;
     * an object or array under key makes jsonPrimitive throw.
     */
    fun deserializePrimitiveString(decodedJson: JsonObject, key: String): String? {
        for (fallbackKey in fallbackKeys) {
            decodedJson[fallbackKey]
                ?.let { item ->
                    item.jsonObject
                        .let { itemObject ->
                            itemObject[key]
                                ?.jsonPrimitive
                                ?.contentOrNull
                                ?.let {
                                    return it
                                }
                        }
                }
        }
        return decodedJson[key]
            ?.jsonPrimitive
            ?.contentOrNull
    }

    /**
     * A value that floatOrNull cannot read falls through to the next key. For ANDROID/PHONE with
     * {"android":{"volume":"loud"},"default":{"volume":0.5}}, "androidPhone" is absent and "loud"
     * reads as null, so 0.5 from "default" is returned.
     */
    fun deserializePrimitiveFloat(decodedJson: JsonObject, key: String): Float? {
        for (fallbackKey in fallbackKeys) {
            decodedJson[fallbackKey]
                ?.let { item ->
                    item.jsonObject
                        .let { itemObject ->
                            itemObject[key]
                                ?.jsonPrimitive
                                ?.floatOrNull
                                ?.let {
                                    return it
                                }
                        }
                }
        }
        return decodedJson[key]
            ?.jsonPrimitive
            ?.floatOrNull
    }

    /**
     * The same fall-through rule applies: JsonNull or a value that booleanOrNull cannot read moves
     * on to the next key and finally to the top level, where it yields null.
     */
    fun deserializePrimitiveBool(decodedJson: JsonObject, key: String): Boolean? {
        for (fallbackKey in fallbackKeys) {
            decodedJson[fallbackKey]
                ?.let { item ->
                    item.jsonObject
                        .let { itemObject ->
                            itemObject[key]
                                ?.jsonPrimitive
                                ?.booleanOrNull
                                ?.let {
                                    return it
                                }
                        }
                }
        }
        return decodedJson[key]
            ?.jsonPrimitive
            ?.booleanOrNull
    }

    /**
     * A number with a fraction or outside the Int range reads as null and falls through to the
     * next key.
     */
    fun deserializePrimitiveInt(decodedJson: JsonObject, key: String): Int? {
        for (fallbackKey in fallbackKeys) {
            decodedJson[fallbackKey]
                ?.let { item ->
                    item.jsonObject
                        .let { itemObject ->
                            itemObject[key]
                                ?.jsonPrimitive
                                ?.intOrNull
                                ?.let {
                                    return it
                                }
                        }
                }
        }
        return decodedJson[key]
            ?.jsonPrimitive
            ?.intOrNull
    }

    /**
     * The top-level value is the last resort; null from here means the key is absent or unreadable
     * everywhere.
     */
    fun deserializePrimitiveLong(decodedJson: JsonObject, key: String): Long? {
        for (fallbackKey in fallbackKeys) {
            decodedJson[fallbackKey]
                ?.let { item ->
                    item.jsonObject
                        .let { itemObject ->
                            itemObject[key]
                                ?.jsonPrimitive
                                ?.longOrNull
                                ?.let {
                                    return it
                                }
                        }
                }
        }
        return decodedJson[key]
            ?.jsonPrimitive
            ?.longOrNull
    }

    /** The same readers called on the object itself, as `jsonObject.deserializePrimitiveString(KEY)`. */
    @JvmName("deserializePrimitiveStringIn")
    fun JsonObject.deserializePrimitiveString(key: String): String? = deserializePrimitiveString(this, key)

    /**
     * Each extension form needs JvmName because its receiver compiles to a leading JsonObject
     * parameter, which would clash on the JVM with the member reader of the same name.
     */
    @JvmName("deserializePrimitiveBoolIn")
    fun JsonObject.deserializePrimitiveBool(key: String): Boolean? = deserializePrimitiveBool(this, key)

    @JvmName("deserializePrimitiveIntIn")
    fun JsonObject.deserializePrimitiveInt(key: String): Int? = deserializePrimitiveInt(this, key)

    @JvmName("deserializePrimitiveLongIn")
    fun JsonObject.deserializePrimitiveLong(key: String): Long? = deserializePrimitiveLong(this, key)

    @JvmName("deserializePrimitiveFloatIn")
    fun JsonObject.deserializePrimitiveFloat(key: String): Float? = deserializePrimitiveFloat(this, key)

    /**
     * Passes this as decodedJson, so the result and fallback order match the four-argument reader.
     */
    @JvmName("deserializeJsonObjectIn")
    fun <R> JsonObject.deserializeJsonObject(key: String, json: Json, serializer: DeserializationStrategy<R>): R? =
        deserializeJsonObject(this, key, json, serializer)

    @JvmName("deserializeJsonArrayIn")
    fun <R> JsonObject.deserializeJsonArray(key: String, json: Json, serializer: DeserializationStrategy<R>): List<R>? =
        deserializeJsonArray(this, key, json, serializer)

    @JvmName("deserializeMapObjectIn")
    fun <R> JsonObject.deserializeMapObject(key: String, json: Json, serializer: DeserializationStrategy<R>): Map<String, R>? =
        deserializeMapObject(this, key, json, serializer)

    @JvmName("deserializeMapStringIn")
    fun JsonObject.deserializeMapString(key: String): Map<String, String>? = deserializeMapString(this, key)

    /**
     * These are property names expected in the configuration JSON; JsonObject lookups compare them
     * by exact string equality, so case matters.
     */
    private companion object {
        const val DEFAULT = "default"
        const val PHONE = "phone"
        const val TABLET = "tablet"
        const val ANDROID = "android"
        const val ANDROID_PHONE = "androidPhone"
        const val ANDROID_TABLET = "androidTablet"
        const val IOS = "ios"
        const val IOS_PHONE = "iosPhone"
        const val IOS_TABLET = "iosTablet"
    }

}
