/*
 * Builds the watch-hub live schedule table by merging CAPI video collections, schedule channels,
 * schedule events, the user token and the selected filters into one data-state flow of table view
 * data. getViewData wires these sources together and maps each configured channel to its fetched
 * channels. It then picks a SortingMode from the filters, and that mode splits the filtered,
 * time-sorted events into Section groups. buildRows turns each group into an optional header plus
 * rows whose identifiers encode section, row and filter key. The first live row, header or item
 * becomes the auto-scroll target, and pendingViewData offers a fixed loading skeleton that uses
 * the same identifier scheme.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatter
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.extensions.asDataStateFlow
import com.evtara.media.sdk.extensions.dataStateValue
import com.evtara.media.sdk.extensions.isLive
import com.evtara.media.sdk.extensions.takeTrimmedIfNotEmpty
import com.evtara.media.sdk.graphql.schedule.fragment.ChannelFields
import com.evtara.media.sdk.graphql.schedule.fragment.EventFields
import com.evtara.media.sdk.model.capi.video.VideosResponseData
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.repository.ScheduleChannelsRepository
import com.evtara.media.sdk.repository.ScheduleEventsRepository
import com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepository
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableWithItemsViewData.TableHeaderItem
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableWithItemsViewData.TableItem
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableWithItemsViewData.TableRowItem
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.utils.extensions.toFlow
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.core.annotation.Single
import java.util.Locale

@Single
@Instrumented
internal class WatchHubScheduleContentTableUseCaseImpl(
    private val i18N: I18N,
    dateFormatterFactory: DateFormatterFactory,
    private val channelsRepository: ScheduleChannelsRepository,
    private val eventsRepository: ScheduleEventsRepository,
    private val tokenRepository: TokenRepository,
    private val videoAuthorizationUseCase: VideoAuthorizationUseCase,
    private val watchHubWidgetsRepository: WatchHubWidgetsRepository,
    private val aliasUseCase: WatchHubScheduleChannelAliasUseCase,
    private val brand: Brand
) : WatchHubScheduleContentTableUseCase {
    /**
     * Built once with the TimeAmPm format and used both for row start times and for the time value
     * in accessibility labels.
     */
    private val dateFormatter: DateFormatter = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.TimeAmPm)

    /**
     * Keys substituted into the translated accessibility strings by buildAccessibilityPairs; they
     * have to match the placeholder names inside those translations.
     */
    private companion object {
        const val LOCK_STATUS_PLACEHOLDER = "lockStatus"
        const val TITLE_PLACEHOLDER = "title"
        const val TIME_PLACEHOLDER = "time"
        const val CHANNEL_PLACEHOLDER = "channel"
    }

    // region Formatting
    private fun formatStartTime(eventFields: EventFields): String {
        return dateFormatter.formatDate(eventFields.startTimeUtc)
    }

    private fun titleOrEmpty(eventFields: EventFields): String {
        // A null title becomes an empty string, so row titles and accessibility labels never show
        // null.
        return eventFields.title ?: ""
    }

    // endregion

    data class SelectedFilters(
        val selectedChannelsValue: List<LiveSchedulePage.ChannelConfiguration>,
        val searchTextValue: String,
        val selectedSportValue: String
    )

    // region Row-producing helpers
    private fun buildRows(
        sectionGroups: List<Pair<Section, List<EventFields>>>,
        token: Token?,
        channelMap: Map<LiveSchedulePage.ChannelConfiguration, List<ChannelFields>>,
        now: DateTimeTz,
        selectedFilters: SelectedFilters,
        filterKey: String,
        capiVideoDataList: Map<String, VideosResponseData?>
    ) = sectionGroups.flatMapIndexed { sectionIndex, (section, events) ->
        if (events.isEmpty()) {
            // A section with no events yields nothing, not even its header, so empty groups from
            // groupEvents vanish from the table.
            emptyList()
        } else {
            // Only the first live event of a section that asks for live decoration is marked.
            // Otherwise -1 is used, which no rowIndex equals. Example: events [past, live, live]
            // give liveIndex 1, so only the second row is decorated.
            val liveIndex = if (section.showLiveDecoration) {
                events.indexOfFirst { eventFields -> eventFields.isLive(now) }
            } else {
                -1
            }
            // The header title is null for AllEvents, and for sport sections unless all sports are
            // selected; then no header is emitted. Headers take row index 0.
            val header = section.headerTitle(i18N, selectedFilters.selectedSportValue)?.let {
                createHeaderItem(sectionIndex, it, false, filterKey)
            }
            // Rows are numbered from 1 so they never share the header's index 0, keeping
            // identifiers unique within a section.
            val rowItems = events.mapIndexed { rowIndex, eventFields ->
                createRowItem(
                    sectionIndex, rowIndex + 1,
                    token, channelMap, eventFields,
                    rowIndex == liveIndex,
                    section.hideIconsIfNone,
                    now, capiVideoDataList, filterKey
                )
            }
            // The header comes before its rows, and flatMapIndexed concatenates sections in the
            // order groupEvents returned them.
            listOfNotNull(header) + rowItems
        }
    }

    /**
     * Resolves the playable video for a row: a CAPI name match when the channel has collection
     * items, otherwise an Axis stream id.
     */
    private fun createVideoData(
        eventFields: EventFields,
        channelFields: ChannelFields?,
        channelConfiguration: LiveSchedulePage.ChannelConfiguration?,
        apiNameToCapiDataMap: Map<String, VideosResponseData?>
    ): VideoViewData? {
        // Without matching channel data there is no entitlement source, so the row gets no video.
        if (channelFields == null) {
            return null
        }
        // CAPI results are keyed by the configuration's apiName, the same key getViewData uses
        // when it builds the map.
        val capiData = channelConfiguration?.apiName?.let { apiNameToCapiDataMap[it] }

        // CAPI path — primary; match by name
        capiData?.items?.let { videos ->
            val sanitizedSearchTerm = sanitizeSearchText(eventFields.title)
            // Once the channel has CAPI items, only a title match counts; an empty list or no
            // match returns null without trying Axis. Example: "Game 1: A vs. B!" and "game 1 a vs
            // b" both sanitize to the same text and match ignoring case. "A - B" becomes "A  B"
            // with two spaces and does not match "A B".
            val matchedVideo = videos.firstOrNull { video ->
                val sanitizedVideoName = sanitizeSearchText(video.name)
                sanitizedVideoName != null && sanitizedSearchTerm != null &&
                        sanitizedVideoName.equals(sanitizedSearchTerm, ignoreCase = true)
            } ?: return null

            // The matched CAPI video's id becomes the content id, while title, description and
            // entitlements still come from the event and channel.
            return buildVideoViewData(eventFields, matchedVideo.id, channelFields)
        }

        // Axis fallback — use the event's axis stream, or else the channel's stream
        val axisContentId = eventFields.axisStream
            ?: channelFields.channelStream
        // Reached when there is no CAPI data or its items are null. The event's stream wins over
        // the channel's, and a non-numeric id yields no video. Example: "12345" gives
        // AxisContentId(12345), while "abc" gives null.
        return axisContentId?.toIntOrNull()?.let { contentId ->
            buildVideoViewData(eventFields, AxisContentId(contentId), channelFields)
        }
    }

    private fun buildAccessibilityData(
        eventFields: EventFields,
        channelConfiguration: LiveSchedulePage.ChannelConfiguration?,
        isLive: Boolean,
        isLocked: Boolean
    ): AccessibilityViewData {
        // Live and upcoming rows use different translation keys but fill the same four
        // placeholders.
        val accessibilityString = if (isLive) {
            i18N.t(
                KWordTranslation.WATCH_HUB_LIVE_SCHEDULE_ITEM_ACCESSIBILITY_LIVE,
                *buildAccessibilityPairs(eventFields, channelConfiguration, isLocked).toTypedArray()
            )
        } else {
            i18N.t(
                KWordTranslation.WATCH_HUB_LIVE_SCHEDULE_ITEM_ACCESSIBILITY_UPCOMING,
                *buildAccessibilityPairs(eventFields, channelConfiguration, isLocked).toTypedArray()
            )
        }
        return AccessibilityViewData(
            label = accessibilityString
        )
    }

    private fun buildAccessibilityPairs(
        eventFields: EventFields,
        channelConfiguration: LiveSchedulePage.ChannelConfiguration?,
        isItemLocked: Boolean
    ): List<Pair<String, String>> {
        // The channel is empty without a configuration, and the lock status is empty unless the
        // row is locked, so an unlocked label carries no lock wording.
        return listOf(
            TITLE_PLACEHOLDER to titleOrEmpty(eventFields),
            TIME_PLACEHOLDER to formatStartTime(eventFields),
            CHANNEL_PLACEHOLDER to (channelConfiguration?.displayName ?: ""),
            LOCK_STATUS_PLACEHOLDER to (if (isItemLocked) i18N.get(KWordTranslation.WATCH_HUB_LIVE_SCHEDULE_ITEM_ACCESSIBILITY_LOCKED) else ""),
        )
    }

    /**
     * Auto-scroll target priority: first live-decorated row, then first header, then first item.
     * It is null only for an empty list, which getViewData never passes.
     */
    private fun findIdentifier(items: List<TableItem>): String? = findFirstLiveRowItem(items)?.identifier ?: findFirstHeaderItem(items)?.identifier ?: findFirstItem(items)?.identifier

    private fun findFirstHeaderItem(items: List<TableItem>) = items.filterIsInstance<TableHeaderItem>().firstOrNull()

    private fun findFirstItem(items: List<TableItem>) = items.firstOrNull()

    /**
     * Only rows flagged by buildRows' liveIndex count here, not every live row, so in FLAT mode
     * this is the first live event of AllEvents.
     */
    private fun findFirstLiveRowItem(items: List<TableItem>) = items.filterIsInstance<TableRowItem>().firstOrNull { it.showLiveDecoration }

    // endregion

    // region Domain helpers
    private fun groupChannelsByConfiguration(
        channelConfigurations: List<LiveSchedulePage.ChannelConfiguration>,
        channels: List<ChannelFields>
    ): Map<LiveSchedulePage.ChannelConfiguration, List<ChannelFields>> {
        // Every configuration gets an entry, possibly empty. Group configurations match on
        // channelGroup, others on the events channel-name value, and one channel may fall under
        // several configurations. associateWith keeps configuration order, which the name lookups
        // below rely on.
        return channelConfigurations.associateWith { channelConfiguration ->
            channels.filter { channel ->
                if (channelConfiguration.isChannelGroup) {
                    channel.channelGroup == channelConfiguration.channelGroupApiValue
                } else {
                    channel.channelName == channelConfiguration.getEventsChannelNameApiValue
                }
            }
        }
    }

    /**
     * Scans channels in configuration order and returns the first with that name, so a duplicated
     * channel resolves to its earliest occurrence.
     */
    private fun findChannelByName(
        channelMap: Map<LiveSchedulePage.ChannelConfiguration, List<ChannelFields>>,
        channelName: String
    ): ChannelFields? = channelMap.values.flatten().firstOrNull { it.channelName == channelName }

    /**
     * Uses the same order as findChannelByName, so the configuration returned is the one whose
     * list produced that channel.
     */
    private fun findConfigurationByChannelName(
        channelMap: Map<LiveSchedulePage.ChannelConfiguration, List<ChannelFields>>,
        channelName: String
    ): LiveSchedulePage.ChannelConfiguration? = channelMap.entries.firstOrNull { (_, channels) ->
        channels.any { it.channelName == channelName }
    }?.key

    private fun toApiName(channelConfiguration: LiveSchedulePage.ChannelConfiguration): String = channelConfiguration.apiName

    /**
     * Null input stays null. createVideoData treats null on either side as no match, so a title
     * made only of punctuation never matches.
     */
    private fun sanitizeSearchText(input: String?): String? {
        // Remove characters that are not letters, digits or whitespace
        return input?.filter { it.isLetterOrDigit() || it.isWhitespace() }
            ?.takeTrimmedIfNotEmpty()
    }

    /**
     * Resource codes join channel and event entitlements with null entries dropped; these are the
     * codes a player would check for this video.
     */
    private fun buildVideoViewData(
        eventFields: EventFields,
        axisContentId: AxisContentId,
        channelFields: ChannelFields
    ) = VideoViewData(
        id = axisContentId,
        name = eventFields.title,
        desc = eventFields.shortDescription,
        resourceCodes = (channelFields.channelEntitlement.orEmpty() + eventFields.entitlement.orEmpty()).filterNotNull(),
        playbackLanguage = brand.playbackLanguage()
    )
    // endregion

    // region Data source wiring
    private fun createChannelsFlow(allChannels: List<LiveSchedulePage.ChannelConfiguration>) = channelsRepository.getChannels(
        channelNames = allChannels.getNonGroupChannelNames(),
        channelGroup = allChannels.getChannelGroupValue()
    )

    /**
     * Events are requested with the events channel-name value, while createChannelsFlow uses the
     * channels value of the same configurations.
     */
    private fun createEventsFlow(
        allChannels: List<LiveSchedulePage.ChannelConfiguration>,
        timeRange: ClosedRange<DateTimeTz>
    ) = eventsRepository.getEvents(
        channelNames = allChannels.getNonGroupEventChannelNames(),
        channelGroup = allChannels.getChannelGroupValue(),
        timeRange = timeRange
    )

    /**
     * Non-group configurations are sent by name; group configurations go through
     * getChannelGroupValue instead.
     */
    private fun List<LiveSchedulePage.ChannelConfiguration>.getNonGroupEventChannelNames() = filterNot {
        it.isChannelGroup
    }.map {
        it.getEventsChannelNameApiValue
    }

    private fun List<LiveSchedulePage.ChannelConfiguration>.getNonGroupChannelNames() = filterNot {
        it.isChannelGroup
    }.map {
        it.getChannelsChannelNameApiValue
    }

    /**
     * Only the first group configuration's value is sent, and an empty string means no group.
     */
    private fun List<LiveSchedulePage.ChannelConfiguration>.getChannelGroupValue() = firstOrNull { it.isChannelGroup }?.channelGroupApiValue.orEmpty()

    /**
     * Joins the non-empty filter parts with "-", dropping ALL_SPORTS, so row identifiers change
     * whenever filters change. Example: channels with apiNames "a" and "b", search "hockey" and
     * ALL_SPORTS give "a&b-hockey".
     */
    private fun buildFilterKey(selectedFilters: SelectedFilters): String =
        listOf(
            selectedFilters.selectedChannelsValue.joinToString("&") { configuration -> toApiName(configuration) },
            selectedFilters.searchTextValue,
            selectedFilters.selectedSportValue.takeIf { it != SPORT_ALL_SPORTS }.orEmpty(),
        ).filter { it.isNotEmpty() }.joinToString("-")

    /**
     * A row counts as locked unless authorization succeeds for the channel's entitlements.
     */
    private fun isLocked(token: Token?, channelFields: ChannelFields?): Boolean {
        // Unknown channels are shown locked.
        if (channelFields == null) {
            return true
        }
        // A null entitlement list also locks the row, while an empty list is still passed to the
        // authorization check.
        val channelEntitlement = channelFields.channelEntitlement?.filterNotNull() ?: return true
        // Authentication is always marked required, and a missing token is sent as Token.NotSet
        // rather than null.
        return !videoAuthorizationUseCase.hasVideoAuthorization(
            isVideoAuthenticationRequired = true,
            videoResourceCodes = channelEntitlement,
            token = token ?: Token.NotSet
        )
    }

    /**
     * Loading row with fixed sample content, sized like a real row, used only by pendingViewData.
     */
    private fun createPlaceholderRow(identifier: String): TableRowItem = TableRowItem(
        title = "SPORTSCENTRE",
        startTime = "8:30 AM",
        liveIcon = ZenvaZoImageResources.LIVE_ICON_ACTIVE,
        lockIcon = ZenvaZoImageResources.SCHEDULE_LOCK_ICON,
        accessibility = AccessibilityViewData(),
        identifier = identifier,
        isLoading = true,
        channelLogoUrl = "http://images.example/ImageProvider/AssetImage?seoid=channel-logo-colour-white",
    )

    /**
     * Identifier format "section-row-filterKey". Example: "1-0-a&b-hockey" is section 1's header,
     * and with no filters a row ends with a hyphen, as in "0-2-".
     */
    private fun buildRowId(sectionIndex: Int, rowIndex: Int, filterKey: String) = "$sectionIndex-$rowIndex-${filterKey}"

    /**
     * Locale.ROOT keeps uppercasing independent of the device locale.
     */
    private fun createHeaderItem(sectionIndex: Int, title: String, isLoading: Boolean, filterKey: String) = TableHeaderItem(
        identifier = buildRowId(sectionIndex, 0, filterKey),
        title = title.uppercase(Locale.ROOT),
        isLoading = isLoading,
    )

    /**
     * Builds one table row. The action is enabled only while the event is live, and isLoading is
     * always false here.
     */
    private fun createRowItem(
        sectionIndex: Int,
        rowIndex: Int,
        token: Token?,
        channelMap: Map<LiveSchedulePage.ChannelConfiguration, List<ChannelFields>>,
        eventFields: EventFields,
        showLiveDecoration: Boolean,
        hideIconsIfNone: Boolean,
        now: DateTimeTz,
        capiVideoDataList: Map<String, VideosResponseData?>,
        filterKey: String
    ): TableRowItem {
        // Both lookups use the event's channel name, so an event whose channel is absent from
        // channelMap gets no logo, no broadcast channel, no video and a lock.
        val configuration: LiveSchedulePage.ChannelConfiguration? = findConfigurationByChannelName(channelMap, eventFields.channelName)
        val channelFields = findChannelByName(channelMap, eventFields.channelName)
        val videoData = createVideoData(eventFields, channelFields, configuration, capiVideoDataList)
        val isLive = eventFields.isLive(now)
        val isLocked = isLocked(token, channelFields)
        return TableRowItem(
            title = titleOrEmpty(eventFields),
            startTime = formatStartTime(eventFields),
            liveIcon = if (isLive) ZenvaZoImageResources.LIVE_ICON_ACTIVE else VMDImageResource.none,
            lockIcon = if (isLocked) ZenvaZoImageResources.SCHEDULE_LOCK_ICON else VMDImageResource.none,
            accessibility = buildAccessibilityData(eventFields, configuration, isLive, isLocked),
            identifier = buildRowId(sectionIndex, rowIndex, filterKey),
            isLoading = false,
            videoViewData = videoData,
            channelLogoUrl = configuration?.logoUrl,
            showLiveDecoration = showLiveDecoration,
            isActionEnabled = isLive,
            hideIconsIfNone = hideIconsIfNone,
            broadcastChannel = configuration?.apiName,
        )
    }
    // endregion

    // region Placeholder & main flow
    override val pendingViewData: WatchHubScheduleContentTableWithItemsViewData get() {
        // Two loading sections with 3 and 5 rows, both headed with the live title, using an empty
        // filter key. Identifiers run from "0-0-" to "1-5-", and the getter rebuilds the skeleton
        // on every access.
        val groups = (0..1).flatMap { sectionIndex ->
            val header = listOf(
                createHeaderItem(
                    sectionIndex,
                    i18N.get(KWordTranslation.WATCH_HUB_LIVE_SCHEDULE_HEADER_LIVE_TITLE),
                    true,
                    ""
                )
            )
            val rowCount = if (sectionIndex == 0) 3 else 5
            val rows = (1..rowCount).map { rowIndex ->
                createPlaceholderRow(buildRowId(sectionIndex, rowIndex, ""))
            }
            header + rows
        }
        return WatchHubScheduleContentTableWithItemsViewData(groups)
    }

    override fun getViewData(
        liveSchedulePage: LiveSchedulePage,
        selectedChannels: Flow<List<LiveSchedulePage.ChannelConfiguration>>,
        selectedSportKey: Flow<String>,
        timeRange: ClosedRange<DateTimeTz>,
        searchText: Flow<String>,
        now: DateTimeTz
    ): Flow<DataState<WatchHubScheduleContentTableViewData, Throwable>> {
        // Every configured channel is fetched, whatever the selection; the selection is applied
        // later by matchesFilters.
        val allChannels = liveSchedulePage.channels

        // Emits only after all three filter flows have emitted, and again on any change, wrapping
        // the snapshot as a data state.
        val selectedFiltersFlow = combine(selectedChannels, searchText, selectedSportKey) { filteredChannels, filteredText, filteredSport ->
            SelectedFilters(filteredChannels, filteredText, filteredSport).dataStateValue
        }

        // A seed flow holding an empty map, so the fold below still yields a data flow when no
        // channel has a collection id.
        val nullableCapiVideoDataListFlow: Flow<DataState<Map<String, VideosResponseData?>, Throwable>> =
            emptyMap<String, VideosResponseData?>().dataStateValue.toFlow()
        // Chains one collection fetch per channel with a non-empty capiCollectionId, adding the
        // result under that channel's apiName. Example: A with id "x", B without, C with id "y"
        // give {A: dataX, C: dataY}.
        val capiVideoDataListFlow = allChannels.fold(initial = nullableCapiVideoDataListFlow) { acc, channel ->
            val collectionId = channel.capiCollectionId?.takeIf { it.isNotEmpty() }
            if (collectionId != null) {
                acc.combineData(
                    watchHubWidgetsRepository
                        .fetchCapiMediaCollection(
                            url = CAPI_URL,
                            collectionId = collectionId,
                        ),
                ) { map, capiData ->
                    map + mapOf(channel.apiName to capiData)
                }
            } else {
                acc
            }
        }
        // The lambda receives the data values of all five sources and rebuilds the whole table,
        // including channel grouping, on each combination.
        return combineData(
            capiVideoDataListFlow,
            createChannelsFlow(allChannels),
            createEventsFlow(allChannels, timeRange),
            tokenRepository.token.asDataStateFlow(),
            selectedFiltersFlow
        ) { mapApiNameToCapiVideoData, channels, events, token, eventsFilters ->
            val aliasedChannels = aliasUseCase.applyChannelAlias(channels, allChannels)
            // Grouping uses the aliased channels, so configuration matching sees the channel
            // values after aliasing.
            val channelMap = groupChannelsByConfiguration(allChannels, aliasedChannels)
            // The mode depends only on the current filters and the page's sport settings, so it
            // can change between emissions.
            val sortingMode = SortingMode.getSortingMode(eventsFilters, liveSchedulePage.sportsFilters)
            val sectionGroups = sortingMode.groupEvents(events, timeRange, now, channelMap, eventsFilters, liveSchedulePage.sportsFilters)

            val items = buildRows(
                sectionGroups,
                token,
                channelMap,
                now,
                eventsFilters,
                buildFilterKey(eventsFilters),
                mapApiNameToCapiVideoData
            )

            // When no section keeps any event, an empty-table state replaces the item list.
            if (items.isEmpty()) {
                WatchHubScheduleContentEmptyTableViewData
            } else {
                WatchHubScheduleContentTableWithItemsViewData(
                    items = items,
                    autoScrollItemIdentifier = findIdentifier(items)
                )
            }
        }
    }
    // endregion
}

