/*
 * Builds a BrandConfigData from a brand configuration JSON document for Gson. Gson hands the root
 * element to deserialize, which reads the mobile error messages into a label-to-language map and
 * reads the other top-level sections in turn. Most sections go through the deserialize extension,
 * which walks a key path and falls back to an object parsed from empty JSON when a key is missing
 * or parsing fails. The ads and analytics sections are built field by field in readAds and
 * readAnalytics, and all parsing uses the one shared Gson instance.
 */
package ca.zenvazo.lib.brand.network

import ca.zenvazo.lib.brand.bean.AdConfiguration
import ca.zenvazo.lib.brand.bean.AdMasterTag
import ca.zenvazo.lib.brand.bean.AdobeHeartbeatAnalytics
import ca.zenvazo.lib.brand.bean.AnalyticsConfiguration
import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.brand.bean.BrazeAnalytics
import ca.zenvazo.lib.brand.bean.CapiConfiguration
import ca.zenvazo.lib.brand.bean.ChromecastConfiguration
import ca.zenvazo.lib.brand.bean.ComscoreAnalytics
import ca.zenvazo.lib.brand.bean.ConvivaAnalytics
import ca.zenvazo.lib.brand.bean.GeneralConfiguration
import ca.zenvazo.lib.brand.bean.MParticleAnalytics
import ca.zenvazo.lib.brand.bean.MobileAds
import ca.zenvazo.lib.brand.bean.PauseAdsConfiguration
import ca.zenvazo.lib.brand.bean.WelredorAnalytics
import ca.zenvazo.lib.brand.bean.PlayerConfiguration
import ca.zenvazo.lib.brand.bean.QosAnalytics
import ca.zenvazo.lib.brand.bean.UserConfiguration

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.newrelic.agent.android.instrumentation.Instrumented

import java.lang.reflect.Type

@Instrumented
class LanguageDeserializer : JsonDeserializer<BrandConfigData> {
    /**
     * A null json yields null; any non-null element is read as an object and always yields a
     * BrandConfigData.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BrandConfigData? {
        json?.asJsonObject?.apply {

            val errorLanguage = hashMapOf<String, HashMap<String, String>>()

            // A missing "languages", "errors" or "mobile" level, or one of the wrong type, gives
            // an empty array, so the error map is left empty.
            val messages = try { getAsJsonObject("languages")?.getAsJsonObject("errors")?.getAsJsonArray("mobile") ?: JsonArray() } catch (e: Exception) { JsonArray() }
            messages.forEach { jsonElement ->
                jsonElement.asJsonObject.apply {
                    // Each entry must hold string "label", "en" and "fr" members, because an
                    // exception here is not caught inside deserialize.
                    val label = get("label").asString
                    val en = get("en").asString
                    val fr = get("fr").asString

                    val current = hashMapOf<String, String>("en" to en, "fr" to fr)
                    // Entries that share a label overwrite each other, so the last one in the
                    // array wins.
                    errorLanguage[label] = current
                }
            }

            val playerConfig: PlayerConfiguration = deserialize<PlayerConfiguration>("player") // Return default object if we cannot deserialize
            val chromecastConfig : ChromecastConfiguration = deserialize<ChromecastConfiguration>("chromecast") // Return default object if we cannot deserialize
            val capiConfig : CapiConfiguration = deserialize<CapiConfiguration>("capi") // Return default object if we cannot deserialize
            val generalConfig : GeneralConfiguration = deserialize<GeneralConfiguration>("general") // Return default object if we cannot deserialize
            val adsConfig : AdConfiguration = readAds(this)
            val analyticsConfig : AnalyticsConfiguration = readAnalytics(this)
            val userConfig : UserConfiguration = deserialize<UserConfiguration>("user") // Return default object if we cannot deserialize

            return BrandConfigData(playerConfig, chromecastConfig, capiConfig, generalConfig, adsConfig, analyticsConfig, userConfig, errorLanguage)
        }

        return null
    }

    //checks to see if the object has the property in the same order as it was added ("obj1","obj2") would be result of obj["obj1"]["obj2"]
    private inline fun <reified T : Any> JsonObject.deserialize(vararg keys: String) : T {
        return try {
            var current: JsonObject? = this
            keys.forEach { key ->
                current = if (current?.has(key) == true) current?.getAsJsonObject(key) else null
            }

            current = current ?: JsonObject()

            gson.fromJson(current, T::class.java)
        } catch (e: Exception) {
            // For String the fallback is an empty string. Any other type is parsed from an empty
            // object, so the caller always gets a non-null result.
            when(T::class) {
                String::class   -> "" as T
                else -> gson.fromJson(JsonObject(), T::class.java)
            }
        }
    }


    /**
     * Each of the seven providers is read on its own under "analytics", so a missing or broken
     * provider only falls back for that one entry.
     */
    private fun readAnalytics(brandConfig:JsonObject) : AnalyticsConfiguration{
        val comscoreAnalytics = brandConfig.deserialize<ComscoreAnalytics>( "analytics", "comscore")
        val convivaAnalytics = brandConfig.deserialize<ConvivaAnalytics>( "analytics", "conviva")
        val adobeHeartbeatAnalytics = brandConfig.deserialize<AdobeHeartbeatAnalytics>( "analytics", "adobeHeartbeat")
        val welredorAnalytics = brandConfig.deserialize<WelredorAnalytics>( "analytics", "welredor")
        val mParticleAnalytics = brandConfig.deserialize<MParticleAnalytics>( "analytics", "mParticle")
        val qosAnalytics = brandConfig.deserialize<QosAnalytics>( "analytics", "qos")
        val brazeAnalytics = brandConfig.deserialize<BrazeAnalytics>( "analytics", "braze")


        return AnalyticsConfiguration(comscoreAnalytics, convivaAnalytics, adobeHeartbeatAnalytics, welredorAnalytics, mParticleAnalytics, qosAnalytics, brazeAnalytics)
    }

    private fun readAds(brandConfig:JsonObject) : AdConfiguration{
        val adElement = brandConfig.getAsJsonObject("ad")

        // Defaults to 8 seconds when "ad" or the key is absent. A value that is not a number
        // throws, because this read has no catch.
        val loadVideoTimeoutInSeconds = adElement?.get("loadVideoTimeoutInSeconds")?.asInt ?: 8

        val descriptionUrl = adElement?.get("descriptionUrl")?.asString ?: ""

        // The try catches values that cannot be read as a string, such as an object or an array,
        // and turns them into an empty identifier.
        val DFPPublisherIdentifierPhone = try { adElement?.get("DFPPublisherIdentifierPhone")?.asString ?: "" } catch (e: Exception) { "" }
        val DFPPublisherIdentifierTablet = try { adElement?.get("DFPPublisherIdentifierTablet")?.asString ?: "" } catch (e: Exception) { "" }

        val pauseAds = brandConfig.deserialize<PauseAdsConfiguration>("ad", "pauseAds")
        // The master tag sits three levels deep and is the only content of MobileAds.
        val masterTag = brandConfig.deserialize<AdMasterTag>("ad", "mobile", "masterTag")

        val mobileTagsList = MobileAds(masterTag)

        return AdConfiguration(loadVideoTimeoutInSeconds, descriptionUrl, DFPPublisherIdentifierPhone, DFPPublisherIdentifierTablet, pauseAds, mobileTagsList)
    }


    /**
     * The deserialize extension uses this instance with Gson's default settings, so it must be set
     * before any parsing runs.
     */
    val gson: Gson = Gson()
}
