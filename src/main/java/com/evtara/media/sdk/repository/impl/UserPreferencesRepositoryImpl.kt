/*
 * Persists user preferences, onboarding flags, betting slips and home-screen widget settings in
 * one ObservableSettings key-value store. Simple flags and numbers are read and written directly.
 * Structured values are JSON-encoded with the injected Json and decoded on read, falling back to
 * default JSON built once at construction. Observers get Flows, Reactive Streams publishers or one
 * eagerly held StateFlow, all driven by the store's change notifications, so a put through any
 * setter is what makes them emit. Several readers upgrade older stored formats and write the
 * result back, so some reads also write.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.model.domain.ArticleFontSizeSetting
import com.evtara.media.articles.model.AcSwipeNavigationTutorial
import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.utils.extensions.eagerlyStateIn
import com.evtara.media.sdk.extensions.epochToDateTimeTz
import com.evtara.media.sdk.model.configuration.AlertTopicConfiguration
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardLeagueCollapsedState
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardLeagueOrder
import com.evtara.media.sdk.model.domain.AppearanceSetting
import com.evtara.media.sdk.model.widgets.UserBettingData
import com.evtara.media.sdk.model.widgets.UserBettingDataLegacy
import com.evtara.media.sdk.repository.UserPreferencesRepository
import com.evtara.media.sdk.serialization.InstantSerializer
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.widgets.model.NWConfiguration
import com.evtara.media.widgets.model.NWNewsConfigurationLayoutType
import com.evtara.media.widgets.service.NWGamesWidgetTeam
import com.evtara.media.widgets.service.NWNewsCustomFeed
import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.string
import com.russhwolf.settings.coroutines.getBooleanFlow
import com.russhwolf.settings.coroutines.getIntFlow
import com.russhwolf.settings.coroutines.getStringFlow
import java.util.UUID
import korlibs.time.DateTimeTz
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.reactive.asPublisher
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Registered by Koin as a single instance, so every consumer shares the same store, scope and held
 * tutorial state.
 */