/**
 * A table section: itemFilter selects its events after the shared filters, headerTitle supplies an
 * optional header, and the flags control live decoration and icon hiding for its rows.
 */
private sealed class Section {
    abstract fun itemFilter(eventFields: EventFields, now: DateTimeTz, sportsFilters: LiveSchedulePage.SportsFilters): Boolean
    abstract fun headerTitle(i18N: I18N, sportFilter: String): String?
    abstract val showLiveDecoration: Boolean
    abstract val hideIconsIfNone: Boolean

    /**
     * Sport names are the non-null genres followed by sportName; either one can make an event
     * match a sport.
     */
    protected fun EventFields.collectSportNames(): List<String> = listOfNotNull(genres?.filterNotNull(), listOfNotNull(sportName)).flatten()

    /**
     * Used only in FLAT mode. It accepts every event, shows no header, and is the only section
     * with live decoration.
     */
    data object AllEvents : Section() {
        override fun itemFilter(
            eventFields: EventFields,
            now: DateTimeTz,
            sportsFilters: LiveSchedulePage.SportsFilters
        ) = true

        override fun headerTitle(i18N: I18N, sportFilter: String): String? = null

        override val showLiveDecoration: Boolean = true
        override val hideIconsIfNone: Boolean = true
    }

    /**
     * The only section whose rows keep hideIconsIfNone off.
     */
    data object LiveEvents : Section() {
        override fun itemFilter(
            eventFields: EventFields,
            now: DateTimeTz,
            sportsFilters: LiveSchedulePage.SportsFilters
        ) = eventFields.isLive(now)

