package com.evtara.media.sdk.preview

import com.evtara.media.arcxp.data.configuration.ArcxpConfiguration
import com.evtara.media.arcxp.data.configuration.ArcxpConfigurationCollectionDataAdapter
import com.evtara.media.articles.model.AcSwipeNavigationTutorial
import com.evtara.media.sdk.model.configuration.AlertTopicConfiguration
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardLeagueCollapsedState
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardLeagueOrder
import com.evtara.media.sdk.model.domain.AppearanceSetting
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

/**
 * Fixed data for previews. Every setter is a no-op, so getters never reflect earlier set calls,
 * and each getter returns the same values on every call.
 */
@Instrumented
class UserPreferencesUseCasePreview : UserPreferencesUseCase {

    override fun hasOnboardingDialogBeenShown(appVersion: String): Boolean {
        return false
    }

    override fun setOnboardingDialogShown(appVersion: String) {
    }

    override fun getUserBettingDataFlow(): Flow<UserBettingData?> {
        // Emits one value and completes. It carries the same content as getUserBettingData, which
        // builds new slips on each call.
        return flowOf(getUserBettingData())
    }

    override fun getUserBettingData(): UserBettingData {
        // Slip "1" holds four bets (11, 12, 13, 21) and slip "2" holds one (11), so both a
        // multi-bet slip and a single-bet slip appear. Both use gameDate 1.
        val game_123 =
            UserBettingData.GameBettingSlip(
                betSlip = listOf(11, 12, 13, 21).map { BetData(key = "market", betId = it) }.toSet(),
                gameDate = 1
            )
        val game_456 =
            UserBettingData.GameBettingSlip(
                betSlip = listOf(11).map { BetData(key = "market", betId = it) }.toSet(),
                gameDate = 1
            )

        return UserBettingData(
            gameSlip = mapOf(
                "1" to game_123,
                "2" to game_456
            )
        )
    }

    override val swipeNavigationTutorialFlow: Flow<AcSwipeNavigationTutorial> = flowOf(AcSwipeNavigationTutorial())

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

    override fun isBettingSignUpConfirmed(): Boolean {
        // Reads a property that is declared further down. This works because it runs after
        // construction. An initializer placed above that declaration would see the property before
        // it is set.
        return bettingSignUpConfirmed
    }

    override fun setSelectedLeaguePreference(filterId: String) {
    }

    override fun getSelectedLeaguePreference(): Flow<String?> {
        // Must stay equal to getCurrentSelectedLeaguePreference so the flow and the direct getter
        // agree.
        return flowOf("ALL_LEAGUES_TAB_ID")
    }

    override fun setDefaultTab(value: String) {
    }