@OptIn(ExperimentalSettingsApi::class)
@Single
class UserPreferencesRepositoryImpl(
    private val settings: ObservableSettings,
    internal val json: Json,
    private val timezoneOffsetProvider: TimezoneOffsetProvider,
) : UserPreferencesRepository {

    /**
     * Used only to keep the swipe tutorial state collected. The SupervisorJob stops a failing
     * child from cancelling the scope.
     */
    private val scope = CoroutineScope(SportsDispatchers.io + SupervisorJob())

    /**
     * These default JSON strings are encoded once and passed as the store default, so a missing
     * key decodes to an empty collapsed state, an empty betting data object or an empty league
     * order instead of throwing.
     */
    private val defaultCollapsedStateJson = json.encodeToString(
        ScoreboardLeagueCollapsedState.serializer(),
        ScoreboardLeagueCollapsedState(mutableMapOf()),
    )
    private val defaultUserBettingDataJson = json.encodeToString(
        UserBettingData.serializer(),
        UserBettingData(),
    )
    private val defaultLeagueOrderJson = json.encodeToString(
        ScoreboardLeagueOrder.serializer(),
        ScoreboardLeagueOrder(emptyList()),
    )

    /**
     * asPublisher wraps the settings Flow as a Reactive Streams Publisher. Each subscriber starts
     * with the stored value, or false when the key is absent.
     */
    override val userHasExpandedBottomSheet: Publisher<Boolean> =
        settings.getBooleanFlow(KEY_HAS_EXPANDED_BOTTOM_SHEET, false).asPublisher()

    override val userHasEnabledVideosOverMobileNetworks: Publisher<Boolean> =
        settings.getBooleanFlow(KEY_SETTINGS_ENABLE_VIDEOS_OVER_MOBILE_NETWORKS, false).asPublisher()

    /**
     * Each change to the key is decoded again in full. A stored string that is not valid JSON for
     * this type throws inside the stream rather than falling back to the default.
     */
    override val scoreboardLeagueCollapsedStatePublisher: Publisher<ScoreboardLeagueCollapsedState> =
        settings.getStringFlow(
            key = KEY_SCOREBOARD_LEAGUE_DISPLAY_STATE,
            defaultValue = defaultCollapsedStateJson,
        ).map { json.decodeFromString(ScoreboardLeagueCollapsedState.serializer(), it) }
            .asPublisher()

    override val scoreboardLeagueOrderPublisher: Publisher<ScoreboardLeagueOrder> =
        settings.getStringFlow(
            key = KEY_SCOREBOARD_LEAGUE_ORDER,
            defaultValue = defaultLeagueOrderJson,
        ).map { json.decodeFromString(ScoreboardLeagueOrder.serializer(), it) }
            .asPublisher()

    override val manageFavouritesOnboardingCompleted: Flow<Boolean>
        get() = settings.getBooleanFlow(KEY_MANAGE_FAVOURITES_ONBOARDING_COMPLETED, false)

    /**
     * Goes through decodeUserBettingData, so legacy-format or unreadable values still produce a
     * UserBettingData instead of failing the stream.
     */
    override val userBettingDataFlow =
        settings.getStringFlow(
            key = KEY_BETTING_SELECTION,
            defaultValue = defaultUserBettingDataJson,
        ).map { decodeUserBettingData(it) }

    /**
     * Defaults to true, so the button counts as visible until
     * setFanDuelBetSlipFABVisibility(false) is stored.
     */
    private val fanDuelBetSlipFabVisibleFlow =
        settings.getBooleanFlow(KEY_FANDUEL_BETSLIP_FAB_VISIBILITY, true)

    private val betSlipOnboardingShownFlow =
        settings.getBooleanFlow(KEY_BET_SLIP_ONBOARDING_SHOWN, false)

    /**
     * The enum is stored as its int value and mapped back with AppearanceSetting.valueOf on each
     * emission.
     */
    private val appearanceSettingFlow =
        settings.getIntFlow(KEY_SETTINGS_APPEARANCE, AppearanceSetting.DEFAULT_APPEARANCE.value)
            .map { AppearanceSetting.valueOf(it) }

    /**
     * Delegated string property backed by the same key as swipeNavigationTutorialState. Assigning
     * it writes to the store, and that write is what updates the held state.
     */
    private var swipeNavigationTutorialString
        by settings.string(
            KEY_SWIPE_NAVIGATION_TUTORIAL,
            json.encodeToString(
                AcSwipeNavigationTutorial.serializer(),
                AcSwipeNavigationTutorial(),
            ),
        )

    /**
     * Collected in scope with a default AcSwipeNavigationTutorial as the initial value. It then
     * mirrors the decoded JSON under the tutorial key each time that key changes.
     */
    private val swipeNavigationTutorialState = settings.getStringFlow(
        key = KEY_SWIPE_NAVIGATION_TUTORIAL,
        defaultValue = json.encodeToString(
            AcSwipeNavigationTutorial.serializer(),
            AcSwipeNavigationTutorial(),
        ),
    ).map {
        json.decodeFromString(
            AcSwipeNavigationTutorial.serializer(),
            it,
        )
    }.eagerlyStateIn(scope, AcSwipeNavigationTutorial())

    /**
     * Returns the one held StateFlow, not a new collection, so all callers observe the same value.
     */
    override val swipeNavigationTutorialFlow: StateFlow<AcSwipeNavigationTutorial>
        get() = swipeNavigationTutorialState

    override fun isNotificationDialogDisabled(): Boolean =
        settings.getBoolean(KEY_NOTIFICATION_DIALOG_DISABLED, false)

    override fun setNotificationDialogDisabled(disabled: Boolean) =
        settings.putBoolean(KEY_NOTIFICATION_DIALOG_DISABLED, disabled)

    /**
     * The key is the prefix followed directly by the version, e.g. "1.2" gives
     * "ONBOARDING_DIALOG_COMPLETED_KEY_1.2". A version with no stored flag therefore reads as not
     * shown.
     */
    override fun hasOnboardingDialogBeenShown(appVersion: String): Boolean =
        settings.getBoolean("$KEY_ONBOARDING_DIALOG_COMPLETED$appVersion", false)

    override fun setOnboardingDialogShown(appVersion: String) =
        settings.putBoolean("$KEY_ONBOARDING_DIALOG_COMPLETED$appVersion", true)

    /**
     * Removes every key in the store, including the device id, so the next deviceId read generates
     * and saves a new UUID.
     */
    override fun clear() =
        settings.clear()

    override val appearanceSetting: Flow<AppearanceSetting> get() = appearanceSettingFlow

    /**
     * A synchronous read of the same int that appearanceSetting emits. Absent keys map to
     * DEFAULT_APPEARANCE.
     */
    override fun getAppearanceValue(): AppearanceSetting =
        settings.getInt(KEY_SETTINGS_APPEARANCE, AppearanceSetting.DEFAULT_APPEARANCE.value)
            .let { AppearanceSetting.valueOf(it) }

    override fun getAppearanceValueFlow(): Flow<AppearanceSetting> =
        settings.getIntFlow(KEY_SETTINGS_APPEARANCE, AppearanceSetting.DEFAULT_APPEARANCE.value)
            .map { AppearanceSetting.valueOf(it) }

    override fun setAppearance(value: AppearanceSetting) =
        settings.putInt(KEY_SETTINGS_APPEARANCE, value.value)

    /**
     * Font size is stored as a Long fontSize and turned back into the setting with
     * ArticleFontSizeSetting.valueOf.
     */
    override fun getArticleFontSizeValue(): ArticleFontSizeSetting =
        ArticleFontSizeSetting.valueOf(settings.getLong(KEY_ARTICLE_FONT_SIZE, ArticleFontSizeSetting.DEFAULT_ARTICLE_FONT_SIZE.fontSize))

    override fun setArticleFontSize(value: ArticleFontSizeSetting) =
        settings.putLong(KEY_ARTICLE_FONT_SIZE, value.fontSize)

    /**
     * Each alert topic gets its own boolean key built from its tag, and a topic with no stored key
     * reads as disabled.
     */
    override fun flowPushTopic(alertTopic: AlertTopicConfiguration): Flow<Boolean> =
        settings.getBooleanFlow(alertTopic.toKey(), false)

    /**
     * For example, a topic with tag "breaking" is stored under "PUSH_TOPIC_breaking".
     */
    private fun AlertTopicConfiguration.toKey(): String =
        "PUSH_TOPIC_$tag"

    /**
     * Lets callers tell a topic the user never touched, which has no key, apart from one
     * explicitly stored as false. getPushTopicValue cannot do this because it returns false in
     * both cases.
     */
    override fun hasPushTopicKey(alertTopic: AlertTopicConfiguration): Boolean =
        settings.hasKey(alertTopic.toKey())

    override fun setPushTopicEnabled(alertTopic: AlertTopicConfiguration, enabled: Boolean) =
        settings.putBoolean(alertTopic.toKey(), enabled)

    override fun getPushTopicValue(alertTopic: AlertTopicConfiguration): Boolean =
        settings.getBoolean(alertTopic.toKey(), false)

    override val defaultTabValue: Flow<String> get() =
        settings.getStringFlow(KEY_SETTINGS_DEFAULT_TAB, "")

    override fun setDefaultTab(value: String) =
        settings.putString(KEY_SETTINGS_DEFAULT_TAB, value)

    override val selectedLeaguePreference: Flow<String> get() =
        settings.getStringFlow(KEY_SCOREBOARD_SELECTED_LEAGUE, DEFAULT_LEAGUE_FILTER)

    override fun getCurrentSelectedLeaguePreference(): String =
        settings.getString(KEY_SCOREBOARD_SELECTED_LEAGUE, DEFAULT_LEAGUE_FILTER)

    /**
     * An empty filterId is ignored, so the previous selection, or ALL_LEAGUES_TAB_ID when none
     * exists, stays in effect.
     */
    override fun setSelectedLeaguePreference(filterId: String) {
        if (filterId.isNotEmpty()) {
            settings.putString(KEY_SCOREBOARD_SELECTED_LEAGUE, filterId)
        }
    }

    /**
     * Reads the same key as scoreboardLeagueCollapsedStatePublisher. Writing through the setter
     * below is what makes that publisher emit.
     */
    override fun getScoreboardLeagueCollapsedState(): ScoreboardLeagueCollapsedState =
        json.decodeFromString(
            ScoreboardLeagueCollapsedState.serializer(),
            settings.getString(
                key = KEY_SCOREBOARD_LEAGUE_DISPLAY_STATE,
                defaultValue = defaultCollapsedStateJson,
            ),
        )

    /**
     * The whole state is re-encoded and overwrites the key. Callers pass the full map, not a
     * single league change.
     */
    override fun setScoreboardLeagueCollapsedState(scoreboardLeagueCollapsedState: ScoreboardLeagueCollapsedState) {
        val jsonString = json.encodeToString(
            ScoreboardLeagueCollapsedState.serializer(),
            scoreboardLeagueCollapsedState,
        )

        settings.putString(KEY_SCOREBOARD_LEAGUE_DISPLAY_STATE, jsonString)
    }

    override fun getScoreboardOrder(): ScoreboardLeagueOrder =
        json.decodeFromString(
            ScoreboardLeagueOrder.serializer(),
            settings.getString(
                key = KEY_SCOREBOARD_LEAGUE_ORDER,
                defaultValue = defaultLeagueOrderJson,
            ),
        )

    override fun setScoreboardOrder(scoreboardLeagueOrder: ScoreboardLeagueOrder) {
        val jsonString = json.encodeToString(
            ScoreboardLeagueOrder.serializer(),
            scoreboardLeagueOrder,
        )
        settings.putString(KEY_SCOREBOARD_LEAGUE_ORDER, jsonString)
    }

    override fun setUserHasExpandedBottomSheet() {
        settings.putBoolean(KEY_HAS_EXPANDED_BOTTOM_SHEET, true)
    }

    override fun setManageFavouritesOnboardingCompleted() {
        settings.putBoolean(KEY_MANAGE_FAVOURITES_ONBOARDING_COMPLETED, true)
    }

    override fun setUserHasEnabledVideosOverMobileNetworks(value: Boolean) {
        settings.putBoolean(KEY_SETTINGS_ENABLE_VIDEOS_OVER_MOBILE_NETWORKS, value)
    }

    override fun getUserHasEnabledVideosOverMobileNetworksValue(): Boolean =
        settings.getBoolean(KEY_SETTINGS_ENABLE_VIDEOS_OVER_MOBILE_NETWORKS, false)

    /**
     * Decoded fresh from the store on every access, with the same legacy fallback as
     * userBettingDataFlow.
     */
    override val userBettingData: UserBettingData get() =
        decodeUserBettingData(
            settings.getString(
                key = KEY_BETTING_SELECTION,
                defaultValue = defaultUserBettingDataJson,
            ),
        )


    /**
     * Tries the legacy schema first and converts it, then the current schema, then falls back to
     * an empty UserBettingData. SerializationException extends IllegalArgumentException, so decode
     * failures are caught at each step.
     */
    internal fun decodeUserBettingData(encodedString: String): UserBettingData {
        // Support previous bet slip data storage in order to migrate to the updated schema
        val legacyBettingData = try {
            json.decodeFromString(UserBettingDataLegacy.serializer(), encodedString)
        } catch (ex: IllegalArgumentException) { null }
        // A successful legacy decode returns at once, and the current schema is only tried when
        // the legacy decode fails.
        if (legacyBettingData != null) {
            return legacyBettingData.toUserBettingData()
        }

        val updatedBettingData = try {
            json.decodeFromString(UserBettingData.serializer(), encodedString)
        } catch (ex: IllegalArgumentException) { null }
        // Neither schema matched, so the result is an empty UserBettingData rather than an
        // exception.
        return updatedBettingData ?: UserBettingData()
    }

    /**
     * Read-modify-write of the stored betting data. It decodes the current slips, replaces the
     * slip under key with the given bets stamped with the current epoch milliseconds, then encodes
     * and stores the result through updateBettingSelection.
     */
    override fun setBettingSelection(key: String, value: Set<BetData>, clearOtherBettingSlips: Boolean) {
        val userBettingData = decodeUserBettingData(
            encodedString = settings.getString(
                key = KEY_BETTING_SELECTION,
                defaultValue = defaultUserBettingDataJson,
            ),
        )
        // With stored slips for games g1 and g2 and key g2, passing false keeps g1 and replaces
        // g2, while passing true leaves only the new g2 slip.
        val existingBettingSlips = if (clearOtherBettingSlips) emptyMap() else userBettingData.gameBettingSlips
        val modifiedBettingSlips = existingBettingSlips + mapOf(
            key to UserBettingData.GameBettingSlip(
                bets = value,
                lastModifiedDateEpoch = Clock.System.now().toEpochMilliseconds(),
            ),
        )
        // The new object is built only from gameBettingSlips, so anything else in the decoded data
        // takes UserBettingData's constructor defaults.
        val modifiedUserBettingData = UserBettingData(gameBettingSlips = modifiedBettingSlips)

        updateBettingSelection(modifiedUserBettingData)
    }

    /**
     * Writes an encoded empty UserBettingData instead of removing the key, so observers of
     * userBettingDataFlow receive an empty value.
     */
    override fun clearBettingSelection() {
        val encodedString = json.encodeToString(UserBettingData.serializer(), UserBettingData())
        settings.putString(key = KEY_BETTING_SELECTION, value = encodedString)
    }

    override fun updateBettingSelection(newBetSlip: UserBettingData) =
        settings.putString(
            key = KEY_BETTING_SELECTION,
            value = json.encodeToString(UserBettingData.serializer(), newBetSlip),
        )

    /**
     * Same read-modify-write pattern as setBettingSelection. removeBet on UserBettingData produces
     * the updated data, which is then stored.
     */
    override fun deleteBetSelection(betId: BetData) {
        val userBettingData = decodeUserBettingData(
            settings.getString(
                key = KEY_BETTING_SELECTION,
                defaultValue = defaultUserBettingDataJson,
            ),
        )
        val updatedBetSlip = userBettingData.removeBet(betId)
        updateBettingSelection(updatedBetSlip)
    }

    /**
     * Created lazily: the first read generates a random UUID and saves it, and later reads return
     * the saved one until the key is removed, for example by clear().
     */
    override val deviceId: String get() =
        settings.getStringOrNull(KEY_DEVICE_ID)
            ?: UUID.randomUUID().toString().also { settings.putString(KEY_DEVICE_ID, it) }

    override val fanDuelBetSlipFABVisibleFlow: Flow<Boolean> get() = fanDuelBetSlipFabVisibleFlow

    override fun setFanDuelBetSlipFABVisibility(visible: Boolean) = settings.putBoolean(
        key = KEY_FANDUEL_BETSLIP_FAB_VISIBILITY,
        value = visible,
    )

    override fun setBettingSignUpConfirmed() =
        settings.putBoolean(KEY_BETTING_SIGN_UP_NAVIGATION_CONFIRMED, true)

    override fun isBettingSignUpConfirmed(): Boolean =
        settings.getBoolean(KEY_BETTING_SIGN_UP_NAVIGATION_CONFIRMED, false)

    override fun isFanDuelNavigationWarningDisabled(): Boolean =
        settings.getBoolean(KEY_FAN_DUEL_NAVIGATION_WARNING, false)

    override fun setFanDuelNavigationWarningDisabled() =
        settings.putBoolean(KEY_FAN_DUEL_NAVIGATION_WARNING, true)

    override fun isBetSlipOnboardingShown(): Flow<Boolean> = betSlipOnboardingShownFlow

    override fun setBetSlipOnboardingShown() =
        settings.putBoolean(KEY_BET_SLIP_ONBOARDING_SHOWN, true)

    /**
     * Reads the stored instant and expresses it with the offset from timezoneOffsetProvider at
     * read time. Returns null when nothing has been saved.
     */
    override val lastTimeSponsoredSplashScreenShownTimezone: DateTimeTz? get() =
        readLastTimeSponsoredScreenShown()?.let { instant ->
            DateTimeTz.epochToDateTimeTz(
                instant.toEpochMilliseconds(),
                timezoneOffsetProvider.localOffsetMillis.toDuration(DurationUnit.MILLISECONDS),
            )
        }

    /**
     * Stored as JSON through InstantSerializer, so the writer below and this reader must use the
     * same serializer.
     */
    private fun readLastTimeSponsoredScreenShown(): Instant? =
        settings.getStringOrNull(KEY_LAST_TIME_SPONSORED_SCREEN_SHOWN)
            ?.let { json.decodeFromString(InstantSerializer, it) }

    override fun setLastTimeSponsoredSplashScreenShown(date: Instant) =
        settings.putString(KEY_LAST_TIME_SPONSORED_SCREEN_SHOWN, json.encodeToString(InstantSerializer, date))

    /**
     * The getter reads the held StateFlow, not the store. The setter writes JSON through the
     * delegated string property, and the held state picks that up when the store reports the
     * change.
     */
    override var swipeNavigationTutorial: AcSwipeNavigationTutorial
        get() = swipeNavigationTutorialFlow.value
        set(value) {
            swipeNavigationTutorialString = json.encodeToString(
                AcSwipeNavigationTutorial.serializer(),
                value,
            )
        }

    /**
     * Empty or undecodable configuration strings are dropped by mapNotNull, so collectors see
     * nothing until a valid configuration is stored.
     */
    override val widgetConfiguration: Flow<NWConfiguration> get() {
        return settings.getStringFlow(key = KEY_NW_CONFIGURATION, defaultValue = "").mapNotNull {
            try {
                if (it.isNotEmpty()) {
                    json.decodeFromString(NWConfiguration.serializer(), it)
                } else {
                    null
                }
            } catch (ex: IllegalArgumentException) { null }
        }
    }

    override fun setWidgetConfiguration(configuration: String) {
        settings.putString(
            key = KEY_NW_CONFIGURATION,
            value = configuration,
        )
    }

    /**
     * Layout is kept per widget id under the prefix plus the id, e.g. widget 7 uses
     * "NEWS_WIDGET_LAYOUT_PREFS7", and stored by layoutName.
     */
    override fun setNewsWidgetLayoutPref(
        appWidgetId: Int,
        layoutType: NWNewsConfigurationLayoutType,
    ) {
        settings.putString(
            key = "$KEY_NEWS_WIDGET_LAYOUT_PREFS$appWidgetId",
            value = layoutType.layoutName,
        )
    }

    /**
     * Defaults to the news feed layout. Stored names for which fromLayoutName returns null are
     * skipped rather than emitted.
     */
    override fun getNewsWidgetLayoutPref(appWidgetId: Int): Flow<NWNewsConfigurationLayoutType> {
        return settings.getStringFlow(
            key = "$KEY_NEWS_WIDGET_LAYOUT_PREFS$appWidgetId",
            defaultValue = NWNewsConfigurationLayoutType.NEWS_FEED.layoutName,
        ).mapNotNull {
            NWNewsConfigurationLayoutType.fromLayoutName(it)
        }
    }

    override fun deleteNewsWidgetLayoutPref(appWidgetId: Int) {
        settings.remove("$KEY_NEWS_WIDGET_LAYOUT_PREFS$appWidgetId")
    }

    override val immersiveNotificationHasBeenShownValue: Boolean get() =
        settings.getBoolean(KEY_IMMERSIVE_NOTIFICATION_HAS_BEEN_SHOWN, false)

    override fun setImmersiveNotificationHasBeenShown() =
        settings.putBoolean(KEY_IMMERSIVE_NOTIFICATION_HAS_BEEN_SHOWN, true)

    override val playbackHasBeenStartedValue: Boolean get() =
        settings.getBoolean(KEY_PLAYBACK_HAS_BEEN_STARTED, false)

    override fun setPlaybackHasBeenStarted() =
        settings.putBoolean(KEY_PLAYBACK_HAS_BEEN_STARTED, true)

    override fun shouldShowImmersiveSurveyValue(): Boolean =
        settings.getBoolean(KEY_SHOULD_SHOW_IMMERSIVE_SURVEY, false)

    override fun setShouldShowImmersiveSurvey(value: Boolean) =
        settings.putBoolean(KEY_SHOULD_SHOW_IMMERSIVE_SURVEY, value)

    override val immersiveSurveyHasBeenShownAndDismissedValue: Boolean get() =
        settings.getBoolean(KEY_IMMERSIVE_SURVEY_SHOWN_AND_DISMISSED, false)

    override fun setImmersiveSurveyHasBeenShownAndDismissed(value: Boolean) =
        settings.putBoolean(KEY_IMMERSIVE_SURVEY_SHOWN_AND_DISMISSED, value)

    /** Kept as epoch milliseconds; null removes it. */
    override var immersiveSurveyShownDate: kotlinx.datetime.Instant?
        get() = settings.getLongOrNull(KEY_IMMERSIVE_SURVEY_SHOWN_DATE)?.let { kotlinx.datetime.Instant.fromEpochMilliseconds(it) }
        set(value) {
            if (value == null) {
                settings.remove(KEY_IMMERSIVE_SURVEY_SHOWN_DATE)
            } else {
                settings.putLong(KEY_IMMERSIVE_SURVEY_SHOWN_DATE, value.toEpochMilliseconds())
            }
        }

    override fun setDevice5GCapable() = settings.putBoolean(KEY_DEVICE_5G_CAPABLE, true)

    override fun isDevice5GCapable(): Boolean = settings.getBoolean(KEY_DEVICE_5G_CAPABLE, false)

    /**
     * An empty, missing or undecodable V2 value triggers readNewsWidgetCustomFeedIds, which
     * rebuilds the feed from the older comma-separated key and writes it back in the V2 format.
     */
    internal fun parseNewsWidgetCustomFeed(customFeedString: String?, appWidgetId: Int): NWNewsCustomFeed {
        // no error. Just empty value
        if (customFeedString.isNullOrEmpty()) {
            return readNewsWidgetCustomFeedIds(appWidgetId)
        }

        return try {
            json.decodeFromString(NWNewsCustomFeed.serializer(), customFeedString)
        } catch (ex: SerializationException) {
            readNewsWidgetCustomFeedIds(appWidgetId)
        }
    }

    /**
     * Migrates the old comma-separated id list for a widget into an NWNewsCustomFeed, using the
     * stored widget configuration to tell leagues from teams. The result is always saved under the
     * V2 key, even when it is empty.
     */
    private fun readNewsWidgetCustomFeedIds(appWidgetId: Int): NWNewsCustomFeed {
        // Read the saved feed IDs: leagues are mapped to their Arc XP IDs, the rest are kept as Data Crunch team IDs
        val feedIds = settings.getString(key = "$KEY_NEWS_WIDGET_CUSTOM_FEED$appWidgetId", defaultValue = "")
            .split(",")
        // An empty configuration string fails to decode, so the configuration becomes null and the
        // migration yields an empty feed.
        val retrievedWidgetConfigSTring = settings.getString(key = KEY_NW_CONFIGURATION, defaultValue = "")
        val retrievedWidgetConfig = try {
            json.decodeFromString(NWConfiguration.serializer(), retrievedWidgetConfigSTring)
        } catch (ex: IllegalArgumentException) { null }
        // With no usable configuration, no id can be classified, so every old id is dropped rather
        // than kept as a team.
        val newFeed = if (retrievedWidgetConfig == null) {
            null
        } else {
            val leaguesToSave = mutableListOf<String>()
            val teamsToSave = mutableListOf<String>()

            // For example, "a,b," with a configured league whose datacrunchId is "a" and whose
            // arcxp value is "x" yields leagues ["x"] and teams ["b"]. The empty piece after the
            // last comma is skipped.
            feedIds.forEach { sequence ->
                if (sequence.isNotEmpty()) {
                    val leagueToSave = retrievedWidgetConfig.leagues.firstOrNull { league ->
                        league.datacrunchId == sequence
                    }
                    if (leagueToSave != null) {
                        leaguesToSave.add(leagueToSave.arcxp)
                    } else {
                        teamsToSave.add(sequence)
                    }
                }
            }
            NWNewsCustomFeed(leagues = leaguesToSave, teams = teamsToSave)
        }
        val responseValue = newFeed ?: NWNewsCustomFeed(
            leagues = emptyList(),
            teams = emptyList(),
        )
        // Saving here means later reads find a decodable V2 value and do not repeat the migration.
        setNewsWidgetCustomFeed(appWidgetId, responseValue)
        return responseValue
    }

    /**
     * Each widget's feed lives under the V2 prefix plus its id, e.g. "NEWS_WIDGET_CUSTOM_FEED_V27"
     * for widget 7.
     */
    override fun getNewsWidgetCustomFeed(appWidgetId: Int): NWNewsCustomFeed {
        val customFeedString = settings.getString(key = "$KEY_NEWS_WIDGET_CUSTOM_FEED_V2$appWidgetId", defaultValue = "")
        return parseNewsWidgetCustomFeed(customFeedString, appWidgetId)
    }

    /**
     * When parsing falls back to migration, the write to the V2 key it performs makes this flow
     * emit again, this time with the migrated JSON.
     */
    override fun getNewsWidgetCustomFeedFlow(appWidgetId: Int): Flow<NWNewsCustomFeed> {
        return settings.getStringFlow(key = "$KEY_NEWS_WIDGET_CUSTOM_FEED_V2$appWidgetId", defaultValue = "").map {
            parseNewsWidgetCustomFeed(it, appWidgetId)
        }
    }

    override fun setNewsWidgetCustomFeed(appWidgetId: Int, customFeed: NWNewsCustomFeed) {
        settings.putString(
            key = "$KEY_NEWS_WIDGET_CUSTOM_FEED_V2$appWidgetId",
            value = json.encodeToString(NWNewsCustomFeed.serializer(), customFeed),
        )
    }

    override fun deleteNewsWidgetCustomFeed(appWidgetId: Int) {
        settings.remove(
            key = "$KEY_NEWS_WIDGET_CUSTOM_FEED_V2$appWidgetId",
        )
    }

    /**
     * An empty value gives a team with empty identifiers. A value that is not valid team JSON is
     * treated as a bare identifier and rewritten as JSON; for example, a stored "123" becomes
     * identifier "123" with an empty league id.
     */
    override fun getGamesWidgetTeam(appWidgetId: Int): NWGamesWidgetTeam {
        val response = settings.getString(key = "$KEY_NW_GAMES_WIDGET$appWidgetId", defaultValue = "")
        if (response.isEmpty()) {
            return NWGamesWidgetTeam(
                identifier = "",
                leagueDatacrunchId = "",
            )
        }
        // Only SerializationException is caught here. Other exceptions from decoding propagate to
        // the caller.
        return try {
            json.decodeFromString(NWGamesWidgetTeam.serializer(), response)
        } catch (ex: SerializationException) {
            val tmpValue = NWGamesWidgetTeam(
                identifier = response,
                leagueDatacrunchId = "", // We do not have arcxp value saved in this scenario
            )
            setGamesWidgetTeam(appWidgetId = appWidgetId, entity = tmpValue)
            tmpValue
        }
    }

    /**
     * Applies the same empty and bare-identifier rules as getGamesWidgetTeam to every emission.
     */
    override fun getGamesWidgetTeamFlow(appWidgetId: Int): Flow<NWGamesWidgetTeam> {
        return settings.getStringFlow(
            key = "$KEY_NW_GAMES_WIDGET$appWidgetId",
            defaultValue = "",
        ).map {
            if (it.isEmpty()) {
                return@map NWGamesWidgetTeam(
                    identifier = "",
                    leagueDatacrunchId = "",
                )
            }
            val response = try {
                json.decodeFromString(NWGamesWidgetTeam.serializer(), it)
            } catch (ex: SerializationException) {
                val tmpValue = NWGamesWidgetTeam(
                    identifier = it,
                    leagueDatacrunchId = "", // We do not have arcxp value saved in this scenario
                )
                // The rewrite changes the key this flow observes, so it emits again with the JSON
                // form of the same team.
                setGamesWidgetTeam(appWidgetId = appWidgetId, entity = tmpValue)
                tmpValue
            }
            response
        }
    }

    override fun setGamesWidgetTeam(appWidgetId: Int, entity: NWGamesWidgetTeam) {
        settings.putString(
            key = "$KEY_NW_GAMES_WIDGET$appWidgetId",
            value = json.encodeToString(NWGamesWidgetTeam.serializer(), entity),
        )
    }

    /**
     * These string values are the actual stored keys. Renaming a value makes data saved under the
     * old string unreadable, even if the constant's name stays the same.
     */
    companion object {
        private const val KEY_HAS_EXPANDED_BOTTOM_SHEET = "USER_HAS_EXPANDED_BOTTOM_SHEET_KEY"
        internal const val KEY_SETTINGS_APPEARANCE = "SETTINGS_APPEARANCE_KEY"
        internal const val KEY_ARTICLE_FONT_SIZE = "ARTICLE_FONT_SIZE_KEY"
        private const val KEY_SETTINGS_DEFAULT_TAB = "SETTINGS_DEFAULT_TAB_KEY"
        private const val KEY_NW_CONFIGURATION: String = "NW_CONFIGURATION_KEY"
        private const val KEY_NEWS_WIDGET_CUSTOM_FEED: String = "NEWS_WIDGET_CUSTOM_FEED"
        private const val KEY_NEWS_WIDGET_CUSTOM_FEED_V2: String = "NEWS_WIDGET_CUSTOM_FEED_V2"
        private const val KEY_NW_GAMES_WIDGET: String = "NW_GAMES_WIDGET_KEY"
        private const val KEY_NEWS_WIDGET_LAYOUT_PREFS: String = "NEWS_WIDGET_LAYOUT_PREFS"

        private const val KEY_SETTINGS_ENABLE_VIDEOS_OVER_MOBILE_NETWORKS =
            "SETTINGS_ENABLE_VIDEOS_OVER_MOBILE_NETWORKS"
        private const val KEY_SCOREBOARD_LEAGUE_DISPLAY_STATE =
            "SCOREBOARD_LEAGUE_DISPLAY_STATE_KEY"
        private const val KEY_SCOREBOARD_LEAGUE_ORDER = "SCOREBOARD_LEAGUE_ORDER_KEY"
        private const val KEY_SCOREBOARD_SELECTED_LEAGUE =
            "SCOREBOARD_SELECTED_LEAGUE_KEY"
        /**
         * Used both as the default for the selected league and as the value returned when no
         * selection was ever saved.
         */
        private const val DEFAULT_LEAGUE_FILTER = "ALL_LEAGUES_TAB_ID"
        private const val KEY_NOTIFICATION_DIALOG_DISABLED =
            "NOTIFICATION_DIALOG_DISABLED_KEY"
        private const val KEY_MANAGE_FAVOURITES_ONBOARDING_COMPLETED =
            "MANAGE_FAVOURITES_ONBOARDING_COMPLETED_KEY"
        /**
         * The trailing underscore separates the prefix from the app version appended in the
         * onboarding methods.
         */
        private const val KEY_ONBOARDING_DIALOG_COMPLETED =
            "ONBOARDING_DIALOG_COMPLETED_KEY_"
        private const val KEY_DEVICE_ID = "DEVICE_ID"
        private const val KEY_BETTING_SELECTION = "BETTING_SELECTION"
        private const val KEY_FANDUEL_BETSLIP_FAB_VISIBILITY = "FANDUEL_BETSLIP_FAB_VISIBILITY"
        private const val KEY_BET_SLIP_ONBOARDING_SHOWN = "BET_SLIP_ONBOARDING_SHOWN"
        /**
         * The stored key string is spelled differently from the constant's name, and reads depend
         * on the exact string.
         */
        private const val KEY_FAN_DUEL_NAVIGATION_WARNING = "FAN_DUAL_NAVIGATION_WARNING"
        private const val KEY_BETTING_SIGN_UP_NAVIGATION_CONFIRMED =
            "BETTING_SIGN_UP_NAVIGATION_CONFIRMED"
        private const val KEY_LAST_TIME_SPONSORED_SCREEN_SHOWN =
            "LAST_TIME_SPONSORED_SCREEN_SHOWN"
        private const val KEY_SWIPE_NAVIGATION_TUTORIAL =
            "SWIPE_NAVIGATION_TUTORIAL_KEY"
        private const val KEY_IMMERSIVE_NOTIFICATION_HAS_BEEN_SHOWN =
            "IMMERSIVE_NOTIFICATION_HAS_BEEN_SHOWN_KEY"
        private const val KEY_DEVICE_5G_CAPABLE = "DEVICE_5G_CAPABLE_KEY"
        private const val KEY_PLAYBACK_HAS_BEEN_STARTED = "PLAYBACK_HAS_BEEN_STARTED_KEY"
        private const val KEY_SHOULD_SHOW_IMMERSIVE_SURVEY = "SHOULD_SHOW_IMMERSIVE_SURVEY_KEY"
        private const val KEY_IMMERSIVE_SURVEY_SHOWN_AND_DISMISSED = "IMMERSIVE_SURVEY_SHOWN_AND_DISMISSED_KEY"
        private const val KEY_IMMERSIVE_SURVEY_SHOWN_DATE = "IMMERSIVE_SURVEY_SHOWN_DATE_KEY"
    }
}
