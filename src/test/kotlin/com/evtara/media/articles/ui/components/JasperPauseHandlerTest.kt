package com.evtara.media.articles.ui.components

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.ui.Modifier
import ca.talveno.mobile.android.closeActivities
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The article pager's pause handler: what plays in the pager's pauseable scope is paused when the
 * reader turns to another page, not when the pager first shows its page.
 */
@RunWith(RobolectricTestRunner::class)
class JasperPauseHandlerTest {
    @After
    fun tearDown() = closeActivities()

    @Test
    fun turningThePagePausesWhatPlaysInTheScope() {
        val scope = PauseableScope()
        var pauses = 0
        scope.add("video", object : Pauseable {
            override fun pause() {
                pauses++
            }
        })
        lateinit var pagerState: PagerState
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        activity.setContent {
            PauseableScope(scope) {
                pagerState = rememberPagerState { 3 }
                HorizontalPager(state = pagerState) { Box(Modifier.fillMaxSize()) }
                JasperPauseHandler(pagerState)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pauses)

        MainScope().launch { pagerState.scrollToPage(1) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pauses)
    }
}
