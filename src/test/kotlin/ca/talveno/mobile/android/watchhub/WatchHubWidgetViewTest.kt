package ca.talveno.mobile.android.watchhub

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData
import com.evtara.media.sdk.viewmodel.watchhub.widgets.LiveScheduleWidgetViewModelImpl
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The watch hub draws each widget by its kind; the live schedule widget is one button that opens
 * the schedule's deep link.
 */
@RunWith(RobolectricTestRunner::class)
class WatchHubWidgetViewTest {
    @Test
    fun tappingTheLiveScheduleWidgetOpensItsDeepLink() {
        val opened = mutableListOf<String>()
        val widget = LiveScheduleWidgetViewModelImpl(
            WatchHubWidgetViewData.LiveScheduleWidgetViewData("live-schedule", "Live schedule", "Tonight", "app://schedule"),
            MainScope(),
            onTapped = { opened += it }
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        activity.setContent { SportsTheme(darkTheme = true) { WatchHubWidgetView(widget) } }
        idle()
        tap(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

        assertEquals(listOf("app://schedule"), opened)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun tap(view: View) {
        val x = view.width / 2f
        val y = 60f
        val downTime = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0))
        idle()
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }
}
