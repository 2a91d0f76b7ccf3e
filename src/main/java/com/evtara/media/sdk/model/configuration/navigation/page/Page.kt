/*
 * Defines the abstract base for navigation pages decoded from configuration with
 * kotlinx.serialization, plus the polymorphic module that maps each type discriminator to a
 * concrete page class. Subclasses supply the tab appearance, ad, analytics and refresh settings.
 * The base derives visibility by event status and a key built from type, title and status list.
 * Decoding needs serializer together with serializerModule, and discriminators that are not
 * registered fall back to UnknownPage.
 */
package com.evtara.media.sdk.model.configuration.navigation.page

import com.evtara.media.sdk.model.configuration.EmptyContent
import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.advertisement.AdInfo
import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import com.evtara.media.sdk.model.configuration.navigation.DateDependentVisibility
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.serialization.InstantSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

@Serializable
abstract class Page: java.io.Serializable, DateDependentVisibility {
    /**
     * Raw strings that are matched against EventStatus keys ignoring case; entries that match no
     * status are dropped.
     */
    protected abstract val statusVisibility: List<String>
    abstract val analyticsInfo: AnalyticsInfo?
    abstract val type: String
    abstract val title: String
    abstract val tabColor: String?
    abstract val icon: ConfigImage?
    abstract val tabType: TabType
    abstract val emptyContent: EmptyContent?
    @Transient
    open val defaultRefreshPolicy: RefreshPolicy? = null
    abstract val refreshPolicy: RefreshPolicy?
    abstract val sectionAdInfo: AdInfo.Section?
    abstract val adInfo: AdInfo.Ad?
    abstract val adPlacements: List<AdPlacement>

    /**
     * It is concrete, so a configuration that omits this value decodes to false.
     */
    val showFloatingLeagueBar: Boolean = false

    // Maps each visibility entry to the first status owning a matching key, ignoring case.
    private fun parseGameStatuses(): Set<EventStatus> =
        statusVisibility.mapNotNull { status ->
            EventStatus.values().find { it.keys.any { key -> key.equals(status, ignoreCase = true) } }
        }.toSet()

    /**
     * An empty parsed set means the page shows for every status, which includes a list whose
     * entries all fail to match. For example, ["live"] matching a status with key "LIVE" shows the
     * page only for that status.
     */
    internal fun isVisibleForGameStatus(eventStatus: EventStatus): Boolean =
        parseGameStatuses().isEmpty() || eventStatus in parseGameStatuses()

    @Serializable
    enum class TabType {
        @SerialName("Title")
        TITLE,
        @SerialName("Icon")
        ICON,
        @SerialName("IconAndTitle")
        ICON_AND_TITLE
    }

    /**
     * Uses the default ", " separator, so type "scores", title "NFL" and ["live","final"] give
     * "scores:NFL:live, final". An empty list leaves a trailing colon.
     */
    fun getKey(): String {
        return "$type:$title:${statusVisibility.joinToString()}"
    }

    companion object {
        /**
         * Resolves concrete subclasses only through serializerModule, so the two must be used
         * together.
         */
        val serializer: PolymorphicSerializer<Page> = PolymorphicSerializer(Page::class)

        /**
         * Built once, on first access.
         */
        val serializerModule: SerializersModule by lazy { createSerializersModule() }

        /**
         * 30 * 60 gives 1800 seconds.
         */
        const val DEFAULT_CONTENT_EXPIRATION_SECONDS = 30 * 60L

        private fun createSerializersModule(): SerializersModule {
            return SerializersModule {
                polymorphic(Page::class) {
                    subclass(RadioPage::class)
                    subclass(ScoreboardPage::class)
                    subclass(ScoresPage::class)
                    subclass(SettingsPage::class)
                    subclass(WebViewPage::class)
                    subclass(StatisticsPage::class)
                    subclass(HighlightsPage::class)
                    subclass(UnknownPage::class)
                    subclass(WidgetsPage::class)
                    subclass(AdvancedStatisticsPage::class)
                    subclass(InjuriesPage::class)
                    subclass(TransactionsPage::class)
                    subclass(TeamScoreboardPage::class)
                    subclass(TimelinePage::class)
                    subclass(LeadersPage::class)
                    subclass(TimelinePage::class)
                    subclass(WatchHubPage::class)
                    subclass(LiveSchedulePage::class)
                    subclass(DraftTrackerPage::class)
                    subclass(FreeAgencyTrackerPage::class)
                    subclass(TradeTrackerPage::class)
                    subclass(FuturesPage::class)
                    subclass(ArcXpPage::class)
                    subclass(ArcxpLinearPage::class)
                    subclass(ArcxpPersonalizedFeedPage::class)
                    subclass(MorePage::class)
                    // Unregistered discriminators decode as UnknownPage instead of failing.
                    polymorphicDefaultDeserializer(Page::class) { UnknownPage.serializer() }
                }
                // Registers InstantSerializer so contextual Instant properties in page classes can
                // be encoded and decoded.
                contextual(InstantSerializer)
            }
        }

        const val DEFAULT_REFRESH_FREQUENCY_SECONDS = 60L
        const val DEFAULT_REFRESH_INTERVAL_SECONDS = 30L
    }
}
