/*
 * Lets an ArrayList of navigation data travel as a navigation argument by turning it into JSON
 * text. The put and get methods keep the raw JSON string in a Bundle. The serializeAsValue and
 * parseValue methods URI-encode and decode that text so it can sit inside a route string.
 */
package ca.talveno.mobile.android.nativewidget.news.configuration

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import com.evtara.media.widgets.service.NWNewsConfigurationNavigationData

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

// Stores a list of navigation data as a JSON string in navigation arguments
class NavigationDataListNavType(
    isNullableAllowed: Boolean,
    private val json: Json
): NavType<ArrayList<NWNewsConfigurationNavigationData>>(isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): ArrayList<NWNewsConfigurationNavigationData>? {
        // A missing key yields null without decoding, while malformed JSON makes decodeFromString
        // throw.
        return bundle.getString(key)?.let { encodedInput ->
            val deserializer = json.serializersModule.serializer<ArrayList<NWNewsConfigurationNavigationData>?>()
            json.decodeFromString(deserializer, encodedInput)
        }
    }

    override fun parseValue(value: String): ArrayList<NWNewsConfigurationNavigationData> {
        // Reverses the Uri.encode done in serializeAsValue, since braces and quotes in JSON cannot
        // stay raw in a route.
        val decoded = Uri.decode(value)
        val deserializer = json.serializersModule.serializer<ArrayList<NWNewsConfigurationNavigationData>>()
        return json.decodeFromString(deserializer, decoded)
    }

    override fun put(bundle: Bundle, key: String, value: ArrayList<NWNewsConfigurationNavigationData>) {
        val serializer = json.serializersModule.serializer<ArrayList<NWNewsConfigurationNavigationData>>()
        // Unlike the route form, the Bundle holds the JSON unencoded, which is why get decodes
        // without Uri.decode.
        bundle.putString(key, json.encodeToString(serializer, value))
    }

    override fun serializeAsValue(value: ArrayList<NWNewsConfigurationNavigationData>): String {
        return Uri.encode(json.encodeToString(json.serializersModule.serializer<ArrayList<NWNewsConfigurationNavigationData>>(), value))
    }
}
