package com.evtara.media.sdk.viewmodel.splash

import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.model.configuration.SponsoredSplash
import com.evtara.media.sdk.usecase.AppUsageUseCase
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import korlibs.time.DateTimeTz
import korlibs.time.hours
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** When the sponsored splash shows at the app's start: configured frequency, never on the first launch. */
class SponsoredSplashPageViewModelImplTest {

    private val everyLaunch = SponsoredSplash.Value(active = true, imagePortrait = "p.jpg", imageLandscape = "l.jpg")

    @Test
    fun showsOnLaterLaunchesOnlyAndWaitsTheConfiguredHours() {
        assertEquals(listOf(false), hidden(everyLaunch, firstLaunch = false, lastShown = null))
        // The first launch never shows it, even on every launch.
        assertEquals(listOf(true), hidden(everyLaunch, firstLaunch = true, lastShown = null))

        val everyFourHours = everyLaunch.copy(frequency = SponsoredSplash.Frequency.EVERY_X_HOURS, frequencyValue = 4f)
        assertEquals(listOf(true), hidden(everyFourHours, firstLaunch = false, lastShown = DateTimeTz.nowLocal() - 1.hours))
        assertEquals(listOf(false), hidden(everyFourHours, firstLaunch = false, lastShown = DateTimeTz.nowLocal() - 5.hours))
    }

    private fun hidden(splash: SponsoredSplash, firstLaunch: Boolean, lastShown: DateTimeTz?): List<Boolean> {
        val viewModel = SponsoredSplashPageViewModelImpl(
            fake(AnalyticsUseCase::class.java),
            fake(ConfigurationUseCase::class.java, "getSponsoredSplash" to just(splash)),
            fake(SponsoredSplashListener::class.java),
            fake(UserPreferencesUseCase::class.java, "getLastTimeSponsoredSplashScreenShownTimezone" to lastShown),
            fake(TimezoneOffsetProvider::class.java),
            fake(AppUsageUseCase::class.java, "isFirstAppLaunch" to firstLaunch),
        )
        val values = mutableListOf<Boolean>()
        viewModel.hidden.subscribe(CancellableManager()) { values += it }
        return values
    }

    private fun <T> fake(type: Class<T>, vararg answers: Pair<String, Any?>): T {
        val byName = answers.toMap()
        return type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ ->
            if (method.name in byName) byName[method.name] else error("${type.simpleName}.${method.name} is not part of this test")
        })
    }
}
