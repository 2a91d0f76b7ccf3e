package com.evtara.media.sdk.viewmodel.page

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.evtara.media.sdk.model.configuration.RefreshPolicy
import org.junit.Assert.assertEquals
import org.junit.Test

/** A page asks its fragment to reload when its refresh policy finds the content stale. */
class RefreshPageViewModelControllerImplTest {

    private val appState = Publishers.behaviorSubject(ApplicationState.BACKGROUND)
    private var refreshes = 0
    private val delegate = object : RefreshPageActionDelegate {
        override fun refreshPage() {
            refreshes++
        }
    }

    private fun controller(policy: RefreshPolicy) =
        RefreshPageViewModelControllerImpl(policy, appState).also {
            it.actionDelegate = delegate
            it.onReady()
        }

    @Test
    fun `an expired page reloads when the app comes back to the foreground`() {
        val controller = controller(RefreshPolicy.TimedExpiration(refreshFrequencyInSeconds = 0, contentExpirationInSeconds = 0))
        assertEquals(0, refreshes)

        appState.value = ApplicationState.FOREGROUND
        assertEquals(1, refreshes)

        appState.value = ApplicationState.BACKGROUND
        controller.notifyViewRefreshed()
        assertEquals(1, refreshes)
    }

    @Test
    fun `a page scrolled down reloads only once its content expired`() {
        appState.value = ApplicationState.FOREGROUND
        val controller = controller(RefreshPolicy.TimedExpiration(refreshFrequencyInSeconds = 0, contentExpirationInSeconds = 3600))
        assertEquals(1, refreshes)

        controller.setScrollPosition(500f)
        controller.notifyViewRefreshed()
        assertEquals(1, refreshes)

        controller.setScrollPosition(0f)
        controller.notifyViewRefreshed()
        assertEquals(2, refreshes)
    }

    @Test
    fun `fresh content and the None policy never reload`() {
        appState.value = ApplicationState.FOREGROUND
        controller(RefreshPolicy.IntervalTimer(intervalInSeconds = 3600)).notifyViewRefreshed()
        controller(RefreshPolicy.None).notifyViewRefreshed()
        assertEquals(0, refreshes)
    }
}
