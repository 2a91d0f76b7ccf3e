/*
 * Builds the SDK's top-level Configuration from one JSON object by reading each named section with
 * its own serializer and assembling the results. ConfigurationSerializer parses the root object
 * once. It then calls the inherited helpers deserializeJsonObject, deserializeJsonArray and
 * deserializePrimitiveString once per key, and hands the inherited platform and formFactor to
 * every section serializer that takes them. Sections fail in one of three ways: some let a
 * SerializationException abort the whole decode, some catch it and become null or a default, and
 * list sections turn a null result into an empty list. The required sections are checked only
 * after every section has been read. Encoding skips all of this and uses the generated
 * Configuration serializer.
 */
package com.evtara.media.sdk.model.configuration.serializer

import com.evtara.media.sdk.model.configuration.AlertTopicConfiguration
import com.evtara.media.sdk.model.configuration.BettingSlipConfiguration
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.DurationsConfiguration
import com.evtara.media.sdk.model.configuration.InAppRatingConfiguration
import com.evtara.media.sdk.model.configuration.SmartIdConfiguration
import com.evtara.media.sdk.model.configuration.account.AccountConfiguration
import com.evtara.media.sdk.model.configuration.advertisement.serializer.AdvertisementConfigurationSerializer
import com.evtara.media.sdk.model.configuration.analytics.serializer.AnalyticsConfigurationSerializer
import com.evtara.media.sdk.model.configuration.immersivefeatures.serializer.ImmersiveFeaturesConfigurationValueSerializer
import com.evtara.media.sdk.model.configuration.inapppurchase.serializer.InAppPurchaseConfigurationSerializer
import com.evtara.media.sdk.model.configuration.multiplex.MultiplexConfiguration
import com.evtara.media.sdk.model.configuration.multiplex.serializer.MultiplexConfigurationSerializer
import com.evtara.media.sdk.model.configuration.navigation.serializer.NavigationValueSerializer
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.onboarding.serializer.OnboardingConfigurationSerializer
import com.evtara.media.sdk.model.configuration.optin.serializer.OptInConfigurationSerializer
import com.evtara.media.sdk.model.configuration.sports.CountryEntity
import com.evtara.media.sdk.model.configuration.sports.ShowcasedEvent
import com.evtara.media.sdk.model.configuration.sports.SportsItem
import com.evtara.media.sdk.model.configuration.sports.StatisticsTableColumnsTemplate
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.TemplateEntity
import com.evtara.media.sdk.model.configuration.sports.widgets.WidgetsConfiguration
import com.evtara.media.sdk.model.configuration.tvschedule.serializer.TvScheduleConfigurationSerializer
import com.evtara.media.sdk.model.configuration.update.serializer.ApplicationUpdatesConfigurationSerializer
import com.evtara.media.sdk.model.configuration.videoplayerpage.VideoPlayerPageConfiguration
import com.evtara.media.sdk.model.configuration.welcome.AccountWelcomeConfiguration
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

import org.koin.core.annotation.Single

/**
 * Registered as a Koin single definition, so everyone who injects it shares one instance. The
 * class keeps no mutable state of its own, only the constructor arguments it hands to
 * OverrideSerializer.
 */
