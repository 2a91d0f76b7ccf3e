package ca.talveno.mobile.android.audio

import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.dialog.AppSurveyDialogActivity
import ca.talveno.mobile.android.launch.AppHost
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The radio's service as the app binds it: a screen opened after the start (a collection later) connects its media browser
 * to it, and its media controller follows the service's session (nothing playing, a station can be played from its address).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AudioServiceTest {
    @get:Rule
    val appStatics = AppStartStatics()

    @Test
    fun aScreenConnectsToTheRadioServiceTheStartBound() {
        val app = (RuntimeEnvironment.getApplication() as App).also(AppHost::start)
        repeat(3) { System.gc() }
        val screen = Robolectric.buildActivity(AppSurveyDialogActivity::class.java, AppSurveyDialogActivity.intent(app, AppSurveyViewData(surveyId = "s1", url = "survey.example/app")))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val state = screen.mediaControllerCompat?.playbackState
        assertEquals(PlaybackStateCompat.STATE_NONE, state?.state)
        assertEquals(PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID, state!!.actions and PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID)
    }
}
