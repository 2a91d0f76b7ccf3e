/*
 * Answers every UserPreferencesUseCase query with fixed values and ignores every write: each set,
 * update, clear and delete method has an empty body, so nothing passed in is ever read back. Flow
 * members are built with flowOf, so each collector gets one value and then completion. Publisher
 * members wrap such a flow with asPublisher. Several values appear twice, once in a plain getter
 * and once in its flow or publisher, so the two copies must be edited together to stay in
 * agreement. The only stored mutable state is swipeNavigationTutorial, and no call order is
 * needed.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.arcxp.data.configuration.ArcxpConfiguration
import com.evtara.media.arcxp.data.configuration.ArcxpConfigurationCollectionDataAdapter
import com.evtara.media.articles.model.AcSwipeNavigationTutorial
import com.evtara.media.sdk.model.configuration.AlertTopicConfiguration
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardLeagueCollapsedState
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardLeagueOrder
import com.evtara.media.sdk.model.domain.AppearanceSetting
import com.evtara.media.sdk.model.domain.ArticleFontSizeSetting
import com.evtara.media.sdk.model.widgets.UserBettingData
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.widgets.model.NWConfiguration
import com.evtara.media.widgets.model.NWNewsConfigurationLayoutType
import com.evtara.media.widgets.service.NWGamesWidgetTeam
import com.evtara.media.widgets.service.NWNewsCustomFeed
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher

@Instrumented
class UserPreferencesUseCasePreview : UserPreferencesUseCase {

    /**
     * Returns false for any appVersion, so callers always treat the onboarding dialog as not yet
     * shown; setOnboardingDialogShown below does not change this answer.
     */
    override fun hasOnboardingDialogBeenShown(appVersion: String): Boolean {
        return false
    }

    override fun setOnboardingDialogShown(appVersion: String) {
    }

    override val userBettingDataFlow: Flow<UserBettingData?>
        get() {
            // Emits one value and completes. It carries the same content as userBettingData, which
            // builds new slips on each call.
            return flowOf(userBettingData)
        }

    override val userBettingData: UserBettingData
        get() {
            // Slip "1" holds four bets (11, 12, 13, 21) and slip "2" holds one (11), so both a
            // multi-bet slip and a single-bet slip appear. Both were last modified at epoch 1.
            val game_123 =
                UserBettingData.GameBettingSlip(
                    bets = listOf(11, 12, 13, 21).map { BetData(marketId = "market", betId = it) }.toSet(),
                    lastModifiedDateEpoch = 1
                )
            val game_456 =
                UserBettingData.GameBettingSlip(
                    bets = listOf(11).map { BetData(marketId = "market", betId = it) }.toSet(),
                    lastModifiedDateEpoch = 1
                )

            // The map keys are the slip keys, so a lookup for any key other than "1" or "2" gets
            // null from the map.
            return UserBettingData(
                gameBettingSlips = mapOf(
                    "1" to game_123,
                    "2" to game_456
                )
            )
        }

    /**
     * Built once when the object is constructed and holds a default AcSwipeNavigationTutorial; it
     * is not linked to the var below, so assigning swipeNavigationTutorial never changes what this
     * flow emits.
     */
    override val swipeNavigationTutorialFlow: Flow<AcSwipeNavigationTutorial> = flowOf(AcSwipeNavigationTutorial())

    /**
     * Unlike immersiveSurveyShownDate, this var has a backing field, so an assigned value is kept
     * and returned by later reads of the same instance.
     */
    override var swipeNavigationTutorial: AcSwipeNavigationTutorial = AcSwipeNavigationTutorial()

    override fun setNotificationDialogDisabled(disabled: Boolean) {
    }

    override fun updateBettingSelection(newBetSlip: UserBettingData) {
    }

    override fun setBettingSelection(
        key: String,
        value: Set<BetData>,
        clearOtherBettingSlips: Boolean
    ) {
    }

    override fun setBettingSignUpConfirmed() {
    }

    /**
     * Reads the private field bettingSignUpConfirmed, which is always true;
     * setBettingSignUpConfirmed leaves it untouched.
     */
    override fun isBettingSignUpConfirmed(): Boolean {
        return bettingSignUpConfirmed
    }

    override fun setSelectedLeaguePreference(filterId: String) {
    }

    override val selectedLeaguePreference: Flow<String?>
        get() {
            // Emits the same id that getCurrentSelectedLeaguePreference returns, whatever
            // setSelectedLeaguePreference was given.
            return flowOf("ALL_LEAGUES_TAB_ID")
        }

    override fun setDefaultTab(value: String) {
    }

    override val defaultTabValue: Flow<String>
        get() {
            // Emits "Home" on each access; setDefaultTab does not affect it.
            return flowOf("Home")
        }

    override fun getCurrentSelectedLeaguePreference(): String {
        return "ALL_LEAGUES_TAB_ID"
    }

    override fun clearBettingSelection() {
    }

    override fun deleteBetSelection(betId: BetData) {
    }

    override fun getAppearanceValue(): AppearanceSetting {
        return AppearanceSetting.DEFAULT_APPEARANCE
    }

    /**
     * getAppearanceValue, this flow and appearanceSetting all yield DEFAULT_APPEARANCE, so plain
     * and reactive reads of the appearance always agree.
     */
    override fun getAppearanceValueFlow(): Flow<AppearanceSetting> {
        return flowOf(AppearanceSetting.DEFAULT_APPEARANCE)
    }

    override fun setAppearance(value: AppearanceSetting) {
    }

    override fun getArticleFontSizeValue(): ArticleFontSizeSetting {
        // Always the default font size; setArticleFontSize has no effect on it.
        return ArticleFontSizeSetting.DEFAULT_ARTICLE_FONT_SIZE
    }

    override fun setArticleFontSize(value: ArticleFontSizeSetting) {
    }

    override val appearanceSetting: Flow<AppearanceSetting>
        get() {
            return flowOf(AppearanceSetting.DEFAULT_APPEARANCE)
        }

    /**
     * Although declared after isBettingSignUpConfirmed, the initializer runs during construction,
     * so any call made on a built instance sees true.
     */
    private val bettingSignUpConfirmed: Boolean = true

    override fun setUserHasExpandedBottomSheet() {
    }

    override fun setScoreboardOrder(scoreboardLeagueOrder: ScoreboardLeagueOrder) {
    }

    override fun getScoreboardOrder(): ScoreboardLeagueOrder {
        // Same order as scoreboardLeagueOrderPublisher. Change both together.
        return ScoreboardLeagueOrder(listOf("NFL", "NBA", "NHL"))
    }

    override val scoreboardLeagueOrderPublisher: Publisher<ScoreboardLeagueOrder>
        get() {
            // asPublisher turns the one-value flow into a Reactive Streams publisher, and each
            // subscriber receives this order once and then completion.
            return flowOf(
                ScoreboardLeagueOrder(listOf("NFL", "NBA", "NHL"))
            ).asPublisher()
        }

    override fun setScoreboardLeagueCollapsedState(scoreboardLeagueCollapsedState: ScoreboardLeagueCollapsedState) {
    }

    override fun getScoreboardLeagueCollapsedState(): ScoreboardLeagueCollapsedState {
        // A new mutable map is built on each call, so a caller's changes never carry over to later
        // calls. The values match scoreboardLeagueCollapsedStatePublisher.
        return ScoreboardLeagueCollapsedState(
            leaguesState = mutableMapOf("NFL" to true, "NBA" to false, "NHL" to true)
        )
    }

    override val scoreboardLeagueCollapsedStatePublisher: Publisher<ScoreboardLeagueCollapsedState>
        get() {
            // A new publisher and map are built on each property access, but all subscribers to
            // one publisher receive the same state object, so a change one subscriber makes to its
            // map is visible to the others.
            return flowOf(
                ScoreboardLeagueCollapsedState(
                    leaguesState = mutableMapOf("NFL" to true, "NBA" to false, "NHL" to true)
                )
            ).asPublisher()
        }

    override val lastTimeSponsoredSplashScreenShownTimezone: DateTimeTz?
        get() {
            // Returns the current local time with its offset on every read, so two reads give
            // different values; setLastTimeSponsoredSplashScreenShown does not affect it.
            return DateTimeTz.nowLocal()
        }

    override fun setLastTimeSponsoredSplashScreenShown(date: Instant) {
    }

    override fun setGamesWidgetTeam(appWidgetId: Int, entity: NWGamesWidgetTeam) {
    }

    override fun getGamesWidgetTeam(appWidgetId: Int): NWGamesWidgetTeam {
        // The same team is returned for every appWidgetId, and it matches the value
        // getGamesWidgetTeamFlow emits; change both together.
        return NWGamesWidgetTeam(
            "178",
            "Team Subtitle"
        )
    }

    override fun getGamesWidgetTeamFlow(appWidgetId: Int): Flow<NWGamesWidgetTeam?> {
        return flowOf(
            NWGamesWidgetTeam(
                "178",
                "Team Subtitle"
            )
        )
    }

    override val widgetConfiguration: Flow<NWConfiguration?>
        get() {
            // The team's leagueDataCrunchId holds the same value as the league's datacrunchId ("1").
            // Keep the two equal when editing either.
            return flowOf(
                NWConfiguration(
                    leagues = listOf(
                        NWConfiguration.NWLeague(
                            datacrunchId = "1",
                            arcxp = "LNH",
                            abbreviation = "NHL",
                            sport = "Hockey",
                            rolloverTime = null,
                            isFavorite = true
                        )
                    ),
                    teams = listOf(
                        NWConfiguration.NWTeam(
                            competitorId = 1,
                            datacrunchId = "1",
                            name = "Team",
                            leagueDataCrunchId = "1",
                            logoUrl = "url",
                            logoUrlDark = "url",
                            isFavorite = true
                        )
                    ),
                    topStoriesCollectionAlias = "tsn-top-headlines",
                    arcxpConfiguration = ArcxpConfiguration(
                        baseUrl = "https://arcxp.com",
                        collectionDataAdapter = ArcxpConfigurationCollectionDataAdapter.OBF
                    )
                )
            )
        }

    override fun setWidgetConfiguration(configuration: String) {
    }

    override fun isNotificationDialogDisabled(): Boolean {
        // Returns true whatever setNotificationDialogDisabled was given.
        return true
    }

    override fun clear() {
    }

    override val deviceId: String
        get() {
            // The same id is returned on every read.
            return "123456789"
        }

    override fun setUserHasEnabledVideosOverMobileNetworks(value: Boolean) {
    }

    /**
     * Agrees with userHasEnabledVideosOverMobileNetworks, which also emits true.
     */
    override fun getUserHasEnabledVideosOverMobileNetworksValue(): Boolean = true

    override val userHasEnabledVideosOverMobileNetworks: Publisher<Boolean>
        get() {
            return flowOf(true).asPublisher()
        }

    override fun setPushTopicEnabled(alertTopic: AlertTopicConfiguration, enabled: Boolean) {
    }

    override fun hasPushTopicKey(alertTopic: AlertTopicConfiguration): Boolean {
        // hasPushTopicKey, hasAnyPushTopicEnabled, flowPushTopic and getPushTopicValue all answer
        // true for any alertTopic, so every topic reads as present and enabled.
        return true
    }

    override fun hasAnyPushTopicEnabled(): Boolean {
        return true
    }

    override fun flowPushTopic(alertTopic: AlertTopicConfiguration): Flow<Boolean?> {
        return flowOf(true)
    }

    override fun getPushTopicValue(alertTopic: AlertTopicConfiguration): Boolean {
        return true
    }

    override val pushTopics: Flow<Set<String>>
        get() {
            // The two topic names are fixed and are not derived from any AlertTopicConfiguration
            // passed to the push topic methods.
            return flowOf(setOf("TOPIC1","TOPIC2"))
        }

    override fun setAllPushNotificationsEnabled() {
    }

    override fun getNewsWidgetCustomFeedFlow(appWidgetId: Int): Flow<NWNewsCustomFeed> {
        // The same feed is returned for every appWidgetId and matches getNewsWidgetCustomFeed;
        // change both together.
        return flowOf(
            NWNewsCustomFeed(
            leagues = listOf("NHL"),
            teams = listOf("TOR", "MTL")
        ))
    }

    override fun getNewsWidgetCustomFeed(appWidgetId: Int): NWNewsCustomFeed {
        return NWNewsCustomFeed(
            leagues = listOf("NHL"),
            teams = listOf("TOR", "MTL")
        )
    }

    override fun deleteNewsWidgetCustomFeed(appWidgetId: Int) {
    }

    override fun setNewsWidgetCustomFeed(appWidgetId: Int, customFeed: NWNewsCustomFeed) {
    }

    override fun getNewsWidgetLayoutPref(appWidgetId: Int): Flow<NWNewsConfigurationLayoutType> {
        // NEWS_FEED is emitted for every appWidgetId, and setNewsWidgetLayoutPref and
        // deleteNewsWidgetLayoutPref do not change it.
        return flowOf(NWNewsConfigurationLayoutType.NEWS_FEED)
    }

    override fun deleteNewsWidgetLayoutPref(appWidgetId: Int) {
    }

    override fun setNewsWidgetLayoutPref(
        appWidgetId: Int,
        layoutType: NWNewsConfigurationLayoutType
    ) {
    }

    override fun setFanDuelBetSlipFABVisibility(visible: Boolean) {
    }

    override val fanDuelBetSlipFABVisibleFlow: Flow<Boolean>
        get() {
            // Returns the single flow created at construction, so repeated reads give the same
            // instance, and each collector receives true and then completion.
            return fanDuelBetSlipFabVisibleFlow
        }

    private val fanDuelBetSlipFabVisibleFlow: Flow<Boolean> = flowOf(true)

    override fun setBetSlipOnboardingShown() {
    }

    override fun isBetSlipOnboardingShown(): Flow<Boolean> {
        // Emits false, so the bet slip onboarding always reads as not yet shown, whereas most
        // other completion flags in this class read as true.
        return betSlipOnboardingShown
    }

    override fun setManageFavouritesOnboardingCompleted() {
    }

    override val manageFavouritesOnboardingCompleted: Flow<Boolean>
        get() {
            // Emits true whatever setManageFavouritesOnboardingCompleted does.
            return flowOf(true)
        }

    override fun setImmersiveNotificationHasBeenShown() {
    }

    /**
     * Always true; setImmersiveNotificationHasBeenShown does not change it.
     */
    override val immersiveNotificationHasBeenShownValue: Boolean get() =
        true

    override fun setPlaybackHasBeenStarted() {
    }

    override val playbackHasBeenStartedValue: Boolean get() =
        true

    /**
     * Always false; setShouldShowImmersiveSurvey has an empty body, so the survey never reads as
     * due.
     */
    override fun shouldShowImmersiveSurveyValue(): Boolean = false

    override fun setShouldShowImmersiveSurvey(value: Boolean) {
    }

    override val immersiveSurveyHasBeenShownAndDismissedValue: Boolean get() =
        true

    override fun setImmersiveSurveyHasBeenShownAndDismissed(value: Boolean) {
    }

    /**
     * No backing field: the getter always returns null and the setter discards its argument.
     */
    override var immersiveSurveyShownDate: kotlinx.datetime.Instant?
        get() = null
        set(_) {}

    override fun setDevice5GCapable() {
    }

    /**
     * Always true; setDevice5GCapable has an empty body.
     */
    override fun isDevice5GCapable(): Boolean = true

    private val betSlipOnboardingShown: Flow<Boolean> = flowOf(false)

    /**
     * One publisher is created at construction, and each subscriber gets true and then completion;
     * setUserHasExpandedBottomSheet does not affect it.
     */
    override val userHasExpandedBottomSheet: Publisher<Boolean> = flowOf(true).asPublisher()

    override fun setFanDuelNavigationWarningDisabled() {
    }

    /**
     * Always true; setFanDuelNavigationWarningDisabled has an empty body.
     */
    override fun isFanDuelNavigationWarningDisabled(): Boolean =
        true
}
