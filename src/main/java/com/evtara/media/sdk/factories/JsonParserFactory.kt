/*
 * Holds the shared kotlinx.serialization Json instances used across the SDK, one per data source,
 * plus a function that builds a platform-specific instance for configuration. Every instance
 * starts from the same lenient settings in applyCommonJsonSettings. The navigation and platform
 * variants then add polymorphic serializer modules. The platform variant also registers contextual
 * serializers that take the platform and form factor. The properties are created once, when the
 * object is first used, while config builds a new Json on each call.
 */
package com.evtara.media.sdk.factories

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.ConfigurationOverrideSerializer
import com.evtara.media.sdk.model.configuration.ImageAsset
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.more.MorePageAction
import com.evtara.media.sdk.model.configuration.navigation.page.FuturesPage
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.WatchHubWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.serializer.LocalizeTextSerializer
import com.evtara.media.sdk.model.configuration.settings.SettingsSectionButtonAction
import com.evtara.media.sdk.model.configuration.sports.SportsItem
import com.evtara.media.sdk.model.configuration.sports.widgets.WidgetsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.bio.BioInfoTypeConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.comparative.ComparativeStatsTypeConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus
import org.koin.core.component.KoinComponent

@Instrumented
object JsonParserFactory : KoinComponent {
    /**
     * default, capi, sapi, userManagement and stats receive only the common settings, so they
     * parse identically; only navigation and config add serializer modules.
     */
    val default = Json {
        configureDefaultBuilder(this)
    }
    val capi = Json {
        configureCapiBuilder(this)
    }
    val sapi = Json {
        configureSapiBuilder(this)
    }
    val userManagement = Json {
        configureUserManagementBuilder(this)
    }
    val stats = Json {
        configureStatsBuilder(this)
    }

    /**
     * A new Json and serializer module are built on every call, so nothing here is cached per
     * platform and form factor.
     */
    fun config(platform: ConfigOverridePlatform, formFactor: ConfigOverrideFormFactor) =
        Json {
            configureWithPlatform(platform, formFactor, this)
        }
    val navigation = Json {
        configureNavigationBuilder(this)
    }

    private fun configureCapiBuilder(builder: kotlinx.serialization.json.JsonBuilder) {
        builder.applyCommonJsonSettings()
    }

    private fun configureWithPlatform(
        platform: ConfigOverridePlatform,
        formFactor: ConfigOverrideFormFactor,
        builder: kotlinx.serialization.json.JsonBuilder,
    ) {
        builder.apply {
            applyCommonJsonSettings()
            // With array polymorphism off, polymorphic values are read from a JSON object carrying
            // a type discriminator key rather than from a two-element [type, value] array.
            useArrayPolymorphism = false
            // This is the navigation module list plus FuturesPage.Section,
            // SettingsSectionButtonAction, MorePageAction and the two contextual entries. Modules
            // are joined with plus, which fails if two of them register conflicting serializers
            // for the same class.
            serializersModule = Page.serializerModule +
                FuturesPage.Section.serializerModule +
                RefreshPolicy.serializerModule +
                WidgetsConfiguration.serializerModule +
                SportsItem.serializerModule +
                SportsItem.TeamOrLeague.serializerModule +
                ComparativeStatsTypeConfiguration.serializerModule +
                BioInfoTypeConfiguration.serializerModule +
                Widget.serializerModule +
                WatchHubWidget.serializerModule +
                SettingsSectionButtonAction.serializerModule +
                MorePageAction.serializerModule +
                ImageAsset.getSerializerModule() +
                SerializersModule {
                    // Configuration and LocalizeText are registered as contextual, so these
                    // platform-aware serializers apply where the models mark those types
                    // @Contextual. The same platform and form factor are captured in both
                    // serializers.
                    contextual(
                        Configuration::class,
                        ConfigurationOverrideSerializer(platform, formFactor),
                    )
                    contextual(
                        LocalizeText::class,
                        LocalizeTextSerializer(platform, formFactor),
                    )
                }
        }
    }

    private fun configureDefaultBuilder(builder: kotlinx.serialization.json.JsonBuilder) {
        builder.applyCommonJsonSettings()
    }

    private fun JsonBuilder.applyCommonJsonSettings() {
        ignoreUnknownKeys = true
        isLenient = true
        allowSpecialFloatingPointValues = true
        useAlternativeNames = false
        coerceInputValues = true
    }

    private fun configureNavigationBuilder(builder: JsonBuilder) {
        builder.apply {
            applyCommonJsonSettings()
            useArrayPolymorphism = false
            // Unlike the platform variant, this registers no modules for FuturesPage.Section,
            // SettingsSectionButtonAction or MorePageAction, and no contextual serializers for
            // Configuration or LocalizeText.
            serializersModule = Page.serializerModule +
                RefreshPolicy.serializerModule +
                WidgetsConfiguration.serializerModule +
                SportsItem.serializerModule +
                SportsItem.TeamOrLeague.serializerModule +
                ComparativeStatsTypeConfiguration.serializerModule +
                BioInfoTypeConfiguration.serializerModule +
                Widget.serializerModule +
                WatchHubWidget.serializerModule +
                ImageAsset.getSerializerModule()
        }
    }

    private fun configureSapiBuilder(builder: JsonBuilder) {
        builder.applyCommonJsonSettings()
    }

    private fun configureStatsBuilder(builder: JsonBuilder) {
        builder.applyCommonJsonSettings()
    }

    private fun configureUserManagementBuilder(builder: JsonBuilder) {
        builder.applyCommonJsonSettings()
    }
}