    override fun getDefaultTabValue(): Flow<String?> {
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

    override fun getAppearanceValueFlow(): Flow<AppearanceSetting> {
        return flowOf(AppearanceSetting.DEFAULT_APPEARANCE)
    }

    override fun setAppearance(value: AppearanceSetting) {
    }

    override fun getAppearanceSetting(): Flow<AppearanceSetting> {
        return flowOf(AppearanceSetting.DEFAULT_APPEARANCE)
    }

    private val bettingSignUpConfirmed: Boolean = true

    override fun getUserHasExpandedBottomSheet(): Publisher<Boolean>
                    = userHasExpandedBottomSheet

    override fun setUserHasExpandedBottomSheet() {
    }

    override fun setScoreboardOrder(scoreboardLeagueOrder: ScoreboardLeagueOrder) {
    }

    override fun getScoreboardOrder(): ScoreboardLeagueOrder {
        // Same order as getScoreboardLeagueOrderPublisher. Change both together.
        return ScoreboardLeagueOrder(listOf("NFL", "NBA", "NHL"))
    }

    override fun getScoreboardLeagueOrderPublisher(): Publisher<ScoreboardLeagueOrder> {
        return flowOf(
            ScoreboardLeagueOrder(listOf("NFL", "NBA", "NHL"))
        ).asPublisher()
    }

    override fun setScoreboardLeagueCollapsedState(scoreboardLeagueCollapsedState: ScoreboardLeagueCollapsedState) {
    }

    override fun getScoreboardLeagueCollapsedState(): ScoreboardLeagueCollapsedState {
        // A new mutable map is built on each call, so a caller's changes never carry over to later
        // calls. The values match getScoreboardLeagueCollapsedStatePublisher.
        return ScoreboardLeagueCollapsedState(
            leagueCollapsedStateById = mutableMapOf("NFL" to true, "NBA" to false, "NHL" to true)
        )
    }

    override fun getScoreboardLeagueCollapsedStatePublisher(): Publisher<ScoreboardLeagueCollapsedState?> {
        return flowOf(
            ScoreboardLeagueCollapsedState(
                leagueCollapsedStateById = mutableMapOf("NFL" to true, "NBA" to false, "NHL" to true)
            )
        ).asPublisher()
    }

    override fun getLastTimeSponsoredSplashScreenShownTimezone(): DateTimeTz {
        // Returns the current local time on each call, never a stored value, so it differs between
        // calls.
        return DateTimeTz.nowLocal()
    }

    override fun setLastTimeSponsoredSplashScreenShown(date: Instant) {
    }

    override fun setGamesWidgetTeam(appWidgetId: Int, entity: NWGamesWidgetTeam) {
    }

    /**
     * The same team comes back for every appWidgetId, matching getGamesWidgetTeamFlow.
     */
    override fun getGamesWidgetTeam(appWidgetId: Int): NWGamesWidgetTeam {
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

    override fun getWidgetConfiguration(): Flow<NWConfiguration?> {
        // The team's league field holds the same value as the league's id ("1"). Keep the two
        // equal when editing either.
        return flowOf(
            NWConfiguration(
                leagues = listOf(
                    NWConfiguration.NWLeague(
                        id = "1",
                        identifier = "LNH",
                        league = "NHL",
                        nameSport = "Hockey",
                        league_id = 1,
                        status = true,
                        uefa = false
                    )
                ),
                teams = listOf(
                    NWConfiguration.NWTeam(
                        id = 1,
                        league = "1",
                        name = "Team",
                        searchData = "1",
                        urlLogoDarkBg = "url",
                        urlLogoLightBg = "url",
                        status = true
                    )
                ),
                dataSource = "tsn-top-headlines",
                arcxpConfiguration = ArcxpConfiguration(
                    baseUrl = "https://arcxp.com",
                    collectionDataAdapter = ArcxpConfigurationCollectionDataAdapter.OBF,
                    collectionAlias = "https://arcxp.com"
                )
            )
        )
    }

    override fun setWidgetConfiguration(configuration: String) {
    }

    override fun isNotificationDialogDisabled(): Boolean {
        return true
    }

    override fun clear() {
    }

    override fun getDeviceId(): String {
        // Constant for every call and every instance.
        return "123456789"
    }

    override fun setUserHasEnabledVideosOverMobileNetworks(value: Boolean) {
    }

    override fun getUserHasEnabledVideosOverMobileNetworksValue(): Boolean = true

    override fun getUserHasEnabledVideosOverMobileNetworks(): Publisher<Boolean?> {
        return flowOf(true).asPublisher()
    }

    override fun setPushTopicEnabled(alertTopic: AlertTopicConfiguration, enabled: Boolean) {
    }

    /**
     * Every push-topic query answers true whatever alertTopic is passed.
     */
    override fun hasPushTopicKey(alertTopic: AlertTopicConfiguration): Boolean {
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

    override fun getPushTopics(): Flow<Set<String>?> {
        return flowOf(setOf("TOPIC1","TOPIC2"))
    }

    override fun setAllPushNotificationsEnabled() {
    }

    override fun getNewsWidgetCustomFeedFlow(appWidgetId: Int): Flow<NWNewsCustomFeed?> {
        // Same content as getNewsWidgetCustomFeed, for every appWidgetId.
        return flowOf(
            NWNewsCustomFeed(
            selectedLeagues = listOf("NHL"),
            selectedTeams = listOf("TOR", "MTL")
        ))
    }

    override fun getNewsWidgetCustomFeed(appWidgetId: Int): NWNewsCustomFeed {
        return NWNewsCustomFeed(
            selectedLeagues = listOf("NHL"),
            selectedTeams = listOf("TOR", "MTL")
        )
    }

    override fun deleteNewsWidgetCustomFeed(appWidgetId: Int) {
    }

    override fun setNewsWidgetCustomFeed(appWidgetId: Int, customFeed: NWNewsCustomFeed) {
    }

    override fun getNewsWidgetLayoutPref(appWidgetId: Int): Flow<NWNewsConfigurationLayoutType?> {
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

    override fun getFanDuelBetSlipFABVisibleFlow(): Flow<Boolean?> {
        // Backed by a property initialized further down. This is read only after construction
        // finishes.
        return fanDuelBetSlipFabVisibleFlow
    }

    private val fanDuelBetSlipFabVisibleFlow: Flow<Boolean> = flowOf(true)

    override fun setBetSlipOnboardingShown() {
    }

    override fun isBetSlipOnboardingShown(): Flow<Boolean> {
        // Emits false while most other onboarding flags here report true.
        return betSlipOnboardingShown
    }

    override fun setManageFavouritesOnboardingCompleted() {
    }

    override fun getManageFavouritesOnboardingCompleted(): Flow<Boolean> {
        return flowOf(true)
    }

    override fun setImmersiveNotificationHasBeenShown() {
    }

    override fun getImmersiveNotificationHasBeenShownValue(): Boolean =
        true

    private val betSlipOnboardingShown: Flow<Boolean> = flowOf(false)

    /**
     * Wraps a one-shot flow, so each subscriber gets true and then completion.
     */
    private val userHasExpandedBottomSheet = flowOf(true).asPublisher()

    override fun setFanDuelNavigationWarningDisabled() {
    }

    override fun isFanDuelNavigationWarningDisabled(): Boolean =
        true
}