        override fun headerTitle(i18N: I18N, sportFilter: String) = i18N.get(KWordTranslation.WATCH_HUB_LIVE_SCHEDULE_HEADER_LIVE_TITLE)

        override val showLiveDecoration: Boolean = false
        override val hideIconsIfNone: Boolean = false
    }

    /**
     * Events that are not live and start after now. An event that has started but is no longer
     * live goes to PastEvents.
     */
    data object FutureEvents : Section() {
        override fun itemFilter(
            eventFields: EventFields,
            now: DateTimeTz,
            sportsFilters: LiveSchedulePage.SportsFilters
        ) = !eventFields.isLive(now) && eventFields.startTimeUtc > now

        override fun headerTitle(i18N: I18N, sportFilter: String) = i18N.get(KWordTranslation.WATCH_HUB_LIVE_SCHEDULE_HEADER_UPCOMING_TITLE)

        override val showLiveDecoration: Boolean = false
        override val hideIconsIfNone: Boolean = true
    }

    /**
     * Events that are not live and whose start is before now. One starting exactly at now and not
     * live fits neither Future nor Past.
     */
    data object PastEvents : Section() {
        override fun itemFilter(
            eventFields: EventFields,
            now: DateTimeTz,
            sportsFilters: LiveSchedulePage.SportsFilters
        ) = !eventFields.isLive(now) && eventFields.startTimeUtc < now

