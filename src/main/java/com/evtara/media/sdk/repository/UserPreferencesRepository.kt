/*
 * Declares stored user preferences and extends ArticleStorageRepository. Most settings pair a
 * setter with a reader, which may be a one-shot value, a Flow, a Publisher, or more than one of
 * these. Several flags have only an argument-free setter. Widget preferences are keyed by
 * appWidgetId, push topics by AlertTopicConfiguration, and betting selections by a String key.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.domain.ArticleFontSizeSetting
import com.evtara.media.sdk.model.configuration.AlertTopicConfiguration
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardLeagueCollapsedState
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardLeagueOrder
import com.evtara.media.sdk.model.domain.AppearanceSetting
import com.evtara.media.sdk.model.widgets.UserBettingData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.widgets.model.NWConfiguration
import com.evtara.media.widgets.model.NWNewsConfigurationLayoutType
import com.evtara.media.widgets.service.NWGamesWidgetTeam
import com.evtara.media.widgets.service.NWNewsCustomFeed
import korlibs.time.DateTimeTz
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import org.reactivestreams.Publisher

interface UserPreferencesRepository: ArticleStorageRepository {

    /**
     * Appearance can be read three ways: this property flow, getAppearanceValueFlow and the
     * one-shot getAppearanceValue. setAppearance is the only writer declared for it.
     */
    val appearanceSetting: Flow<AppearanceSetting>
    fun getAppearanceValue(): AppearanceSetting
    fun getAppearanceValueFlow (): Flow<AppearanceSetting>
    fun setAppearance(value: AppearanceSetting)

    /** The article screen's body text size. */
    fun getArticleFontSizeValue(): ArticleFontSizeSetting
    fun setArticleFontSize(value: ArticleFontSizeSetting)

    val defaultTabValue: Flow<String>
    fun setDefaultTab(value: String)

    /**
     * The flow is typed to emit null, whereas getCurrentSelectedLeaguePreference returns a
     * non-null String. setSelectedLeaguePreference takes a filter id.
     */
    val selectedLeaguePreference: Flow<String?>
    fun getCurrentSelectedLeaguePreference(): String
    fun setSelectedLeaguePreference(filterId: String)

    /**
     * Both calls take the app version, so whether the dialog was shown is asked about one version
     * at a time.
     */
    fun setOnboardingDialogShown(appVersion: String)
    fun hasOnboardingDialogBeenShown(appVersion: String): Boolean

    fun setManageFavouritesOnboardingCompleted()
    val manageFavouritesOnboardingCompleted: Flow<Boolean>

    /**
     * It is read back as a nullable DateTimeTz, though the setter takes an Instant.
     */
    val lastTimeSponsoredSplashScreenShownTimezone: DateTimeTz?
    fun setLastTimeSponsoredSplashScreenShown(date: Instant)

    val userHasEnabledVideosOverMobileNetworks: Publisher<Boolean>
    fun setUserHasEnabledVideosOverMobileNetworks(value: Boolean)

    /**
     * It takes no argument, so unlike the setters with a Boolean parameter it can only mark the
     * flag.
     */
    fun setUserHasExpandedBottomSheet()
    val userHasExpandedBottomSheet: Publisher<Boolean>



    /**
     * The configuration is written as a String but observed through widgetConfiguration as a
     * nullable NWConfiguration.
     */
    fun setWidgetConfiguration(configuration: String)

    val widgetConfiguration: Flow<NWConfiguration?>
    fun getUserHasEnabledVideosOverMobileNetworksValue(): Boolean

    fun setImmersiveNotificationHasBeenShown()

    val immersiveNotificationHasBeenShownValue: Boolean

    /** Remembers that the user has started an immersive playback (the 5G notification dialog waits for it). */
    fun setPlaybackHasBeenStarted()

    val playbackHasBeenStartedValue: Boolean

    /** Whether the immersive survey is due to be offered, as last stored. */
    fun shouldShowImmersiveSurveyValue(): Boolean
    fun setShouldShowImmersiveSurvey(value: Boolean)

    /** Once completed or dismissed, the immersive survey is not offered again. */
    val immersiveSurveyHasBeenShownAndDismissedValue: Boolean
    fun setImmersiveSurveyHasBeenShownAndDismissed(value: Boolean)

    /** When the immersive survey was last snoozed (its snooze period starts then); null if never. */
    var immersiveSurveyShownDate: kotlinx.datetime.Instant?

    /** Remembers that this device was found in the 5G device list. */
    fun setDevice5GCapable()

    fun isDevice5GCapable(): Boolean

    fun getScoreboardOrder(): ScoreboardLeagueOrder

    /**
     * Push topics are set and read per AlertTopicConfiguration. hasPushTopicKey tells an unset
     * topic from one set to false, and flowPushTopic is typed to emit null.
     */
    fun setPushTopicEnabled(alertTopic: AlertTopicConfiguration, enabled: Boolean)

    fun getPushTopicValue(alertTopic: AlertTopicConfiguration): Boolean

    fun hasPushTopicKey(alertTopic: AlertTopicConfiguration): Boolean
    val scoreboardLeagueOrderPublisher: Publisher<ScoreboardLeagueOrder>

    fun setScoreboardOrder(scoreboardLeagueOrder: ScoreboardLeagueOrder)

    fun setScoreboardLeagueCollapsedState(scoreboardLeagueCollapsedState: ScoreboardLeagueCollapsedState)

    fun getScoreboardLeagueCollapsedState(): ScoreboardLeagueCollapsedState

    val scoreboardLeagueCollapsedStatePublisher: Publisher<ScoreboardLeagueCollapsedState>

    fun flowPushTopic(alertTopic: AlertTopicConfiguration): Flow<Boolean?>

    /**
     * Widget preferences are keyed by appWidgetId. The news feed and the news layout each have a
     * delete call, but the games team has none here. The games team getter is non-null, while its
     * flow may emit null.
     */
    fun getGamesWidgetTeam(appWidgetId: Int): NWGamesWidgetTeam
    fun getGamesWidgetTeamFlow(appWidgetId: Int): Flow<NWGamesWidgetTeam?>
    fun setGamesWidgetTeam(appWidgetId: Int, entity: NWGamesWidgetTeam)
    fun getNewsWidgetCustomFeed(appWidgetId: Int): NWNewsCustomFeed
    fun getNewsWidgetCustomFeedFlow(appWidgetId: Int): Flow<NWNewsCustomFeed>
    fun setNewsWidgetCustomFeed(appWidgetId: Int, customFeed: NWNewsCustomFeed)
    fun deleteNewsWidgetCustomFeed(appWidgetId: Int)
    fun getNewsWidgetLayoutPref(appWidgetId: Int): Flow<NWNewsConfigurationLayoutType>
    fun setNewsWidgetLayoutPref(appWidgetId: Int, layoutType: NWNewsConfigurationLayoutType)
    fun deleteNewsWidgetLayoutPref(appWidgetId: Int)
    val deviceId: String
    fun isNotificationDialogDisabled(): Boolean
    fun setNotificationDialogDisabled(disabled: Boolean)
    fun isBetSlipOnboardingShown(): Flow<Boolean>
    fun setBetSlipOnboardingShown()
    val userBettingData: UserBettingData
    val userBettingDataFlow: Flow<UserBettingData?>
    /**
     * Stores a set of BetData under key. clearOtherBettingSlips defaults to false, so callers must
     * opt in to clearing other slips.
     */
    fun setBettingSelection(
        key: String,
        value: Set<BetData>,
        clearOtherBettingSlips: Boolean = false,
    )
    fun updateBettingSelection(newBetSlip: UserBettingData)

    fun clear()

    fun deleteBetSelection(betId: BetData)

    fun clearBettingSelection()
    fun isBettingSignUpConfirmed(): Boolean
    fun setBettingSignUpConfirmed()
    /**
     * Visibility is observed as a Flow and set with a Boolean, so unlike the one-way flags nearby
     * it can be turned off again.
     */
    val fanDuelBetSlipFABVisibleFlow: Flow<Boolean>
    fun setFanDuelBetSlipFABVisibility(visible: Boolean)
    fun isFanDuelNavigationWarningDisabled(): Boolean
    fun setFanDuelNavigationWarningDisabled()

    companion object {
        // The default for a single push topic is false, while the initial all-topics default is
        // true.
        const val PUSH_TOPIC_DEFAULT_VALUE = false
        const val INITIAL_ALL_PUSH_TOPIC_DEFAULT_VALUE = true
    }
}
