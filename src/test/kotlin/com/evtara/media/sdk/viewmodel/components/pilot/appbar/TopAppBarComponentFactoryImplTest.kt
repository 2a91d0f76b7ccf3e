package com.evtara.media.sdk.viewmodel.components.pilot.appbar

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSettingUseCase
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.streams.MultiLanguageI18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.lang.reflect.Proxy

/**
 * The top app bar's buttons, as the factory builds them: the language button names the other language and switches to
 * it; a team's notification button is left out where its league has no local notifications.
 */
class TopAppBarComponentFactoryImplTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined + Job())
    private val i18N = MultiLanguageI18N(mapOf("en" to DefaultI18N(), "fr" to DefaultI18N()), "en")

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("not used: ${method.name}")
        } as T

    private val factory = TopAppBarComponentFactoryImpl(
        dynamicI18N = i18N,
        favouritesUseCase = unused<FavouritesUseCase>(),
        analyticsUseCase = unused<AnalyticsUseCase>(),
        localNotificationSettingUseCase = unused<LocalNotificationSettingUseCase>(),
    )

    @After
    fun tearDown() {
        scope.cancel()
    }

    @Test
    fun `the language button names the other language and switches to it`() = runBlocking {
        val button = factory.createLanguageButton(scope)
        assertEquals("FR", button.content.value)

        button.action()
        assertEquals("fr", i18N.language.value)
        val shown = withTimeoutOrNull(180_000) { button.content.first { it == "EN" } }
        assertEquals("EN", shown)
    }

    @Test
    fun `a team of a league without local notifications gets no notification button`() {
        val noLocalNotifications = Proxy.newProxyInstance(
            LocalNotificationSettingUseCase::class.java.classLoader, arrayOf(LocalNotificationSettingUseCase::class.java)
        ) { _, method, _ ->
            if (method.name == "featureAvailable") false else error("not used: ${method.name}")
        } as LocalNotificationSettingUseCase
        val teamFactory = TopAppBarComponentFactoryImpl(i18N, unused(), unused(), noLocalNotifications)

        val button = teamFactory.localNotificationButton(
            unused(), stateFlowOf(TeamEntity.Team(id = "gulls")), stateFlowOf(TeamEntity.League(id = "nhk")), unused(), scope,
        )

        assertNull(button)
    }
}
