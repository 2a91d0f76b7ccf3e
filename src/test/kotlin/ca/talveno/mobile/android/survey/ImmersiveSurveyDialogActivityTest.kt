package ca.talveno.mobile.android.survey

import android.os.Looper
import android.widget.TextView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The immersive survey dialog (the manifest's activity, injected through App's Dagger component, its controller from
 * App's factory): it shows the survey's prompt, and its snooze button closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ImmersiveSurveyDialogActivityTest {
    @get:Rule
    val appStatics = AppStartStatics()

    @Test
    fun theDialogOpensAndItsSnoozeButtonClosesIt() {
        val app = (RuntimeEnvironment.getApplication() as App).also(AppHost::start)
        val dialog = Robolectric.buildActivity(ImmersiveSurveyDialogActivity::class.java, ImmersiveSurveyDialogActivity.intent(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.findViewById<TextView>(R.id.description).text.isNotEmpty())

        dialog.findViewById<TextView>(R.id.snooze_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertTrue(dialog.isFinishing)
    }
}
