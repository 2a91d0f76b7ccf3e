package ca.talveno.mobile.android.main.activity

import ca.talveno.mobile.android.common.App
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's start: App (its component, Koin and the SDK's service locator), then the main screen,
 * created, started and resumed as Android does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MainActivityTest {

    /** Koin is the process's: the next test's App starts it again. */
    @After
    fun stopTheSdk() {
        stopKoin()
    }

    @Test
    fun mainScreenStartsUnderTheApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertSame(App.instance, activity.application)
        assertTrue(activity.binding.root.isAttachedToWindow)
    }
}
