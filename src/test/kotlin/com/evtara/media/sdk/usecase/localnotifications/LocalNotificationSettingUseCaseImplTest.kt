package com.evtara.media.sdk.usecase.localnotifications

import com.evtara.media.sdk.model.configuration.localnotifications.LocalNotificationsConfiguration
import com.evtara.media.sdk.model.configuration.localnotifications.LocalNotificationsConfiguration.LeagueConfiguration
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.repository.LocalNotificationSettingRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which teams and leagues the local notification settings may be toggled for, as the configuration says. */
class LocalNotificationSettingUseCaseImplTest {

    private val league = TeamEntity.League(id = "nhl")

    private fun configuration(notifications: LocalNotificationsConfiguration) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigurationUseCase::class.java)) { _, method, _ ->
            when (method.name) {
                "getLocalNotificationsConfiguration" -> notifications
                "getTeamById", "getLeagueById" -> null
                else -> error("ConfigurationUseCase.${method.name} is not part of this test")
            }
        } as ConfigurationUseCase

    /** The repository must not be reached: every call fails the test. */
    private val repository = Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(LocalNotificationSettingRepository::class.java),
    ) { _, method, _ -> error("LocalNotificationSettingRepository.${method.name} was called") } as LocalNotificationSettingRepository

    @Test
    fun aLeagueIsAvailableOnlyWhenLocalNotificationsAreEnabledAndListIt() {
        val listed = listOf(LeagueConfiguration("nhl"))

        assertTrue(useCase(LocalNotificationsConfiguration(enabled = true, leagues = listed)).featureAvailable(league))
        assertFalse(useCase(LocalNotificationsConfiguration(enabled = false, leagues = listed)).featureAvailable(league))
        assertFalse(useCase(LocalNotificationsConfiguration(enabled = true, leagues = listOf(LeagueConfiguration("nfl")))).featureAvailable(league))
    }

    @Test
    fun togglingAnUnknownTeamOrLeagueLeavesTheSettingsAlone() = runBlocking {
        assertNull(useCase(LocalNotificationsConfiguration(enabled = true)).toggleSetting("unknown-team", "nhl"))
    }

    private fun useCase(notifications: LocalNotificationsConfiguration) =
        LocalNotificationSettingUseCaseImpl(configuration(notifications), repository)
}
