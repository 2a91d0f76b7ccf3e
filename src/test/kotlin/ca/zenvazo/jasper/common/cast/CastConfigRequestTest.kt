package ca.zenvazo.jasper.common.cast

import ca.zenvazo.jasper.common.cast.requests.AndroidCastConfigJsonRequest.AndroidFlexmonCastConfigJsonRequest
import ca.zenvazo.jasper.common.cast.requests.AndroidCastConfigJsonRequest.CastAdUnit
import ca.zenvazo.jasper.common.cast.requests.AndroidCastConfigJsonRequest.CastAdUnitHierarchy
import ca.zenvazo.jasper.common.cast.requests.AndroidCastConfigJsonRequest.CastAdUnitHierarchyAttributes
import ca.zenvazo.jasper.common.cast.requests.AndroidCastConfigJsonRequest.CastConfigSkipBreaksJson
import ca.zenvazo.jasper.common.cast.requests.AndroidCastConfigJsonRequest.CastDataPrivacyJson
import ca.zenvazo.jasper.common.cast.requests.AndroidCastConfigJsonRequest.CastFeaturesJson
import ca.zenvazo.jasper.common.cast.requests.AndroidCastConfigJsonRequest.CastLanguageJson
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class CastConfigRequestTest {
    // As the cast service encodes the receiver's custom data.
    private val json = Json { explicitNulls = false }

    @Test
    fun flexmonCastConfigCarriesTheSenderSettingsAndLeavesOutAbsentBlocks() {
        val request = AndroidFlexmonCastConfigJsonRequest(
            "config.json", "android", "1.0", "2.0",
            CastLanguageJson("fr", "en"),
            CastFeaturesJson(true, false, "auto", CastConfigSkipBreaksJson(listOf("intro"))),
            null,
            CastDataPrivacyJson(personalization = true, analytics = false),
            AndroidFlexmonCastConfigJsonRequest.CastUserManagementJson(jwt = "token", profileID = "p1"),
            AndroidFlexmonCastConfigJsonRequest.CastAd(
                true,
                CastAdUnit(CastAdUnitHierarchy(CastAdUnitHierarchyAttributes(product = "sports", heroBrand = "tv"))),
            ),
            AndroidFlexmonCastConfigJsonRequest.CastCSAIParametersJson(true),
            null,
            null,
        )

        val encoded = json.parseToJsonElement(
            json.encodeToString(AndroidFlexmonCastConfigJsonRequest.serializer(), request)
        ).jsonObject

        assertEquals("fr", encoded["language"]!!.jsonObject["ui"]!!.jsonPrimitive.content)
        assertEquals("[\"intro\"]", encoded["features"]!!.jsonObject["skipBreaks"]!!.jsonObject["enable"].toString())
        assertEquals("p1", encoded["userManagement"]!!.jsonObject["profileID"]!!.jsonPrimitive.content)
        assertEquals(
            "sports",
            encoded["ad"]!!.jsonObject["adUnit"]!!.jsonObject["hierarchy"]!!.jsonObject["attributes"]!!
                .jsonObject["product"]!!.jsonPrimitive.content,
        )
        assertFalse(encoded.containsKey("encryptedLocation"))
        assertFalse(encoded.containsKey("dlarParameters"))
        assertFalse(encoded["dataPrivacy"]!!.jsonObject.containsKey("advertising"))
    }
}