        override fun headerTitle(i18N: I18N, sportFilter: String) = i18N.get(KWordTranslation.WATCH_HUB_LIVE_SCHEDULE_HEADER_PAST_TITLE)

        override val showLiveDecoration: Boolean = false
        override val hideIconsIfNone: Boolean = true
    }

    /**
     * One section per configured sport, keyed by its API key and titled with its display value.
     */
    data class Sport(
        val key: String,
        val title: String
    ) : Section() {
        override fun itemFilter(
            eventFields: EventFields,
            now: DateTimeTz,
            sportsFilters: LiveSchedulePage.SportsFilters
        ): Boolean {
            val matchesSport = eventFields.collectSportNames().any { key.equals(it, ignoreCase = true) }
            if (!matchesSport) return false
            // Keeps live or upcoming events of this sport and drops past ones. With a live section
            // present, a live event shows both there and here.
            return eventFields.isLive(now) || (!eventFields.isLive(now) && eventFields.startTimeUtc > now)
        }

        /**
         * The header shows only when all sports are selected. With one sport chosen, the section's
         * rows appear without a header.
         */
        override fun headerTitle(i18N: I18N, sportFilter: String): String? = title.takeIf { sportFilter == SPORT_ALL_SPORTS }

        override val showLiveDecoration: Boolean = false
        override val hideIconsIfNone: Boolean = true
    }

