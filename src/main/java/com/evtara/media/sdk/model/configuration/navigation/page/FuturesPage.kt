/*
 * Describes the configuration of a futures page. It can be encoded and decoded with
 * kotlinx.serialization. The page carries the shared Page settings and a list of sections, each of
 * which is either a team section or a player section. Each section points at a URL and at one or
 * more future types. When sections are decoded through the polymorphic Section serializer, the
 * Json instance must include serializerModule. That module registers both section classes and
 * routes unknown section types to TeamSection.
 */
package com.evtara.media.sdk.model.configuration.navigation.page

import com.evtara.media.sdk.model.configuration.EmptyContent
import com.evtara.media.sdk.model.configuration.KeyedLabel
import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.FanDuelLinksConfiguration
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * The fields sections, fanDuelLinksConfiguration, sponsorDialog and title have no defaults, so
 * kotlinx.serialization fails decoding when any of them is missing. The two Boolean flags fall
 * back to true.
 */
@Serializable
@SerialName(FuturesPage.TYPE_NAME)
public data class FuturesPage(
    public val sections: List<Section>,
    public val dialogDismissEnabled: Boolean = true,
    public val selectionEnabled: Boolean = true,
    public val fanDuelLinksConfiguration: FanDuelLinksConfiguration,
    public val sponsorDialog: BettingConfirmationDialogConfiguration,
    public override val title: String,
    public override val tabType: Page.TabType = Page.TabType.TITLE,
    public override val tabColor: String? = null,
    public override val icon: ConfigImage? = null,
    public override val sectionAdInfo: AdInfo.Section? = null,
    public override val adInfo: AdInfo.Ad? = null,
    public override val adPlacements: List<AdPlacement> = emptyList(),
    public override val analyticsInfo: AnalyticsInfo? = null,
    public override val visibleDate: String? = null,
    public override val hiddenDate: String? = null,
    public override val refreshPolicy: RefreshPolicy? = null,
    public override val emptyContent: EmptyContent? = null,
    protected override val statusVisibility: List<String> = emptyList(),
) : Page() {

    @Transient
    override val type: String = TYPE_NAME

    @Serializable
    public sealed interface Section {
        public val type: String
        public val url: String
        public val section: KeyedLabel

        /**
         * This is nullable because a team section may list no future types, while a player section
         * always has one.
         */
        public val initialFutureType: FutureType?

        @Serializable
        @SerialName(TeamSection.TYPE_NAME)
        public data class TeamSection(
            override val url: String,
            override val section: KeyedLabel,
            public val futureType: List<FutureType>,
        ) : Section {

            // Computed getters have no backing field, so type is never written as a regular
            // property. Only the @SerialName discriminator identifies the section.
            override val type: String
                get() = TYPE_NAME

            // The first listed type is the initial one, so [a, b] gives a. An empty list gives
            // null.
            override val initialFutureType: FutureType?
                get() = futureType.firstOrNull()

            public companion object {
                public const val TYPE_NAME: String = "TeamSection"
            }
        }

        @Serializable
        @SerialName(PlayerSection.TYPE_NAME)
        public data class PlayerSection(
            override val url: String,
            override val section: KeyedLabel,
            override val initialFutureType: FutureType,
        ) : Section {

            override val type: String
                get() = TYPE_NAME

            public companion object {
                public const val TYPE_NAME: String = "PlayerSection"
            }
        }

        @Serializable
        public data class FutureType(
            public val key: String,
            public val label: String,
            public val groupingField: GroupingField? = null,
        ) {
            @Serializable
            public enum class GroupingField {
                /**
                 * Input must use the lowercase names; any other string fails decoding.
                 */
                @SerialName("conference")
                CONFERENCE,

                @SerialName("division")
                DIVISION,
            }
        }

        public companion object {

            /**
             * PolymorphicSerializer resolves subclasses from the serializers module at runtime, so
             * this serializer works only when serializerModule is installed.
             */
            public val serializer: PolymorphicSerializer<Section> = PolymorphicSerializer(Section::class)

            /**
             * lazy builds the module once, on first access, and later reads reuse it.
             */
            public val serializerModule: SerializersModule by lazy {
                createSerializerModule()
            }

            private fun createSerializerModule(): SerializersModule = SerializersModule {
                polymorphic(Section::class) {
                    subclass(TeamSection.serializer())
                    subclass(PlayerSection.serializer())
                    // Sections of an unknown type are read as team sections.
                    polymorphicDefaultDeserializer(Section::class) {
                        // The discriminator value is ignored here. An unknown section still fails
                        // to decode if its fields do not fit TeamSection, for example when
                        // futureType is missing.
                        TeamSection.serializer()
                    }
                }
            }
        }
    }

    public companion object {
        public const val TYPE_NAME: String = "Futures"
    }
}