@Single
internal class ConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor,
) : OverrideSerializer<Configuration>(platform, formFactor) {

    /**
     * Declared as a STRING primitive even though deserialize reads a whole JSON object rather than
     * a string.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ConfigurationSerializer", PrimitiveKind.STRING)

    /**
     * Every section is read before any validation runs. An exception from a section that is not
     * wrapped in try therefore surfaces before the required-section checks. For example, a
     * SerializationException from the advertisement serializer ends the decode even if navigation
     * would also have come back null.
     */
    override fun deserialize(decoder: Decoder): Configuration {
        // The cast works only with the JSON format. Any other Decoder fails here with a
        // ClassCastException, not a SerializationException.
        val jsonDecoder = decoder as JsonDecoder
        val json = jsonDecoder.json
        // jsonObject throws IllegalArgumentException when the root element is not a JSON object.
        // This element is the single source that every key lookup below reads from.
        val element = jsonDecoder.decodeJsonElement().jsonObject
        // account, advertisement and analytics have no try around them, so a
        // SerializationException from their serializers aborts the whole configuration. A null
        // result is passed to Configuration unchanged.
        val account = deserializeJsonObject(element, ACCOUNT, json, AccountConfiguration.serializer())
        // Section serializers are created anew on each decode. They receive the platform and
        // formFactor that this class inherits from OverrideSerializer, which is why deserialize
        // can use those names without declaring them.
        val advertisement = deserializeJsonObject(
            element,
            ADVERTISEMENT,
            json,
            AdvertisementConfigurationSerializer(platform, formFactor)
        )
        val analytics = deserializeJsonObject(
            element,
            ANALYTICS,
            json,
            AnalyticsConfigurationSerializer(platform, formFactor)
        )
        // Optional sections: a malformed value is dropped instead of failing the whole configuration
        val accountWelcome = try {
            // A null here, whether from the helper or from the catch below, becomes
            // AccountWelcomeConfiguration() when Configuration is built. So accountWelcomePage is
            // never null.
            deserializeJsonObject(
                element,
                ACCOUNT_WELCOME,
                json,
                AccountWelcomeConfigurationSerializer(platform, formFactor)
            )
        } catch (e: SerializationException) {
            null
        }
        val legalUrls = try {
            // legalUrls has no fallback value, so a caught failure leaves it null in the resulting
            // Configuration.
            deserializeJsonObject(
                element,
                LEGAL_URLS,
                json,
                LegalUrlsConfigurationValueSerializer(platform, formFactor)
            )
        } catch (e: SerializationException) {
            null
        }
        val dynamicUrls = try {
            // Like legalUrls, dynamicUrls simply stays null after a caught SerializationException.
            deserializeJsonObject(
                element,
                DYNAMIC_URLS,
                json,
                DynamicUrlsConfigurationValueSerializer(platform, formFactor)
            )
        } catch (e: SerializationException) {
            null
        }
        // sponsoredSplash has no try, so its failures abort the decode. A null result is accepted
        // without any check.
        val sponsoredSplash = deserializeJsonObject(
            element,
            SPONSORED_SPLASH,
            json,
            SponsoredSplashValueSerializer(platform, formFactor)
        )
        val inAppPurchase = deserializeJsonObject(
            element,
            IN_APP_PURCHASE,
            json,
            InAppPurchaseConfigurationSerializer(platform, formFactor)
        )
        // navigation is read here but validated only further down, once every other section has
        // been parsed.
        val navigation = deserializeJsonObject(
            element,
            NAVIGATION,
            json,
            NavigationValueSerializer(platform, formFactor)
        )
        val onboarding = deserializeJsonObject(
            element,
            ONBOARDING,
            json,
            OnboardingConfigurationSerializer(platform, formFactor)
        )
        val applicationUpdates = deserializeJsonObject(
            element,
            APPLICATION_UPDATES,
            json,
            ApplicationUpdatesConfigurationSerializer(platform, formFactor)
        )
        // scoreboard is also required, but nothing checks it until after all sections are read.
        val scoreboard = deserializeJsonObject(
            element,
            SCOREBOARD,
            json,
            ScoreboardConfigurationSerializer(platform, formFactor)
        )
        // tvSchedule swallows SerializationException and stays null, unlike the neighbouring
        // required sections scoreboard and optInConfig.
        val tvSchedule = try {
            deserializeJsonObject(
                element,
                TV_SCHEDULE,
                json,
                TvScheduleConfigurationSerializer(platform, formFactor)
            )
        } catch (e: SerializationException) {
            null
        }
        val optInConfig = deserializeJsonObject(
            element,
            OPT_IN_CONFIG,
            json,
            OptInConfigurationSerializer(platform, formFactor)
        )
        val viafoura = deserializeJsonObject(
            element,
            VIAFOURA,
            json,
            ViafouraConfigurationSerializer(platform, formFactor)
        )
        // A null from the helper becomes an empty list. There is no try, so a
        // SerializationException thrown while decoding the array still propagates.
        val alertTopics = deserializeJsonArray(
            element,
            ALERT_TOPICS,
            json,
            AlertTopicConfiguration.serializer()
        ) ?: listOf()
        // Two fallbacks meet here. A caught SerializationException gives null, and both that null
        // and a null from the helper become DurationsConfiguration.Value(), so durations is never
        // null.
        val durations = try {
            deserializeJsonObject(
                element,
                DURATIONS,
                json,
                DurationsConfigurationSerializer(platform, formFactor)
            )
        } catch (e: SerializationException) {
            null
        } ?: DurationsConfiguration.Value()
        // chromecast becomes null on a SerializationException and has no default value.
        val chromecast = try {
            deserializeJsonObject(
                element,
                CHROMECAST,
                json,
                ChromecastConfigurationSerializer(platform, formFactor)
            )
        } catch (e: SerializationException) {
            null
        }
        val immersiveFeatures = deserializeJsonObject(
            element,
            IMMERSIVE_FEATURES,
            json,
            ImmersiveFeaturesConfigurationValueSerializer(platform, formFactor)
        )
        // Read as a plain string straight from the root object, with no json instance or section
        // serializer involved.
        val liveStreamsPath = deserializePrimitiveString(element, LIVE_STREAMS_PATH)
        val videoPlayerPage = deserializeJsonObject(
            element,
            VIDEO_PLAYER_PAGE,
            json,
            VideoPlayerPageConfiguration.serializer()
        )
        // The column templates and the arrays below each default to an empty list on their own.
        // For example, a null teams result with a decoded sports array gives teams = [] next to
        // the parsed sports items.
        val statisticsTableColumnsTemplates = deserializeJsonArray(
            element,
            STATISTICS_TABLE_COLUMNS_TEMPLATES,
            json,
            StatisticsTableColumnsTemplate.serializer()
        ) ?: listOf()
        val events = deserializeJsonArray(element, EVENTS, json, ShowcasedEvent.serializer()) ?: listOf()
        val teams = deserializeJsonArray(element, TEAMS, json, TeamEntity.Team.serializer()) ?: listOf()
        val countries = deserializeJsonArray(element, COUNTRIES, json, CountryEntity.serializer()) ?: listOf()
        val templates = deserializeJsonArray(element, TEMPLATES, json, TemplateEntity.serializer()) ?: listOf()
        val sports = deserializeJsonArray(element, SPORTS, json, SportsItem.serializer()) ?: listOf()
        val leagues = deserializeJsonArray(element, LEAGUES, json, TeamEntity.League.serializer()) ?: listOf()
        // WidgetsConfiguration.serializer is referenced as a property rather than called as a
        // function, unlike the element serializers above.
        val widgets = deserializeJsonArray(
            element,
            WIDGETS,
            json,
            WidgetsConfiguration.serializer
        ) ?: listOf()
        // Decoded as a map from String keys to lists of StatisticsTableConfiguration.Column. There
        // is no default, so it stays null when the helper yields null.
        val statisticsTableColumns = deserializeJsonObject(
            element,
            STATISTICS_TABLE_COLUMNS,
            json,
            MapSerializer(String.serializer(), ListSerializer(StatisticsTableConfiguration.Column.serializer()))
        )
        val smartId = deserializeJsonObject(element, SMART_ID, json, SmartIdConfiguration.serializer())
        // betSlip and multiplex fall back to their no-argument constructors on a null result.
        // Without a try, a SerializationException from either still fails the decode.
        val betSlip = deserializeJsonObject(
            element,
            BET_SLIP,
            json,
            BetSlipConfigurationSerializer(platform, formFactor)
        ) ?: BettingSlipConfiguration()
        val multiplex = deserializeJsonObject(
            element,
            MULTIPLEX,
            json,
            MultiplexConfigurationSerializer(platform, formFactor)
        ) ?: MultiplexConfiguration()
        val inAppRating = deserializeJsonObject(element, IN_APP_RATING, json, InAppRatingConfiguration.serializer())
        if ((widgets as? List<*>) == null) {
            throw SerializationException("$WIDGETS is not a valid Widgets list")
        }
        // The throw lets Kotlin smart-cast navigation to non-null for the constructor call. A null
        // here rejects the whole configuration even though every other section decoded.
        if (navigation == null) {
            throw SerializationException("$NAVIGATION is not a valid Navigation.Value")
        }
        // Same rule for scoreboard: a null result fails the decode with a SerializationException
        // naming the key.
        if (scoreboard == null) {
            throw SerializationException("$SCOREBOARD is not a valid ScoreboardConfiguration")
        }
        // optInConfig is the last required section; a null result stops construction.
        if (optInConfig == null) {
            throw SerializationException("$OPT_IN_CONFIG is not a valid OptInConfiguration")
        }
        // accountWelcome is the only section whose default is applied here. Every other fallback
        // was already applied where that value was read.
        return Configuration(
            account = account,
            advertisement = advertisement,
            analytics = analytics,
            accountWelcomePage = accountWelcome ?: AccountWelcomeConfiguration(),
            legalUrls = legalUrls,
            dynamicUrls = dynamicUrls,
            sponsoredSplash = sponsoredSplash,
            inAppPurchase = inAppPurchase,
            navigation = navigation,
            onboarding = onboarding,
            applicationUpdates = applicationUpdates,
            scoreboard = scoreboard,
            tvSchedule = tvSchedule,
            optInConfig = optInConfig,
            viafoura = viafoura,
            alertTopics = alertTopics,
            durations = durations,
            chromecast = chromecast,
            liveStreamsPath = liveStreamsPath,
            immersiveFeatures = immersiveFeatures,
            videoPlayerPageConfiguration = videoPlayerPage,
            sports = sports,
            teams = teams,
            leagues = leagues,
            countries = countries,
            templates = templates,
            events = events,
            widgets = widgets,
            statisticsTableColumnsTemplates = statisticsTableColumnsTemplates,
            statisticsTableColumns = statisticsTableColumns,
            smartId = smartId,
            betSlip = betSlip,
            inAppRating = inAppRating,
            multiplex = multiplex,
        )
    }

    /**
     * Encoding does not use the section serializers from deserialize. It writes value with the
     * generated Configuration serializer instead.
     */
    override fun serialize(encoder: Encoder, value: Configuration) {
        encoder.encodeSerializableValue(Configuration.serializer(), value)
    }

    /**
     * JSON keys looked up in the root object. Each constant names one top-level field read by
     * deserialize.
     */
    private companion object {
        const val ACCOUNT = "account"
        const val ADVERTISEMENT = "advertisement"
        const val ANALYTICS = "analytics"
        const val ACCOUNT_WELCOME = "accountWelcome"
        const val ARTICLES = "articles"
        const val DYNAMIC_URLS = "dynamicUrls"
        const val IN_APP_PURCHASE = "inAppPurchase"
        const val LEGAL_URLS = "legalUrls"
        const val SPONSORED_SPLASH = "sponsoredSplash"
        const val NAVIGATION = "navigation"
        const val ONBOARDING = "onboarding"
        const val APPLICATION_UPDATES = "applicationUpdates"
        const val SCOREBOARD = "scoreboard"
        const val TV_SCHEDULE = "tvSchedule"
        const val OPT_IN_CONFIG = "optInConfig"
        const val VIAFOURA = "viafoura"
        const val ALERT_TOPICS = "alertTopics"
        const val LIVE_STREAMS_PATH = "liveStreamsPath"
        const val IMMERSIVE_FEATURES = "immersiveFeatures"
        const val VIDEO_PLAYER_PAGE = "videoPlayerPage"
        const val SPORTS = "sports"
        const val TEAMS = "teams"
        const val LEAGUES = "leagues"
        const val COUNTRIES = "countries"
        const val TEMPLATES = "templates"
        const val EVENTS = "events"
        const val WIDGETS = "widgets"
        const val STATISTICS_TABLE_COLUMNS_TEMPLATES = "statisticsTableColumnsTemplates"
        const val STATISTICS_TABLE_COLUMNS = "statisticsTableColumns"
        const val SMART_ID = "smartId"
        const val BET_SLIP = "betSlip"
        const val MULTIPLEX = "multiplex"
        const val IN_APP_RATING = "inAppRating"
        const val DURATIONS = "durations"
        const val CHROMECAST = "chromecast"
    }
}