    /**
     * Collects live or upcoming events that match none of the configured sports.
     */
    data object OtherSports : Section() {
        override fun itemFilter(
            eventFields: EventFields,
            now: DateTimeTz,
            sportsFilters: LiveSchedulePage.SportsFilters
        ): Boolean {
            // An event whose sport names hit any configured key belongs to that sport's section,
            // so it is excluded here.
            val someSportsAreDefined = sportsFilters.sports.any { sportFilter ->
                eventFields.collectSportNames().any { sportFilter.apiKey.equals(it, ignoreCase = true) }
            }
            if (someSportsAreDefined) return false
            return eventFields.isLive(now) || (!eventFields.isLive(now) && eventFields.startTimeUtc > now)
        }

        override fun headerTitle(i18N: I18N, sportFilter: String): String? = i18N
            .get(KWordTranslation.SCHEDULE_OTHER_SPORTS)
            .takeIf { sportFilter == SPORT_ALL_SPORTS }

        override val showLiveDecoration: Boolean = false
        override val hideIconsIfNone: Boolean = true
    }
}

/**
 * How filtered events are split into sections; getSortingMode picks the mode and groupEvents
 * applies it.
 */
private enum class SortingMode {
    FLAT,
    GROUPED_BY_LIVE,
    GROUPED_BY_LIVE_AND_SPORTS,
    GROUPED_BY_SPORTS;

