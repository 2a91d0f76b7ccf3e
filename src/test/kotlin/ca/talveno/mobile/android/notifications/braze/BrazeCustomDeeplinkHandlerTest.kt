package ca.talveno.mobile.android.notifications.braze

import android.content.Intent
import android.net.Uri
import ca.talveno.mobile.android.main.activity.MainActivity
import com.braze.enums.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A link in a Braze message (push or in-app): a link on one of the app's Branch domains opens the
 * main screen on it, for Branch to resolve.
 */
@RunWith(RobolectricTestRunner::class)
class BrazeCustomDeeplinkHandlerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val handler = BrazeCustomDeeplinkHandler()

    @Test
    fun aBranchLinkOpensTheMainScreenOnANewBranchSession() {
        val action = handler.createUriActionFromUrlString("https://talveno.app.link/game-42", null, false, Channel.PUSH)!!

        handler.gotoUri(context, action)

        val opened = shadowOf(context).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals(Uri.parse("https://talveno.app.link/game-42"), opened.data)
        assertEquals("https://talveno.app.link/game-42", opened.getStringExtra("branch"))
        assertTrue(opened.getBooleanExtra("branch_force_new_session", false))
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
