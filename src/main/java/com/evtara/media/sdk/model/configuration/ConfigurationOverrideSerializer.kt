/*
 * Builds the root Configuration from a JSON object, resolving sections for the platform and form
 * factor this serializer was created with. deserialize reads the whole root object once, then
 * decodes each top-level key in turn. Sections that vary by platform go to their own
 * OverrideSerializer subclasses, built with the same platform and formFactor; the rest go to their
 * generated serializers. Each decoded section is nullable, and after every key is read a null
 * section is filled from a fresh Configuration(). The exceptions are navigation, scoreboard and
 * optInConfig, whose absence ends decoding with a SerializationException. serialize does not use
 * this override path and writes through Configuration's own serializer.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.evtara.media.sdk.model.configuration.account.AccountConfiguration
import com.evtara.media.sdk.model.configuration.account.AccountConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.advertisement.AdvertisementConfiguration
import com.evtara.media.sdk.model.configuration.advertisement.AdvertisementConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsConfiguration
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.arcxp.SportsArcxpConfiguration
import com.evtara.media.sdk.model.configuration.arcxp.SportsArcxpConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.article.ArticleConfiguration
import com.evtara.media.sdk.model.configuration.endpoints.EndpointsConfiguration
import com.evtara.media.sdk.model.configuration.inapppurchase.InAppPurchaseConfiguration
import com.evtara.media.sdk.model.configuration.inapppurchase.InAppPurchaseConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.leaguebottomsheet.LeagueBottomSheetConfiguration
import com.evtara.media.sdk.model.configuration.leaguebottomsheet.LeagueBottomSheetConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.localnotifications.LocalNotificationsConfiguration
import com.evtara.media.sdk.model.configuration.localnotifications.LocalNotificationsConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.more.MorePageConfiguration
import com.evtara.media.sdk.model.configuration.more.MorePageConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.multiplex.MultiplexConfiguration
import com.evtara.media.sdk.model.configuration.multiplex.MultiplexConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.navigation.Navigation
import com.evtara.media.sdk.model.configuration.navigation.NavigationValueOverrideSerializer
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.pelnevel.PelneVelConfiguration
import com.evtara.media.sdk.model.configuration.pelnevel.PelneVelConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.onboarding.OnboardingConfiguration
import com.evtara.media.sdk.model.configuration.onboarding.OnboardingConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.immersivefeatures.ImmersiveFeaturesConfiguration
import com.evtara.media.sdk.model.configuration.optin.OptInConfiguration
import com.evtara.media.sdk.model.configuration.optin.OptInConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.privacyNotice.PrivacyNoticeConfiguration
import com.evtara.media.sdk.model.configuration.promotion.PromotionPackagesConfiguration
import com.evtara.media.sdk.model.configuration.promotion.PromotionPackagesConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.queryly.QuerylyConfiguration
import com.evtara.media.sdk.model.configuration.queryly.QuerylyConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.search.SearchConfiguration
import com.evtara.media.sdk.model.configuration.search.SearchConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.settings.SettingsPageConfiguration
import com.evtara.media.sdk.model.configuration.settings.SettingsPageConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.sports.CountryEntity
import com.evtara.media.sdk.model.configuration.sports.ShowcasedEvent
import com.evtara.media.sdk.model.configuration.sports.SportsItem
import com.evtara.media.sdk.model.configuration.sports.StatisticsTableColumnsTemplate
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.TemplateEntity
import com.evtara.media.sdk.model.configuration.sports.widgets.WidgetsConfiguration
import com.evtara.media.sdk.model.configuration.tvschedule.TvScheduleConfiguration
import com.evtara.media.sdk.model.configuration.tvschedule.TvScheduleConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.update.ApplicationUpdatesConfiguration
import com.evtara.media.sdk.model.configuration.update.ApplicationUpdatesConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.videoplayerpage.VideoPlayerPageConfiguration
import com.evtara.media.sdk.model.configuration.welcome.AccountWelcomeConfiguration
import com.evtara.media.sdk.model.configuration.welcome.AccountWelcomeConfigurationOverrideSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

/**
 * This class is responsible for deserializing/serializing its companion model: the root [Configuration]
 * object.
 *
 * @param platform the current application platform
 * @param formFactor the current application form factor
 */