    /**
     * The shared filters applied to every section: time range, selected channels, search text and
     * selected sport must all pass.
     */
    private fun EventFields.matchesFilters(
        timeRange: ClosedRange<DateTimeTz>,
        channelMap: Map<LiveSchedulePage.ChannelConfiguration, List<ChannelFields>>,
        selectedFilters: WatchHubScheduleContentTableUseCaseImpl.SelectedFilters,
        sportsFilters: LiveSchedulePage.SportsFilters
    ) = isInTimeRange(timeRange) &&
            matchesChannels(channelMap, selectedFilters.selectedChannelsValue) &&
            matchesSearchText(selectedFilters.searchTextValue) &&
            matchesSport(selectedFilters.selectedSportValue, sportsFilters)

    private fun EventFields.collectSportNames(): List<String> = listOfNotNull(genres?.filterNotNull(), listOfNotNull(sportName)).flatten()

    /**
     * ClosedRange includes both ends, so an event starting exactly at the range end is kept.
     */
    private fun EventFields.isInTimeRange(timeRange: ClosedRange<DateTimeTz>): Boolean = startTimeUtc in timeRange

    private fun EventFields.matchesChannels(
        channelMap: Map<LiveSchedulePage.ChannelConfiguration, List<ChannelFields>>,
        selectedChannels: List<LiveSchedulePage.ChannelConfiguration>
    ): Boolean {
        // Channel names come from the selected configurations via channelMap. An empty selection
        // gives no names and filters every event out.
        val channelNames = selectedChannels.flatMap { channelMap[it].orEmpty().map { it.channelName } }
        return channelNames.contains(channelName)
    }

