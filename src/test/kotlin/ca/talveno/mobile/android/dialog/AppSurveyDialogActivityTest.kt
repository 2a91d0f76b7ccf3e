package ca.talveno.mobile.android.dialog

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.common.activity.WebActivity
import ca.talveno.mobile.android.launch.AppHost
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyViewData
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * The app survey dialog as the startup's survey step opens it (its intent with the survey's view data, the controller from
 * App's factory): its binding shows the view model's logo and texts, and its start button opens the survey and closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppSurveyDialogActivityTest {
    @get:Rule
    val appStatics = AppStartStatics()

    @Test
    fun theDialogShowsTheSurveyAndItsStartButtonOpensIt() {
        val app = (RuntimeEnvironment.getApplication() as App).also(AppHost::start)
        val viewData = AppSurveyViewData(surveyId = "s1", url = "survey.example/app", description = "Tell us what you think", startButtonText = "Start")
        val controller = Robolectric.buildActivity(AppSurveyDialogActivity::class.java, AppSurveyDialogActivity.intent(app, viewData)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get()
        val startButton = dialog.findViewById<TextView>(R.id.start_button)
        assertEquals("Tell us what you think", dialog.findViewById<TextView>(R.id.description).text.toString())
        assertEquals("Start", startButton.text.toString())
        assertNotNull(dialog.findViewById<ImageView>(R.id.logo).drawable)

        startButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, opened.component?.className)
        assertEquals("https://survey.example/app", opened.getStringExtra("Url"))
        assertTrue(dialog.isFinishing)
    }
}
