package com.evtara.media.sdk.model.configuration.advertisement

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.sdk.helper.ads.PrerollImaParamsAlgo
import com.evtara.media.sdk.model.configuration.advertisement.serializer.AdMobAdvertisementSerializer
import com.evtara.media.sdk.model.configuration.advertisement.serializer.AmazonWrapperAdvertisementSerializer
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The configuration's advertisement sections, read for this device's platform and form factor. */
class AdvertisementOverrideSerializerTest {

    private val json = Json { ignoreUnknownKeys = true }

    private val amazon = """
        {"enabled": false, "appId": "top", "slots": {"banner": "b-top"},
         "android": {"appId": "android"},
         "androidTablet": {"enabled": true, "slots": {"banner": "b-tablet"}},
         "ios": {"appId": "ios"}}
    """

    private fun amazonFor(formFactor: ConfigOverrideFormFactor) = json.decodeFromString(
        AmazonWrapperAdvertisementOverrideSerializer(ConfigOverridePlatform.ANDROID, formFactor),
        amazon,
    )

    @Test
    fun amazonWrapperTakesTheMostSpecificOverride() {
        val phone = amazonFor(ConfigOverrideFormFactor.PHONE)
        assertEquals("android", phone.appId)
        assertFalse(phone.enabled)
        assertEquals(mapOf("banner" to "b-top"), phone.slots)

        val tablet = amazonFor(ConfigOverrideFormFactor.TABLET)
        assertEquals("android", tablet.appId)
        assertTrue(tablet.enabled)
        assertEquals(mapOf("banner" to "b-tablet"), tablet.slots)
    }

    @Test(expected = SerializationException::class)
    fun amazonWrapperWithoutAppIdFails() {
        json.decodeFromString(
            AmazonWrapperAdvertisementOverrideSerializer(ConfigOverridePlatform.IOS, ConfigOverrideFormFactor.PHONE),
            """{"enabled": true, "android": {"appId": "android"}}""",
        )
    }

    @Test
    fun amazonWrapperReadsItsSlotsFromTheSlotsObject() {
        val amazon = json.decodeFromString(
            AmazonWrapperAdvertisementSerializer(Platform.ANDROID, FormFactor.PHONE),
            """{"enabled": true, "appId": "app", "slots": {"banner": "b-1"}}""",
        )
        assertEquals(mapOf("banner" to "b-1"), amazon.slots)
    }

    @Test
    fun adMobPrefersFormFactorThenDefaultOverTopLevel() {
        val text = """
            {"adUnitID": "top", "videoUnitID": "video", "prerollImaParamsAlgo": "rds",
             "default": {"adUnitID": "default"}, "tablet": {"adUnitID": "tablet", "prerollImaParamsAlgo": "RDS"}}
        """
        val phone = json.decodeFromString(AdMobAdvertisementSerializer(Platform.ANDROID, FormFactor.PHONE), text)
        assertEquals("default", phone.adUnitID)
        assertEquals("video", phone.videoUnitID)
        assertEquals(PrerollImaParamsAlgo.RDS, phone.prerollImaParamsAlgo)

        // Only the lower-case "rds" selects the RDS algorithm.
        val tablet = json.decodeFromString(AdMobAdvertisementSerializer(Platform.ANDROID, FormFactor.TABLET), text)
        assertEquals("tablet", tablet.adUnitID)
        assertEquals(PrerollImaParamsAlgo.DEFAULT, tablet.prerollImaParamsAlgo)
    }
}