    private fun EventFields.matchesSearchText(text: String): Boolean {
        val trimmed = text.trim()
        // A blank or whitespace-only search matches every event.
        if (trimmed.isEmpty()) return true
        // Matches are case-insensitive substrings of title, short description or sportName; genres
        // are not searched.
        return listOf(title, shortDescription, sportName).any {
            it?.contains(trimmed, ignoreCase = true) == true
        }
    }

    /**
     * ALL_SPORTS passes everything, OTHER_SPORTS passes events that match no configured sport, and
     * any other key must equal one of the event's sport names, ignoring case.
     */
    private fun EventFields.matchesSport(selectedSportApiKey: String, sportFilters: LiveSchedulePage.SportsFilters): Boolean = when (selectedSportApiKey) {
        SPORT_ALL_SPORTS -> true
        SPORT_OTHER_SPORTS -> {
            val known = sportFilters.sports
            // With no configured sports, every event counts as another sport.
            if (known.isEmpty()) true else {
                val matchesOneOfTheKnownSports = known.any { sportFromFilter ->
                    collectSportNames().any { it.equals(sportFromFilter.apiKey, ignoreCase = true) }
                }
                !matchesOneOfTheKnownSports
            }
        }

        else -> {
            collectSportNames().any { it.equals(selectedSportApiKey, ignoreCase = true) }
        }
    }