internal class ConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<Configuration>(platform, formFactor) {

    /**
     * Supplies only a serial name and a primitive string kind; deserialize does not decode field
     * by field from this descriptor but pulls the whole JsonElement itself.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "ConfigurationOverrideSerializer",
        kind = PrimitiveKind.STRING,
    )

    /**
     * Works only with a JSON decoder, because the cast throws ClassCastException for any other
     * format. Inside run, the bare name json below means the local JsonObject. this.json is the
     * decoder's Json instance, which every helper call receives so that nested decoding shares the
     * same Json settings.
     */
    override fun deserialize(decoder: Decoder): Configuration = (decoder as JsonDecoder).run {
        // Reads the entire root element in one step. jsonObject throws IllegalArgumentException
        // when the root is an array, a primitive or null, so no section is looked at in that case.
        val json = decodeJsonElement().jsonObject

        // Each section built with an OverrideSerializer subclass gets this serializer's platform
        // and formFactor, so its per-platform choice follows the values passed to this
        // constructor. Sections decoded with a generated serializer() receive neither value.
        val account: AccountConfiguration? = json.deserializeJsonObject(
            key = "account",
            json = this.json,
            serializer = AccountConfigurationOverrideSerializer(platform, formFactor),
        )

        val advertisement: AdvertisementConfiguration? = json.deserializeJsonObject(
            key = "advertisement",
            json = this.json,
            serializer = AdvertisementConfigurationOverrideSerializer(platform, formFactor),
        )

        val analytics: AnalyticsConfiguration? = json.deserializeJsonObject(
            key = "analytics",
            json = this.json,
            serializer = AnalyticsConfigurationOverrideSerializer(platform, formFactor),
        )

        // The JSON key accountWelcome feeds the accountWelcomePage property. The key string, not
        // the property name, decides what is read, so renaming the property leaves the input
        // unchanged.
        val accountWelcomePage: AccountWelcomeConfiguration? = json.deserializeJsonObject(
            key = "accountWelcome",
            json = this.json,
            serializer = AccountWelcomeConfigurationOverrideSerializer(platform, formFactor),
        )

        val legalUrls: LegalUrlsConfiguration.Value? = json.deserializeJsonObject(
            key = "legalUrls",
            json = this.json,
            serializer = LegalUrlsConfigurationValueOverrideSerializer(platform, formFactor),
        )

        // An invalid dynamicUrls entry (no content template) is dropped, not fatal.
        val dynamicUrls: DynamicUrlsConfiguration.Value? = try {
            // Only this section is wrapped. A SerializationException from any other section
            // propagates and fails the whole Configuration, and exceptions of other types still
            // escape from this block.
            json.deserializeJsonObject(
                key = "dynamicUrls",
                json = this.json,
                serializer = DynamicUrlsConfiguration.Value.serializer(),
            )
        } catch (e: SerializationException) {
            // Leads to defaultValue.dynamicUrls in the constructor call below, the same fallback
            // as a null result from the helper.
            null
        }

        val sponsoredSplash: SponsoredSplash.Value? = json.deserializeJsonObject(
            key = "sponsoredSplash",
            json = this.json,
            serializer = SponsoredSplashValueOverrideSerializer(platform, formFactor),
        )

        val inAppPurchase: InAppPurchaseConfiguration? = json.deserializeJsonObject(
            key = "inAppPurchase",
            json = this.json,
            serializer = InAppPurchaseConfigurationOverrideSerializer(platform, formFactor),
        )

        // Required. A null result here reaches the throw in the constructor call below, and the
        // navigation held by Configuration() is never used.
        val navigation: Navigation.Value? = json.deserializeJsonObject(
            key = "navigation",
            json = this.json,
            serializer = NavigationValueOverrideSerializer(platform, formFactor),
        )

        val onboarding: OnboardingConfiguration? = json.deserializeJsonObject(
            key = "onboarding",
            json = this.json,
            serializer = OnboardingConfigurationOverrideSerializer(platform, formFactor),
        )

        val applicationUpdates: ApplicationUpdatesConfiguration? = json.deserializeJsonObject(
            key = "applicationUpdates",
            json = this.json,
            serializer = ApplicationUpdatesConfigurationOverrideSerializer(platform, formFactor),
        )

        // Required like navigation; a null result here also ends in a SerializationException when
        // the Configuration is built.
        val scoreboard: ScoreboardConfiguration? = json.deserializeJsonObject(
            key = "scoreboard",
            json = this.json,
            serializer = ScoreboardConfigurationOverrideSerializer(platform, formFactor),
        )

        val tvSchedule: TvScheduleConfiguration? = json.deserializeJsonObject(
            key = "tvSchedule",
            json = this.json,
            serializer = TvScheduleConfigurationOverrideSerializer(platform, formFactor),
        )

        // Third required section. The checks sit in the constructor call, so a missing optInConfig
        // is reported only after every other key has been decoded.
        val optInConfig: OptInConfiguration? = json.deserializeJsonObject(
            key = "optInConfig",
            json = this.json,
            serializer = OptInConfigurationOverrideSerializer(platform, formFactor),
        )

        val viafoura: ViafouraConfiguration? = json.deserializeJsonObject(
            key = "viafoura",
            json = this.json,
            serializer = ViafouraConfigurationOverrideSerializer(platform, formFactor),
        )

        // The array is decoded item by item with itemSerializer. Alert topics use their generated
        // serializer, so no platform or form factor resolution applies to them here.
        val alertTopics: List<AlertTopicConfiguration>? = json.deserializeJsonArray(
            key = "alertTopics",
            json = this.json,
            itemSerializer = AlertTopicConfiguration.serializer(),
        )

        val durations: DurationsConfiguration.Value? = json.deserializeJsonObject(
            key = "durations",
            json = this.json,
            serializer = DurationsConfigurationValueOverrideSerializer(platform, formFactor),
        )

        val chromecast: ChromecastConfiguration? = json.deserializeJsonObject(
            key = "chromecast",
            json = this.json,
            serializer = ChromecastConfigurationOverrideSerializer(platform, formFactor),
        )

        val immersiveFeatures: ImmersiveFeaturesConfiguration.Value? = json.deserializeJsonObject(
            key = "immersiveFeatures",
            json = this.json,
            serializer = ImmersiveFeaturesConfiguration.Value.serializer(),
        )

        // The only primitive section. The helper takes just the key and no Json instance, and a
        // null result falls back to defaultValue.liveStreamsPath.
        val liveStreamsPath: String? = json.deserializePrimitiveString(
            key = "liveStreamsPath"
        )

        // The key is videoPlayerPage while the local and the constructor argument are named
        // videoPlayerPageConfiguration.
        val videoPlayerPageConfiguration: VideoPlayerPageConfiguration? = json.deserializeJsonObject(
            key = "videoPlayerPage",
            json = this.json,
            serializer = VideoPlayerPageConfiguration.serializer(),
        )

        // The sports-related collections from here through statisticsTableColumns all use
        // generated serializers, and each falls back on its own. For example, input that supplies
        // teams but no leagues keeps the decoded teams and takes defaultValue.leagues.
        val sports: List<SportsItem>? = json.deserializeJsonArray(
            key = "sports",
            json = this.json,
            itemSerializer = SportsItem.serializer(),
        )

        val teams: List<TeamEntity.Team>? = json.deserializeJsonArray(
            key = "teams",
            json = this.json,
            itemSerializer = TeamEntity.Team.serializer(),
        )

        // Has no declared type. It is inferred from the item serializer as a nullable list of
        // TeamEntity.League, matching the leagues constructor argument.
        val leagues = json.deserializeJsonArray(
            key = "leagues",
            json = this.json,
            itemSerializer = TeamEntity.League.serializer(),
        )

        // Plain strings, decoded with the built-in String serializer.
        val teamPlaceholderIdentifiers: List<String>? = json.deserializeJsonArray(
            key = "teamPlaceholderIdentifiers",
            json = this.json,
            itemSerializer = String.serializer(),
        )

        val countries: List<CountryEntity>? = json.deserializeJsonArray(
            key = "countries",
            json = this.json,
            itemSerializer = CountryEntity.serializer(),
        )

        val templates: List<TemplateEntity>? = json.deserializeJsonArray(
            key = "templates",
            json = this.json,
            itemSerializer = TemplateEntity.serializer(),
        )

        val events: List<ShowcasedEvent>? = json.deserializeJsonArray(
            key = "events",
            json = this.json,
            itemSerializer = ShowcasedEvent.serializer(),
        )

        val widgets: List<WidgetsConfiguration<*>>? = json.deserializeJsonArray(
            key = "widgets",
            json = this.json,
            itemSerializer = WidgetsConfiguration.serializer(),
        )

        val statisticsTableColumnsTemplates: List<StatisticsTableColumnsTemplate>? = json.deserializeJsonArray(
            key = "statisticsTableColumnsTemplates",
            json = this.json,
            itemSerializer = StatisticsTableColumnsTemplate.serializer(),
        )

        // Decoded as an object whose keys become map keys and whose values are each a list of
        // columns. For example, {"a":[c1,c2]} gives a one-entry map from a to the two decoded
        // columns.
        val statisticsTableColumns: Map<String, List<StatisticsTableConfiguration.Column>>? = json.deserializeMapObject(
            key = "statisticsTableColumns",
            json = this.json,
            valueSerializer = ListSerializer(StatisticsTableConfiguration.Column.serializer()),
        )

        // The JSON key smartId feeds the smartIdConfiguration local and the smartId constructor
        // argument. This section uses the generated serializer, not an override serializer.
        val smartIdConfiguration: SmartIdConfiguration? = json.deserializeJsonObject(
            key = "smartId",
            json = this.json,
            serializer = SmartIdConfiguration.serializer(),
        )

        // The key betSlip feeds betSlip. Unlike smartId, this section goes through an override
        // serializer, so its result depends on platform and formFactor.
        val bettingSlipConfiguration: BettingSlipConfiguration? = json.deserializeJsonObject(
            key = "betSlip",
            json = this.json,
            serializer = BettingSlipConfigurationOverrideSerializer(platform, formFactor),
        )

        val inAppRatingConfiguration: InAppRatingConfiguration? = json.deserializeJsonObject(
            key = "inAppRating",
            json = this.json,
            serializer = InAppRatingConfiguration.serializer(),
        )

        val multiplexConfiguration: MultiplexConfiguration? = json.deserializeJsonObject(
            key = "multiplex",
            json = this.json,
            serializer = MultiplexConfigurationOverrideSerializer(platform, formFactor),
        )

        // article, privacyNotice and endpoints use generated serializers. A malformed object in
        // any of them throws and aborts the whole decode, because only dynamicUrls is guarded.
        val article: ArticleConfiguration? = json.deserializeJsonObject(
            key = "article",
            json = this.json,
            serializer = ArticleConfiguration.serializer(),
        )

        val privacyNotice: PrivacyNoticeConfiguration? = json.deserializeJsonObject(
            key = "privacyNotice",
            json = this.json,
            serializer = PrivacyNoticeConfiguration.serializer(),
        )

        val endpoints: EndpointsConfiguration? = json.deserializeJsonObject(
            key = "endpoints",
            json = this.json,
            serializer = EndpointsConfiguration.serializer(),
        )

        // appSurveys is read as an array, not an object, and a null result falls back to
        // defaultValue.appSurveys.
        val appSurveysConfiguration: List<AppSurveyConfiguration>? = json.deserializeJsonArray(
            key = "appSurveys",
            json = this.json,
            itemSerializer = AppSurveyConfiguration.serializer(),
        )

        // The sections from search through nativeWidget that take platform and formFactor follow
        // the same resolution as account. appUsageTracking is the one section here decoded without
        // them.
        val searchConfiguration: SearchConfiguration? = json.deserializeJsonObject(
            key = "search",
            json = this.json,
            serializer = SearchConfigurationOverrideSerializer(platform, formFactor)
        )

        val localNotificationsConfiguration: LocalNotificationsConfiguration? = json.deserializeJsonObject(
            key = "localNotifications",
            json = this.json,
            serializer = LocalNotificationsConfigurationOverrideSerializer(platform, formFactor)
        )

        val promotionPackagesConfiguration: PromotionPackagesConfiguration? = json.deserializeJsonObject(
            key = "promotionPackages",
            json = this.json,
            serializer = PromotionPackagesConfigurationOverrideSerializer(platform, formFactor)
        )

        val notificationDialogConfiguration: NotificationDialogConfiguration? = json.deserializeJsonObject(
            key = "notificationDialog",
            json = this.json,
            serializer = NotificationDialogConfigurationOverrideSerializer(platform, formFactor)
        )

        val appUsageTrackingConfiguration: AppUsageTrackingConfiguration? = json.deserializeJsonObject(
            key = "appUsageTracking",
            json = this.json,
            serializer = AppUsageTrackingConfiguration.serializer(),
        )

        val pelneVelConfiguration: PelneVelConfiguration? = json.deserializeJsonObject(
            key = "pelneVel",
            json = this.json,
            serializer = PelneVelConfigurationOverrideSerializer(platform, formFactor)
        )

        // The keys morePageConfiguration, settingsPageConfiguration and
        // leagueBottomSheetConfiguration carry the Configuration suffix in the JSON itself, unlike
        // most other keys.
        val morePageConfiguration: MorePageConfiguration? = json.deserializeJsonObject(
            key = "morePageConfiguration",
            json = this.json,
            serializer = MorePageConfigurationOverrideSerializer(platform, formFactor)
        )

        val settingsPageConfiguration: SettingsPageConfiguration? = json.deserializeJsonObject(
            key = "settingsPageConfiguration",
            json = this.json,
            serializer = SettingsPageConfigurationOverrideSerializer(platform, formFactor)
        )

        // The key arcxp feeds sportsArcxpConfiguration in the constructor call.
        val arcxpConfiguration: SportsArcxpConfiguration? = json.deserializeJsonObject(
            key = "arcxp",
            json = this.json,
            serializer = SportsArcxpConfigurationOverrideSerializer(platform, formFactor)
        )

        val querylyConfiguration: QuerylyConfiguration? = json.deserializeJsonObject(
            key = "queryly",
            json = this.json,
            serializer = QuerylyConfigurationOverrideSerializer(platform, formFactor)
        )

        val leagueBottomSheetConfiguration: LeagueBottomSheetConfiguration? = json.deserializeJsonObject(
            key = "leagueBottomSheetConfiguration",
            json = this.json,
            serializer = LeagueBottomSheetConfigurationOverrideSerializer(platform, formFactor),
        )

        // Last section read. A section added here must also be passed to the constructor call
        // below, or its decoded value is never used.
        val nativeWidgetConfiguration: NativeWidgetConfiguration? = json.deserializeJsonObject(
            key = "nativeWidget",
            json = this.json,
            serializer = NativeWidgetConfigurationOverrideSerializer(platform, formFactor),
        )

        // Supplies the fallback for every section missing from the JSON
        val defaultValue = Configuration()

        // Each argument takes the decoded section when it is non-null and otherwise the matching
        // field of defaultValue. For example, input holding only navigation, scoreboard and
        // optInConfig yields those three decoded values plus every other field from
        // Configuration(). Arguments are evaluated in order, so with navigation and scoreboard
        // both missing the exception comes from navigation's check. defaultValue is built before
        // these checks, so it is constructed even when decoding then fails.
        Configuration(
            account = account ?: defaultValue.account,
            advertisement = advertisement ?: defaultValue.advertisement,
            analytics = analytics ?: defaultValue.analytics,
            accountWelcomePage = accountWelcomePage ?: defaultValue.accountWelcomePage,
            legalUrls = legalUrls ?: defaultValue.legalUrls,
            dynamicUrls = dynamicUrls ?: defaultValue.dynamicUrls,
            sponsoredSplash = sponsoredSplash ?: defaultValue.sponsoredSplash,
            inAppPurchase = inAppPurchase ?: defaultValue.inAppPurchase,
            navigation = navigation ?: throw SerializationException(),
            onboarding = onboarding ?: defaultValue.onboarding,
            applicationUpdates = applicationUpdates ?: defaultValue.applicationUpdates,
            scoreboard = scoreboard ?: throw SerializationException(),
            tvSchedule = tvSchedule ?: defaultValue.tvSchedule,
            optInConfig = optInConfig ?: throw SerializationException(),
            viafoura = viafoura ?: defaultValue.viafoura,
            alertTopics = alertTopics ?: defaultValue.alertTopics,
            durations = durations ?: defaultValue.durations,
            chromecast = chromecast ?: defaultValue.chromecast,
            immersiveFeatures = immersiveFeatures ?: defaultValue.immersiveFeatures,
            liveStreamsPath = liveStreamsPath ?: defaultValue.liveStreamsPath,
            videoPlayerPageConfiguration = videoPlayerPageConfiguration ?: defaultValue.videoPlayerPageConfiguration,
            sports = sports ?: defaultValue.sports,
            teams = teams ?: defaultValue.teams,
            leagues = leagues ?: defaultValue.leagues,
            teamPlaceholderIdentifiers = teamPlaceholderIdentifiers ?: defaultValue.teamPlaceholderIdentifiers,
            countries = countries ?: defaultValue.countries,
            templates = templates ?: defaultValue.templates,
            events = events ?: defaultValue.events,
            widgets = widgets ?: defaultValue.widgets,
            statisticsTableColumnsTemplates = statisticsTableColumnsTemplates ?: defaultValue.statisticsTableColumnsTemplates,
            statisticsTableColumns = statisticsTableColumns ?: defaultValue.statisticsTableColumns,
            smartId = smartIdConfiguration ?: defaultValue.smartId,
            betSlip = bettingSlipConfiguration ?: defaultValue.betSlip,
            inAppRating = inAppRatingConfiguration ?: defaultValue.inAppRating,
            multiplex = multiplexConfiguration ?: defaultValue.multiplex,
            article = article ?: defaultValue.article,
            privacyNotice = privacyNotice ?: defaultValue.privacyNotice,
            endpoints = endpoints ?: defaultValue.endpoints,
            appSurveys = appSurveysConfiguration ?: defaultValue.appSurveys,
            search = searchConfiguration ?: defaultValue.search,
            localNotifications = localNotificationsConfiguration ?: defaultValue.localNotifications,
            promotionPackagesConfiguration = promotionPackagesConfiguration ?: defaultValue.promotionPackagesConfiguration,
            notificationDialog = notificationDialogConfiguration ?: defaultValue.notificationDialog,
            appUsageTracking = appUsageTrackingConfiguration ?: defaultValue.appUsageTracking,
            pelneVel = pelneVelConfiguration ?: defaultValue.pelneVel,
            morePageConfiguration = morePageConfiguration ?: defaultValue.morePageConfiguration,
            settingsPageConfiguration = settingsPageConfiguration ?: defaultValue.settingsPageConfiguration,
            sportsArcxpConfiguration = arcxpConfiguration ?: defaultValue.sportsArcxpConfiguration,
            queryly = querylyConfiguration ?: defaultValue.queryly,
            leagueBottomSheetConfiguration = leagueBottomSheetConfiguration ?: defaultValue.leagueBottomSheetConfiguration,
            nativeWidgetConfiguration = nativeWidgetConfiguration ?: defaultValue.nativeWidgetConfiguration,
        )
    }

    /**
     * Writes through Configuration.serializer(), not through this class. Platform and formFactor
     * play no part in encoding, and none of the override serializers used when reading is
     * involved.
     */
    override fun serialize(encoder: Encoder, value: Configuration) = encoder.encodeSerializableValue(Configuration.serializer(), value)
}