    /**
     * Sections come in display order.
     */
    private fun buildSections(
        timeRange: ClosedRange<DateTimeTz>,
        now: DateTimeTz,
        sportsFilters: LiveSchedulePage.SportsFilters
    ) = when (this) {
        GROUPED_BY_LIVE -> {
            when {
                // Example: a range of 9:00 to 12:00 with now at 10:00 gives Live then Future. A
                // range starting after now gives Future only, and a range ending before now gives
                // Past only.
                timeRange.contains(now) -> listOf(Section.LiveEvents, Section.FutureEvents)
                timeRange.start >= now -> listOf(Section.FutureEvents)
                else -> listOf(Section.PastEvents)
            }
        }

        GROUPED_BY_SPORTS -> {
            // Sport sections follow the configured sports order, and OtherSports always comes
            // last.
            val sportSections = sportsFilters.sports.map { Section.Sport(it.apiKey, it.displayValue) }
            sportSections + listOf(Section.OtherSports)
        }

        FLAT -> listOf(Section.AllEvents)
        GROUPED_BY_LIVE_AND_SPORTS -> {
            // The live section is added only when the range covers now; otherwise the list starts
            // with the sport sections.
            val liveSection = if (timeRange.contains(now)) listOf(Section.LiveEvents) else null
            val sportSections = sportsFilters.sports.map { Section.Sport(it.apiKey, it.displayValue) }
            listOfNotNull(
                liveSection,
                sportSections,
                listOf(Section.OtherSports)
            ).flatten()
        }
    }

    /**
     * Returns every section, even empty ones, paired with its events sorted by start time then
     * title. buildRows drops the empty ones.
     */
    fun groupEvents(
        events: List<EventFields>,
        timeRange: ClosedRange<DateTimeTz>,
        now: DateTimeTz,
        channelMap: Map<LiveSchedulePage.ChannelConfiguration, List<ChannelFields>>,
        selectedFilters: WatchHubScheduleContentTableUseCaseImpl.SelectedFilters,
        sportsFilters: LiveSchedulePage.SportsFilters
    ) = buildSections(timeRange, now, sportsFilters).map { section ->
        val eventsInSection = events
            .filter {
                it.matchesFilters(timeRange, channelMap, selectedFilters, sportsFilters) &&
                        section.itemFilter(it, now, sportsFilters)
            }
            .sortedWith(compareBy({ it.startTimeUtc }, { it.title }))
        section to eventsInSection
    }

    companion object {
        fun getSortingMode(
            selectedFilters: WatchHubScheduleContentTableUseCaseImpl.SelectedFilters,
            sportsFilters: LiveSchedulePage.SportsFilters
        ): SortingMode = when {
            // Exactly one selected channel always gives a flat list, whatever the sport settings.
            selectedFilters.selectedChannelsValue.count() == 1 -> FLAT
            // Sport grouping needs sports enabled and at least one configured sport. ALL_SPORTS
            // also adds the live section, and a specific sport uses sport sections only.
            sportsFilters.enabled && sportsFilters.sports.isNotEmpty() -> {
                if (selectedFilters.selectedSportValue == SPORT_ALL_SPORTS) {
                    GROUPED_BY_LIVE_AND_SPORTS
                } else {
                    GROUPED_BY_SPORTS
                }
            }

            else -> GROUPED_BY_LIVE
        }
    }
}

/**
 * Sentinel sport key meaning no sport filter; buildFilterKey leaves it out of identifiers.
 */
private const val SPORT_ALL_SPORTS = "ALL_SPORTS"
/**
 * Sentinel sport key selecting events that match none of the configured sports.
 */
private const val SPORT_OTHER_SPORTS = "OTHER_SPORTS"
/**
 * Path template with a collectionId placeholder, passed together with the id to
 * fetchCapiMediaCollection.
 */
private const val CAPI_URL = "/collections/{collectionId}/contents"
